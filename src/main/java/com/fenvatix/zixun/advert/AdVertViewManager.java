/*
 * Builds an auto-scrolling image banner. A constructor inflates the banner layout, attaches it as
 * a list header or inside a given parent, and sizes the pager and indicator group. setData then
 * installs an AdvertPageAdapter, sets the indicator's dot count, starts the five-second
 * AutoScrollHandler cycle and jumps the pager far into its looping range. The handler field and
 * switchMessage are shared with AutoScrollHandler, which uses them to reschedule itself. setData
 * reads adView, so a constructor must have inflated it first.
 */
package com.fenvatix.zixun.advert;

import android.content.Context;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Specil.CirclePageIndicator;

public class AdVertViewManager{
	public final String className = "com.fenvatix.zixun.advert.AdVertViewManager";
	private View adView;
	private AdObject advertData;
	private MyFragmentActivity activity;
	public AdVertViewManager(MyListView listView,MyFragmentActivity activity) {
		super();
		// With a null list this returns before anything is assigned, so activity and adView stay
		// null.
		if(listView==null)return;
		this.activity = activity;
		adView = activity.getLayoutInflater().inflate(R.layout.fh20_ad_group_layout_item, null);
		listView.addHeaderView(adView);
		float width = activity.getWidth();
		// Height keeps a 640:240 ratio to the display width and is computed in integer math before
		// widening: a 1080-pixel display gives 1080*240 = 259200, and 259200/640 = 405.
		float height =  ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()*240/640;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)height);
		MyViewPager viewPager = (MyViewPager) adView.findViewById(R.id.fh20_viewPager_ad);
		viewPager.setLayoutParams(params);
		View indicatorViewGroup = adView.findViewById(R.id.fh20_indicator_ad_group);
		// The indicator group gets the same params object, so it takes the same width and height
		// as the pager.
		indicatorViewGroup.setLayoutParams(params);
	}
	public AdVertViewManager(ViewGroup parent, MyFragmentActivity activity) {
		super();
		this.activity = activity;
		adView = activity.getLayoutInflater().inflate(R.layout.fh20_ad_group_layout_item, null);
		parent.addView(adView);
		// The parent is made visible once the banner view is inside it.
		parent.setVisibility(View.VISIBLE);
		float width = activity.getWidth();
		float height =  ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth()*240/640;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)width, (int)height);
		MyViewPager viewPager = (MyViewPager) adView.findViewById(R.id.fh20_viewPager_ad);
		viewPager.setLayoutParams(params);
		View indicatorViewGroup = adView.findViewById(R.id.fh20_indicator_ad_group);
		indicatorViewGroup.setLayoutParams(params);
	}
	public void setData(AdObject advert){
		// The adapter is rebuilt only when equals reports a different AdObject, so passing an
		// equal advert again leaves pager, indicator and timer as they are. advertData starts
		// null, so the first non-null advert always rebuilds.
		if(!advert.equals(advertData))
		{
			this.advertData = advert;
			MyViewPager viewPager = (MyViewPager) adView.findViewById(R.id.fh20_viewPager_ad);
			viewPager.setAdapter(new AdvertPageAdapter(advertData, activity));
			CirclePageIndicator indicator = (CirclePageIndicator) adView.findViewById(R.id.fh20_viewPager_ad_choose_indicator);
			int size = advertData.contentItems.size();
			indicator.setCount(size);
			// Auto-scroll is scheduled before the jump below and the indicator binding.
			scheduleAutoScroll(viewPager);
			// Starting at size*1000 leaves room to swipe backward in the adapter's
			// Integer.MAX_VALUE range and still lands on the first image: with 3 items it starts
			// at 3000, and the adapter maps 3000 % 3 = 0.
			viewPager.setCurrentItem(size*1000);
			// The indicator is told page 0 directly, matching the first image that position maps
			// to.
			indicator.onPageSelected(0);
			indicator.setViewPager(viewPager);
		}
	}
	/**
	 * Created on the first setData and then reused; AutoScrollHandler reads this field to
	 * reschedule.
	 */
	Handler autoScrollHandler = null;
	//计划滚动下一个
	int switchMessage = 10000;
	private void scheduleAutoScroll(final MyViewPager viewPager){

	// The handler runs on the main looper and keeps the pager it was first given; later calls
	// reuse it with that pager.
	if(autoScrollHandler==null)
	  autoScrollHandler = new AutoScrollHandler(this, Looper.getMainLooper(), viewPager);
	 //定时发送message
	autoScrollHandler.removeMessages(switchMessage);
	// The removeMessages call above clears any pending advance, so repeated setData calls restart
	// one five-second wait instead of stacking timers.
	autoScrollHandler.sendEmptyMessageDelayed(switchMessage, 5000);//每5秒移动到下一个
	}

}
