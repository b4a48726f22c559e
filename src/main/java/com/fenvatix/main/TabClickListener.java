/*
 * Turns a click on one of the four tab groups in TabsFragment into a tab index and asks the
 * fragment to select it.
 */
package com.fenvatix.main;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabsFragment fragment;
    final View homeView, friendsView, topTitleView;

    TabClickListener(TabsFragment fragment, View homeView, View friendsView, View topTitleView) {
        this.fragment = fragment;
        this.homeView = homeView;
        this.friendsView = friendsView;
        this.topTitleView = topTitleView;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the three stored groups, checked in order home,
        // friends, topTitle.
        int tabIndx = 0;
        if (v == homeView) {
            tabIndx = 0;
        } else if (v == friendsView) {
            tabIndx = 1;
        } else if (v == topTitleView) {
            tabIndx = 2;
        } else {
            // Any other view, in practice the wode group, is index 3; choosing it also hides the
            // new-message icon.
            tabIndx = 3;
            fragment.messageIcon.setVisibility(View.GONE);
        }
        fragment.selectTab(tabIndx);
    }
}
