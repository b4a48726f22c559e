/*
 * Hosts the we-media home fragment in the window's content view and turns on fling-gesture
 * observation when created.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import com.fenvatix.wemedia.fragment.WeMediaHomeFragment;

public class WeMediaRootActivity extends MyFragmentActivity
{
	public final String tagName = "com.fenvatix.wemedia.homeFragment.WeMediaRootActivity";
	
	@Override
	public void onUserInteraction()
	{
		super.onUserInteraction();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// 启动滑动手势监听
		startObserVerFling();
		
		// The fragment is added only on first creation, because after recreation the fragment
		// manager restores the existing one and adding again would stack a duplicate.
		if (savedInstanceState == null) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(android.R.id.content, WeMediaHomeFragment.newInstance());
			fragmentTransaction.commit();
		}
	}

	@Override
	public void onReleaseSource()
	{
		
	}
}
