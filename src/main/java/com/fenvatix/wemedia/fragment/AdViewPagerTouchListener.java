/*
 * Decides, for each gesture, whether the ad pager or its scrolling parent gets the touch, by
 * comparing total horizontal and vertical travel kept in AdGroupViewManager's touch fields.
 */
package com.fenvatix.wemedia.fragment;

import android.view.MotionEvent;
import android.view.View;
import com.fenvatix.zixun.advert.MyViewPager;

class AdViewPagerTouchListener implements View.OnTouchListener {
    final AdGroupViewManager adGroupManager;
    final MyViewPager pager;

    AdViewPagerTouchListener(AdGroupViewManager adGroupManager, MyViewPager pager) {
        this.adGroupManager = adGroupManager;
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The pager's gesture detector sees every event first, whatever is decided below.
        pager.getGestureDetector().onTouchEvent(event);
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            // falls through so that a fresh touch already claims the gesture
            case MotionEvent.ACTION_DOWN: {
                adGroupManager.touchDeltaX = adGroupManager.touchDeltaY = 0;
                adGroupManager.lastTouchX = x;
                adGroupManager.lastTouchY = y;
            }
            case MotionEvent.ACTION_MOVE: {
                // Travel is measured from the last point kept, and that point moves only while the
                // gesture counts as horizontal.
                float offsetX = Math.abs(x - adGroupManager.lastTouchX);
                float offsetY = Math.abs(y - adGroupManager.lastTouchY);
                adGroupManager.touchDeltaX += offsetX;
                adGroupManager.touchDeltaY += offsetY;

                float xy = adGroupManager.touchDeltaX - adGroupManager.touchDeltaY;
                // Horizontal travel at least equal to vertical keeps the pager's hold, e.g. 10 px
                // across and 3 px down. A fresh DOWN, with both at 0, also qualifies. More
                // vertical travel hands the gesture to the parent.
                if (adGroupManager.touchDeltaX > adGroupManager.touchDeltaY || Math.abs(adGroupManager.touchDeltaX - adGroupManager.touchDeltaY) < 0.00001f) {

                    adGroupManager.intercepting = true;
                    adGroupManager.lastTouchX = x;
                    adGroupManager.lastTouchY = y;

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    adGroupManager.intercepting = false;
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (adGroupManager.intercepting) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        }
        // Returning false lets the pager still handle the event itself.
        return false;
    }
}
