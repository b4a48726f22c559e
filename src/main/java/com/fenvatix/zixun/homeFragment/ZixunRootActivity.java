/*
 * Hosts the news root fragment. start launches this activity with REORDER_TO_FRONT, which brings
 * an existing instance forward instead of stacking a new one. onCreate adds a fresh
 * ZixunRootFragment to the content view only on first creation.
 */
package com.fenvatix.zixun.homeFragment;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

/**
 * <p>tip：zixun root activity</p>
 */
public class ZixunRootActivity extends MyFragmentActivity {
	public final String className = "com.fenvatix.zixun.homeFragment.ZixunRootActivity";
	
	
	public static void start(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, ZixunRootActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}
	
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startObserVerFling();
		FragmentTransaction ft =getSupportFragmentManager().beginTransaction();
		ZixunRootFragment fragment = ZixunRootFragment.newInstance();
		// On recreation the fragment manager restores the earlier fragment, so adding again would
		// duplicate it; the instance built above is then left unused.
		if (savedInstanceState == null) {
			ft.add(android.R.id.content, fragment);
			ft.commit();
		}
	}

	/* (non-Javadoc)
	 * @see android.mysupport.v4.app.MyFragmentActivity#onReleaseSource()
	 */
	@Override
	public void onReleaseSource() {
	}

}
