/*
 * Shows a full-screen splash image chosen by the screen's height-to-width ratio and records
 * analytics events on create and resume. Three seconds after creation it sends a delayed message
 * to a WelcomeHandler. When the activity is launched by a VIEW intent, the page query parameter of
 * its URI is kept in launchPage. finish clears the exit-animation flag, and onReleaseSource drops
 * the image view reference.
 */
package com.drasaVel.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.umeng.analytics.MobclickAgent;

public class NewWelcomeActivity2 extends MyFragmentActivity {
	private long launchDeadline; // 启动页停留的截止时间点
	private String launchPage;
	/**
	 * 启动页面
	 */
	private ImageView welcomeIcon;
	/**
	 * The loop in onCreate scans these ratio bands in adjacent pairs; with these values the pairs
	 * are (1,1) and (1,3).
	 */
	private float[] screenRatios = { 1.0F, 1.0F, 3.0F };
	public final String className = "com.drasaVel.welcome.NewWelcomeActivity2";
private Handler handler = new WelcomeHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "LaunchHome-2");
		startObserVerFling();
		set_FullScreen();

		// The deadline and the delayed message below both use the same 3000 ms span, so change
		// them together.
		launchDeadline = System.currentTimeMillis()
				+ 3000L;
		getNavigationBarHeight(this);
		Intent intent = getIntent();
		if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri data = intent.getData();
			if (data != null) {
				// The value comes from the page query parameter, for example a URI ending in
				// ?page=x yields x; it stays null when the URI is absent or lacks that parameter.
				launchPage = data.getQueryParameter("page");
			}
		}

		setContentView(R.layout.welcome3);
		// Message code 1 reaches WelcomeHandler after 3 s, and its handling is defined in that
		// handler.
		handler.sendEmptyMessageDelayed(1, 3000L);

		welcomeIcon = (ImageView) this.findViewById(R.id.welcome_icon);

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		// Height is divided by width, so a portrait 1920x1080 screen gives about 1.78.
		float radio = (float) height / width;

		if (radio == 1.0F)
			welcomeIcon.setImageResource(R.drawable.launch_1920_1080);
		else if (radio == 1.0F)
			welcomeIcon.setImageResource(R.drawable.launch_1280_800);
		else if (radio == 1.0F)
			welcomeIcon.setImageResource(R.drawable.launch_1280_960);
		else {
			// For a ratio of 2.0: at i=0 it exceeds screenRatios[1]=1.0 and is skipped. At i=1 it
			// lies between 1.0 and 3.0, and since 1.0-2.0=-1 is below 3.0-2.0=1, the 1280_800
			// image is set. A ratio of 3.0, or one below 1.0, reaches the else branch on every
			// pass and gets 1920_1080.
			for (int i = 0; i < screenRatios.length - 1; i++) {
				if (radio > screenRatios[i + 1]) {
					// 比例大于下一档时跳过
				} else if (radio > screenRatios[i]
						&& radio < screenRatios[i + 1]) {
					if (i == 0) {
						if (screenRatios[i] - radio < screenRatios[i + 1]
								- radio) {
							welcomeIcon.setImageResource(R.drawable.launch_1280_960);
						} else {
							welcomeIcon.setImageResource(R.drawable.launch_1280_800);
						}
					} else if (i == 1) {
						if (screenRatios[i] - radio < screenRatios[i + 1]
								- radio) {
							welcomeIcon.setImageResource(R.drawable.launch_1280_800);
						} else {
							welcomeIcon.setImageResource(R.drawable.launch_1920_1080);
						}
					}
				} else {
					welcomeIcon.setImageResource(R.drawable.launch_1920_1080);
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "LaunchHome");
	}

	@Override
	public void finish() {

		// The inherited isShowExitAnim flag is cleared before the base finish runs, so the base
		// class sees false.
		isShowExitAnim = false;
		super.finish();

	}

	@Override
	public void onReleaseSource() {
		if (welcomeIcon != null) {

			welcomeIcon = null;
		}

	}
	
	public int getNavigationBarHeight(Activity activity) {
		int result = 0;
		Resources res = activity.getResources();
		// The platform's navigation_bar_height dimension is looked up by name. Its pixel size is
		// logged under the dev tag, and onCreate ignores the returned value.
		int resourceId = res.getIdentifier("navigation_bar_height", "dimen",
				"android");
		result = res.getDimensionPixelSize(resourceId);
		Log.i("dev", "height = " + result);
		return result;
	}

}
