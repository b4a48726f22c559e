/*
 * Relays to a scanning screen. start() opens this activity for a result with a fixed action and
 * the codeType extra, using an upward roll animation. When onCreate sees that action, it starts
 * CaptureActivity and finishes itself. createPage hands back the PageFrame built in onCreate.
 */
package com.fenvatix.main.home.scan;

import android.app.Activity;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvivo.PageFrame;
import com.fenvatix.familyeducation.R;
import com.zbar.lib.CaptureActivity;

public class QRcodeScanActivity extends MyFragmentActivity implements PageFrame.PageFactory
{
	private static final String ACTION_JUMPQRCODE = "com.fenvatix.main.home.scan.QRcodeScanActivity/QRcode";
	
	public static void start(Activity activity, int requestCode, int codeType)
	{
		Intent intent = new Intent(activity, QRcodeScanActivity.class);
		// The extra is stored under the key "resultCode" although it holds the code type; nothing
		// in this file reads it.
		intent.putExtra("resultCode", codeType);
		intent.setAction(ACTION_JUMPQRCODE);
		activity.startActivityForResult(intent, requestCode);
		// Called right after startActivityForResult so the roll-up and still animations apply to
		// this launch.
		activity.overridePendingTransition(
				R.anim.roll_up,
				R.anim.still_when_up 
				);
		
	}
	
	@Override
	public void onReleaseSource()
	{
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		if (intent == null)
		{
			finish();
			return;
		}
		
		getSupportFragmentManager().beginTransaction();

		String action = intent.getAction();
		// Only this action triggers the hand-off; with any other action this activity stays open.
		if (TextUtils.equals(ACTION_JUMPQRCODE, action))
		{
			startActivity(new Intent(getApplicationContext(), CaptureActivity.class));
			
			finish();
		}
		
		presenter = PageFrame.create(this, getLayoutInflater(),null);
	}

	@Override
	public PageFrame createPage()
	{
		return presenter;
	}

	private PageFrame presenter;
}
