/*
 * Drives a paging course carousel placed in a given container. The constructor inflates the
 * carousel layout into the group and sizes the pager and indicator to the screen width and the
 * measured height of one course page. setData builds an AdPagerAdapter over the list, starts the
 * pager deep in its endless range and arms AutoScrollHandler, which advances one item every 5000
 * ms on the main looper. The handler is created once and reused, and it reads scrollMessage and
 * autoScrollHandler back from this controller.
 */
package com.fenvatix.main.institution.ad;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.view.ViewPager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Specil.CirclePageIndicator;

import java.util.ArrayList;

public class AdCarouselController {

    private MyFragmentActivity activity;

    private View adView;

    /**
     * Message code for the scroll tick; it is removed before each send so at most one tick is
     * pending.
     */
    int scrollMessage = 10000;

    private ArrayList<SearchInstitutionCoursesItemData> ads;

    Handler autoScrollHandler = null;

    public AdCarouselController(ViewGroup group, MyFragmentActivity activity) {
        this.activity = activity;
        adView = activity.getLayoutInflater().inflate(R.layout.fh20_ad_group_layout_item, null);
        group.addView(adView);
        group.setVisibility(View.VISIBLE);
        // Measured only to size the pager to the height of one page of courses
        View homeCourseChangeView = activity.getLayoutInflater().inflate(R.layout.fh51_homepage_course_change_view, null);
        homeCourseChangeView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = (int) ((activity.getWidth()));
        // The same params give the pager and the indicator the screen width and one course page's
        // measured height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, homeCourseChangeView.getMeasuredHeight());
        ((ViewPager) adView.findViewById(R.id.fh20_viewPager_ad)).setLayoutParams(layoutParams);
        adView.findViewById(R.id.fh20_indicator_ad_group).setLayoutParams(layoutParams);
    }

    public void setData(ArrayList<SearchInstitutionCoursesItemData> adObject) {
        // A list identical or equal to the current one is ignored, so the pager keeps its position
        // and adapter.
        if (this.ads == adObject || adObject.equals(this.ads)) return;
        this.ads = adObject;
        ViewPager viewPager = (ViewPager) adView.findViewById(R.id.fh20_viewPager_ad);
        viewPager.setAdapter(new AdPagerAdapter(this.ads, this.activity));
        CirclePageIndicator adChooseIndicator = (CirclePageIndicator) adView.findViewById(R.id.fh20_viewPager_ad_choose_indicator);
        // Three courses per page, so 7 courses give 2 pages and the seventh is not shown; fewer
        // than 3 give 0.
        int count = this.ads.size() / 3;
        adChooseIndicator.setCount(count);
        scheduleAutoScroll(viewPager);
        // Start far into the endless range so the pager can be swiped both ways
        viewPager.setCurrentItem(count * 1000);
        // count*1000 is a multiple of the page count, so the start item maps to page 0: with 2
        // pages, item 2000 modulo the adapter's 4 views is view 0, matching the indicator's
        // selection of 0.
        adChooseIndicator.onPageSelected(0);
        adChooseIndicator.setViewPager(viewPager);
        adChooseIndicator.setVisibility(View.GONE);
    }

    /**
     * Cancels any pending tick and posts a new one 5000 ms out; each tick then re-posts itself,
     * giving a steady 5-second cycle.
     */
    private void scheduleAutoScroll(ViewPager viewPager) {
        if (autoScrollHandler == null)
            autoScrollHandler = new AutoScrollHandler(this, Looper.getMainLooper(), viewPager);
        autoScrollHandler.removeMessages(scrollMessage);
        autoScrollHandler.sendEmptyMessageDelayed(scrollMessage, 5000);
    }

}
