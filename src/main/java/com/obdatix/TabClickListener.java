/*
 * Handles a tab click by reading the index stored in the view's tag, highlighting that tab and
 * jumping the pager there without animation.
 */
package com.obdatix;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final GroupCategoryFragment fragment;

    TabClickListener(GroupCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int i = (Integer) v.getTag();
        fragment.selectTab(i);
        fragment.viewPager.setCurrentItem(i, false);
    }
}
