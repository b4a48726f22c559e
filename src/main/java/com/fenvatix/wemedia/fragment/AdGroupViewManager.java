/*
 * Builds the ad banner in three steps: the constructor inflates the layout into the given holder
 * and sizes the pager and indicator. bindData then installs an AdPagerAdapter, a touch listener
 * and the page indicator, and starts a self-repeating auto-scroll. The touch fields at the bottom
 * are shared state written by AdViewPagerTouchListener. AutoScrollHandler reads autoScrollHandler
 * and scrollDelay back on every tick.
 */
package com.fenvatix.wemedia.fragment;

import android.content.Context;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Specil.CirclePageIndicator;
import com.fenvatix.zixun.advert.MyViewPager;

public class AdGroupViewManager {

    public final String TAG = "com.fenvatix.zixun.advert" + ".AdVertViewManager";
    private View rootView;
    private AdObject advertData;
    private MyFragmentActivity activity;


    public AdGroupViewManager(ViewGroup contentHolder, MyFragmentActivity mActivity) {

        this.activity = mActivity;
        LayoutInflater inflater = activity.getLayoutInflater();
        rootView = inflater.inflate(R.layout.fh55_ad_group_layout_item, null);
        contentHolder.addView(rootView);
        contentHolder.setVisibility(View.VISIBLE);


        int width = (int) mActivity.getWidth();

        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);

        // banner height keeps a 640x240 aspect ratio of the screen width
        int height = wm.getDefaultDisplay().getWidth() * 240 / 640;
        // The pager and the indicator get the same box; a 1080 px wide display gives a height of
        // 1080*240/640 = 405 px.
        RelativeLayout.LayoutParams pvp = new RelativeLayout.LayoutParams(width, height);
        MyViewPager adViewPager = (MyViewPager) rootView.findViewById(R.id.fh20_viewPager_ad);
        adViewPager.setLayoutParams(pvp);
        rootView.findViewById(R.id.fh20_indicator_ad_group).setLayoutParams(pvp);
    }

    public void bindData(AdObject adData) {

        // adData must be non-null, since equals is called on it; data equal to what is already
        // shown skips rebuilding the pager and the scroll timer.
        if (!adData.equals(advertData)) {
            advertData = adData;

            MyViewPager adViewPager = (MyViewPager) rootView.findViewById(R.id.fh20_viewPager_ad);
            adViewPager.setAdapter(new AdPagerAdapter(advertData, activity));
            adViewPager.setOnTouchListener(new AdViewPagerTouchListener(this, adViewPager));
            CirclePageIndicator indicator = (CirclePageIndicator) rootView.findViewById(R.id.fh20_viewPager_ad_choose_indicator);


            int count = advertData.contentItems.size();

            indicator.setCount(count);
            // start far into the endless pager so it can be swiped both ways
            int mValue = 1000;
            startAutoScroll(adViewPager);

            // Position 1000*count maps to view 0 in the adapter: 3 ads give 3000 % 3 = 0, and 2
            // ads give 2000 % 4 = 0 with the doubled views.
            adViewPager.setCurrentItem(mValue * count);
            indicator.onPageSelected(0);

        }

    }

    //---------------------自动滚动-------------------------

    Handler autoScrollHandler = null;
    int scrollDelay = 10000;

    private void startAutoScroll(MyViewPager mAddViewPager) {
        // One handler per manager; later calls reuse it, so it keeps the pager passed on the first
        // call.
        if (autoScrollHandler == null) {
            autoScrollHandler = new AutoScrollHandler(this,
                    Looper.getMainLooper(), mAddViewPager);
        }
        // scrollDelay serves as the message code here. Removing pending messages first keeps a
        // single scroll queued, and the first advance comes after 5000 ms.
        autoScrollHandler.removeMessages(scrollDelay);
        autoScrollHandler.sendEmptyMessageDelayed(scrollDelay, 5000L);
    }


    /**
     * Accumulated horizontal and vertical travel and the last raw touch point of the current
     * gesture, written by AdViewPagerTouchListener.
     */
    float touchDeltaX;
    float touchDeltaY;
    float lastTouchX;
    float lastTouchY;
    /**
     * True while the pager holds the gesture; AdViewPagerTouchListener reads it on cancel.
     */
    boolean intercepting = true;

}
