/*
 * Keeps a scrolling tab strip and a ViewPager in step. setViewPager takes over the pager's
 * page-change listener and builds one equal-weight text tab per adapter page. A tab tap sets the
 * pager's item, and the pager's onPageSelected calls back into setCurrentItem, which recolours the
 * tabs and scrolls the chosen one toward the middle. The pager has a single listener slot that
 * this view now holds, so all three pager callbacks are forwarded to the listener set here.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/**
 * A scrolling row of tabs, one per pager page, titled by the adapter's page titles. Tapping a tab
 * turns the pager to it; turning the pager selects its tab. Page changes are passed on to the
 * listener given to setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabLayout;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * Index of the highlighted tab; notifyDataSetChanged reuses it to restore the selection after
	 * a rebuild.
	 */
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Lets the weighted tabs stretch across the full width when they fit without scrolling.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** A null pager (none found yet) changes nothing. */
	public void setViewPager(ViewPager pager) {
		if (pager == null) {
			return;
		}
		viewPager = pager;
		// Replaces any listener already on the pager, so other code must register through
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		selectedIndex = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		// With no pager or no adapter the count is 0 and the strip stays empty.
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = Math.round(12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
		}
		// Clamps the old selection into the new range: 5 pages with index 7 select tab 4, and 0
		// pages select 0, which has no tab.
		setCurrentItem(Math.min(selectedIndex, Math.max(0, count - 1)));
	}

	public void setCurrentItem(int item) {
		selectedIndex = item;
		// The check ends the round trip: moving the pager fires onPageSelected, which calls back
		// here with the same item and finds the pager already there.
		if (viewPager != null && viewPager.getCurrentItem() != item) {
			viewPager.setCurrentItem(item);
		}
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? getResources().getColor(R.color.fh20_titleyellow_color) : Color.DKGRAY);
		}
		View selected = tabLayout.getChildAt(item);
		if (selected != null) {
			// Centres the tab: a left of 300, strip width 400 and tab width 100 scroll to 300 -
			// 150 = 150; smoothScrollTo keeps the scroll within the valid range.
			smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The tabs are updated before forwarding, so the outside listener sees the strip already
		// on the new page.
		setCurrentItem(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
