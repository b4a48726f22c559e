/*
 * Leaves the guide when the user drags on the last page and the pager returns to idle without
 * settling. Scroll states 1, 2 and 0 are dragging, settling and idle, and the activity's idle flag
 * records whether a drag is still open.
 */
package com.drasaVel.welcome;

import android.support.v4.view.ViewPager;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.SettingStore;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final GuidePageActivity activity;

    PageChangeListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int view) {
        switch (view) {
            case 1: // dragging
                activity.idle = false;
                break;
            case 0: // idle
                // Example: a drag on page 3 that goes from state 1 straight to 0 leaves idle false
                // here, so the guide closes. A swipe from page 2 to page 3 passes through state 2,
                // which resets idle, so it does not.
                if (activity.pager.getCurrentItem() == (activity.pager.getAdapter().getCount() - 1) && !activity.idle) {
                    SettingStore.getInstance().setSetWelcomeHelpShown();
                    MainTabelActivity.start(activity, 0);
                    activity.finish();
                }
                activity.idle = true;
                break;
            case 2: // settling
                activity.idle = true;
                break;
            default:
                break;
        }
    }
}
