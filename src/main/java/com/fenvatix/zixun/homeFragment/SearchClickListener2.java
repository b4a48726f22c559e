/*
 * A tap on the search bar's input area opens the news search screen through the fragment's
 * openSearch.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final NesListFragment owner;

    SearchClickListener2(NesListFragment nesListFragment) {
        owner = nesListFragment;
    }

    @Override
    public void onClick(View paramView1) {
        owner.openSearch();
    }
}
