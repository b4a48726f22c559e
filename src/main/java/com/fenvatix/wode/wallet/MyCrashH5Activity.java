/*
 * Shows the page from BaseUrls.drawCashInfoUrl in a WebViewFragment, under a PageFrame title bar
 * whose back button finishes the activity.
 */
package com.fenvatix.wode.wallet;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

import com.fenvatix.net.response.BaseUrls;
import com.sylaVia.WebViewFragment;
import com.obvivo.PageFrame;

public class MyCrashH5Activity extends MyFragmentActivity implements PageFrame.PageFactory {
	public final String tag=MyCrashH5Activity.class.getName();
	private PageFrame contentHelper;// 页面内容
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentHelper = PageFrame.create(this, getLayoutInflater(),
				get_ContentView());
		setContentView(contentHelper.getRootView());
		contentHelper.setCenterTitleText("规则");
		contentHelper.setLeftBackButton(new ActivityFinishListener(this));

		// Adds the web fragment only on a fresh start; after recreation, the fragment manager
		// restores the one already added, and adding again would place a second copy in the
		// content group.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			WebViewFragment f = WebViewFragment.newInstance(BaseUrls.drawCashInfoUrl());
			ft.add(contentHelper.getContentGroupId(), f);
			ft.commit();
		}
	}
	/**
	 * Hands out the PageFrame built in onCreate through the PageFactory interface.
	 */
	@Override
	public PageFrame createPage() {
		return contentHelper;
	}
	@Override
	public void onReleaseSource() {
		
	}

}
