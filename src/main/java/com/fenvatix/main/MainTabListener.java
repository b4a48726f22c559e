/*
 * Passes each tab selection from TabsFragment straight to MainTabelActivity.showTab with the same
 * index (0 home, 1 friends, 2 topTitle, 3 wode).
 */
package com.fenvatix.main;

class MainTabListener implements TabsFragment.OnTabSelectedListener {
    final MainTabelActivity activity;

    MainTabListener(MainTabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        activity.showTab(index);
    }
}
