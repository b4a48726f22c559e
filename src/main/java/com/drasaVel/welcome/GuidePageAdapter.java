/*
 * Supplies four guide pages to a ViewPager, each a RelativeLayout container holding one
 * GuideFragment. instantiateItem creates or reuses the page view, adds it to the pager, then adds
 * or shows its fragment. destroyItem only detaches the view, so views and fragments stay cached in
 * the two arrays for reuse.
 */
package com.drasaVel.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenvatix.c.ResourceIds;

public class GuidePageAdapter extends PagerAdapter {

	/**
	 * Indexed by page position 0 to 3; entries are filled on first use and kept.
	 */
	private View pageViews[];
	private Fragment pageFragments[];
	public final String tag = "com.drasaVel.welcome.GuidePageAdapter";

	private MyFragmentActivity activity;

	public GuidePageAdapter(MyFragmentActivity activity) {
		this.activity = activity;
		pageViews = new View[4];
		pageFragments = new Fragment[pageViews.length];
	}

	@Override
	public int getCount() {
		return 4;
	}

	@Override
	public void startUpdate(View arg0) {

	}

	@Override
	public Object instantiateItem(View arg0, int arg1) {
		ViewGroup viewPager = ((ViewGroup) arg0);
		if (pageViews[arg1] == null) {
			pageViews[arg1] = createPageView(arg1);
		}
		// The container must be in the view hierarchy before the fragment transaction runs, so the
		// view is added before addFragment.
		viewPager.addView(pageViews[arg1]);
		addFragment(pageViews[arg1], arg1);
		return pageViews[arg1];
	}

	private View createPageView(int postion) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setTag("index=" + postion);
		// Example: position 2 gets id base_Id + 2 and tag "index=2", matching the fragment tag
		// used in addFragment.
		layout.setId(ResourceIds.id.base_Id + postion);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return layout;
	}

	private void addFragment(View layout, int postion) {
		FragmentManager fragm = activity.getSupportFragmentManager();
		FragmentTransaction transaction = fragm.beginTransaction();
		Fragment f = pageFragments[postion];
		String tag = "index=" + postion;
		if (f == null) {
			f = GuideFragment.newInstance(postion);
			pageFragments[postion] = f;
		}
		// A fragment already registered under this tag is shown instead of added again, so
		// revisiting a page does not stack a second fragment.
		if(fragm.findFragmentByTag(tag)==null)
			transaction.add(layout.getId(), f, tag);
		else
			transaction.show(f);
		transaction.commit();
	}

	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((ViewGroup) arg0).removeView(pageViews[arg1]);
	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so the key is compared by identity.
		return (arg0 == arg1);
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

}
