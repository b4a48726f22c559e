/*
 * Handles a tap on a category tab: it restyles the tabs through selectCategory, then shows that
 * category's page without a scroll animation.
 */
package com.fenvatix.main.activity;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
    final NewActivityHomeFragment owner;

    CategoryClickListener(NewActivityHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer index set in buildCategoryTabs.
        int index = (Integer) view.getTag();
        owner.selectCategory(index);
        owner.viewPager.setCurrentItem(index, false);
    }
}
