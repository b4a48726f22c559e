/*
 * Shows the animated welcome screen, records analytics events, and after 3000 ms lets
 * NewWelcomeHandler pick the next screen. When started with ACTION_VIEW, it keeps the "page" query
 * parameter of the data URI in page. onReleaseSource removes pending messages 1 to 3, so no
 * navigation follows a release.
 */
package com.drasaVel.welcome;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvatix.c.ResourceIds;
import com.umeng.analytics.MobclickAgent;

public class NewWelcomeActivity extends MyFragmentActivity {

	public final String tag = NewWelcomeActivity.class.getName();
	private long startTime ;
	private String page;

	private Handler handler = new NewWelcomeHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "LaunchHome");
		startObserVerFling();
		set_FullScreen();
		startTime = System.currentTimeMillis()+ 3000;
		Intent intent = getIntent();
		String action = intent.getAction();
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (uri != null) {
				page = uri.getQueryParameter("page");
			}
		}

		MobclickAgent.onError(this);
		MobclickAgent.onEvent(this, "openClient");
		setContentView(ResourceIds.layout.welcome2);
		// The handler treats what 1, 2 and 3 alike; 1 is the only one sent here.
		handler.sendEmptyMessageDelayed(1, 3000);
		View icon = findViewById(ResourceIds.id.welcome_icon);
		Animation animation = AnimationUtils.loadAnimation(this, ResourceIds.anim.welcome_icon_in);
		icon.startAnimation(animation);

	}

	@Override
	public void onReleaseSource() {
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);
	}

	@Override
	public void finish() {
		// Clears the inherited isShowExitAnim flag before the normal finish.
		isShowExitAnim = false;
		super.finish();
	}
}
