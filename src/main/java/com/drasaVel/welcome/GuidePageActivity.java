/*
 * Shows the swipeable guide. onCreate sets the layout, and onAttachedToWindow wires the ViewPager
 * to a GuidePageAdapter and a PageChangeListener. The idle flag is shared with that listener,
 * which uses it to leave the guide after a drag on the last page.
 */
package com.drasaVel.welcome;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Bundle;

import com.fenvatix.c.ResourceIds;

public class GuidePageActivity extends MyFragmentActivity {

	public final String tag = "com.drasaVel.welcome.GuidePageActivity";
	ViewPager pager;
	/**
	 * Written by PageChangeListener: false while dragging, true after settling or idle.
	 */
	boolean idle = true;

	public static void start(Context context) {
		Intent intent = new Intent(context, GuidePageActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.layout.guide_group_splash_layout);
		startObserVerFling();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The pager is looked up here, after setContentView in onCreate, and read later by
		// PageChangeListener.
		pager = (ViewPager) findViewById(ResourceIds.id.guide_viewPager);
		GuidePageAdapter adapter = new GuidePageAdapter(this);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	public void onReleaseSource() {

	}

	@Override
	public void finish() {
		// Clears the inherited isShowExitAnim flag before the normal finish.
		isShowExitAnim = false;
		super.finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
