/*
 * Keeps the category tabs in step with the ViewPager: every page selection, from a swipe or from
 * setCurrentItem, calls selectCategory. The scroll callbacks are left empty.
 */
package com.fenvatix.main.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final NewActivityHomeFragment owner;

    HomePageChangeListener(NewActivityHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int i) {
        owner.selectCategory(i);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
