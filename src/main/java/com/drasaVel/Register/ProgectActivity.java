/*
 * Displays the text resource progect_text in a NativeDescriptionFragment inside a PageFrame, with
 * a titled header and a back button handled by ProjectCloseListener; PasswordComfimActivity opens
 * it from its agreement link.
 */
package com.drasaVel.Register;

import android.support.v4.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

import com.fenvatix.familyeducation.R;
import com.sylaVia.NativeDescriptionFragment;
import com.obvivo.PageFrame;

public class ProgectActivity extends MyFragmentActivity{
	private PageFrame pageHolder;

	public final String className="com.drasaVel.Register.ProgectActivity";
	
	public static void start(Context context)
	{
		Intent intent=new Intent(context,ProgectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageHolder=PageFrame.create(this, getLayoutInflater(), null);
		pageHolder.setCenterTitleRes(R.string.progect_title);
		
		// The fragment goes into the frame's content container, not android.R.id.content, so the
		// header stays visible; no back stack entry is added.
		FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(pageHolder.getContentGroupId(),NativeDescriptionFragment.newInstance(getResources().getString(R.string.progect_text)));
		fragmentTransaction.commit();
		pageHolder.setLeftBackButton(new ProjectCloseListener(this));
	}

	/**
	 * Nothing to release: this page starts no job or request.
	 */
	@Override
	public void onReleaseSource() {
	}
}
