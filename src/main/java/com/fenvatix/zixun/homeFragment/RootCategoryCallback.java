/*
 * Links the category panel to the news list. A failed or empty category load ends the list's
 * loading through onNoMoreData, and a picked category reloads the list for that category.
 */
package com.fenvatix.zixun.homeFragment;

import com.fenvatix.baseData.adObject.NewCategoryItemData;

class RootCategoryCallback implements NewsCategoryListFragment.CategoryCallback {
    final ZixunRootFragment rootFragment;
    final NesListFragment searchFragment;

    RootCategoryCallback(ZixunRootFragment zixunRootFragment, NesListFragment searchFragment) {
        rootFragment = zixunRootFragment;
        this.searchFragment = searchFragment;
    }

    @Override
    public void onEmpty() {
        searchFragment.onNoMoreData();
    }

    @Override
    public void onItemSelected(NewCategoryItemData data) {
        // Passes the category's number; setCategory also moves the flipper.
        searchFragment.setCategory(data.number);
    }
}
