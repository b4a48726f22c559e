/*
 * Shows a full-screen splash layout, records two analytics calls and animates the icon, then posts
 * message 1 to its handler after 3000 ms. onReleaseSource removes pending messages 1, 2 and 3, so
 * none of them reaches the handler after the screen releases its resources.
 */
package com.drasaVel.welcome;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.fenvatix.familyeducation.R;
import com.umeng.analytics.MobclickAgent;

public class welcomeActivity extends MyFragmentActivity {

	public final String className = "com.drasaVel.welcome.welcomeActivity";
	private boolean started = false;

	private Handler handler = new WelcomeActivityHandler(this);

	// 启动页结束时间
	private long splashEndTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		set_FullScreen();
		// Uses the same 3000 ms as the delayed message below, so splashEndTime is the moment
		// message 1 is due.
		splashEndTime = System.currentTimeMillis() + 3000;
		MobclickAgent.onError(this);
		MobclickAgent.onEvent(this, "openClient");
		setContentView(R.layout.welcome);
		// 3 秒后交给 handler 处理消息 1
		handler.sendEmptyMessageDelayed(1, 3000);
		((View) findViewById(R.id.welcome_icon)).startAnimation(AnimationUtils.loadAnimation(this, R.anim.welcome_icon_in));
	}

	@Override
	public void onReleaseSource() {
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(3);

	}

}
