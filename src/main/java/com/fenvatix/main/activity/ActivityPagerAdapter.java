/*
 * Pages through at most 40 activity entries. Each page is an empty RelativeLayout hosting an
 * ActivityListFragment built from the entry's id and the shared source id. Views and fragments are
 * made on first demand and cached by position. Returning to a page re-adds the same view and shows
 * the same fragment; destroyItem only detaches the view.
 */
package com.fenvatix.main.activity;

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

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

public class ActivityPagerAdapter extends PagerAdapter {
	public final String pageName = "com.fenvatix.main.activityPage.ActivityAdapter";
	/** 一个活动信息集合 */
	private ArrayList<SubjectListData> activities;
	/** 一个view的数组 */
	private View[] pageViews;
	/**
	 * 每个页面对应的fragment
	 */
	private Fragment[] pageFragments;
	/** 上下文 */
	private MyFragmentActivity activityHost;
	private String sourceId;

	public ActivityPagerAdapter(ArrayList<SubjectListData> activities,
			String id, MyFragmentActivity activity) {
		this.activities = activities;
		this.sourceId = id;
		// Both caches are sized once from the list, capped at 40 the same way getCount does; a
		// list of 55 entries gives 40 slots.
		int length = activities.size() <= 40 ? activities.size() : 40;
		pageViews = new View[length];
		pageFragments = new Fragment[pageViews.length];
		activityHost = activity;
	}

	/**
	 * 获取 activity 的数量，最多40个
	 */
	@Override
	public int getCount() {
		int len = 0;
		if (activities == null)
			return 0;
		else {

			int size = activities.size();
			len = size <= 40 ? size : 40;
		}
		return len;
	}

	@Override
	public void startUpdate(View container) {

	}

	/**
	 * 绑定数据 为view绑定数据
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		ViewGroup pager = (ViewGroup) container;
		if (null == pageViews[position]) {
			pageViews[position] = createPageView(position);
		}

		pager.addView(pageViews[position]);
		attachFragment(pageViews[position], position);
		return pageViews[position];
	}

	/**
	 * 为view添加一个 fragment
	 * 
	 * @param page
	 * @param position
	 */
	private void attachFragment(View page, int position) {// 取得缓存的fragment
		FragmentManager fman = activityHost.getSupportFragmentManager();
		FragmentTransaction transaction = fman.beginTransaction();
		// This tag matches the one createPageView sets. If the manager already has a fragment
		// under it, the cached fragment is shown instead of being added again.
		String fragname = "index=" + position;
		Fragment f = pageFragments[position];
		if (null == f) {
			f = ActivityListFragment.newInstance(
					activities.get(position).id, sourceId);
			pageFragments[position] = f;
		}
		if (null == fman.findFragmentByTag(fragname)) {
			// The fragment is placed into the page whose id createPageView assigned.
			transaction.add(page.getId(), f, fragname);
		} else {
			transaction.show(f);
		}
		transaction.commit();
	}

	/**
	 * 创建一个page的view
	 * 
	 * @param position
	 * @return
	 */
	private View createPageView(int position) {
		RelativeLayout layout = new RelativeLayout(activityHost);
		layout.setTag("index=" + position);
		// Adding position to a base id gives each page its own container id for the fragment
		// transaction; position 2 gets the base plus 2.
		layout.setId(R.id.fh50_activity_layout_pager_id + position);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(lp);
		return layout;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		ViewGroup pager = (ViewGroup) container;
		// Only the view is removed; the fragment stays in the manager and both caches keep their
		// entries.
		pager.removeView(pageViews[position]);
	}

	@Override
	public void finishUpdate(View container) {

	}

	/**
	 * 从一个对象中判断是否是一个view
	 */
	@Override
	public boolean isViewFromObject(View view, Object obj) {

		// instantiateItem returns the page view itself, so identity decides the match.
		return view == obj;
	}

	@Override
	public Parcelable saveState() {
		// No pager state is saved, and restoreState ignores what it gets.
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}
}
