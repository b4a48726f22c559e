/*
 * Handles a tap on a category cell: the position comes from SuiteHelper and the item from the
 * adapter, and after the move owner.refreshAdapters redraws both lists.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.ArticleCategoryData;
import com.fenvatix.ui.Listview.SuiteHelper;

/**
 * Moves the clicked category between myCategories and otherCategories and flips is_subscribe
 * between "1" and "0".
 */
class ToggleSelectListener implements View.OnClickListener {
    final CategoryManagerFragment.CategoryAdapter adapter;

    ToggleSelectListener(CategoryManagerFragment.CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        CategoryManagerFragment.CategoryAdapter.CategoryHolder holder = (CategoryManagerFragment.CategoryAdapter.CategoryHolder) SuiteHelper.getHolder(v);
        int position = SuiteHelper.getPosition(v);
        ArticleCategoryData item = (ArticleCategoryData) adapter.getItemAt(position);
        // A null item for the position leaves both lists untouched.
        if (item != null) {

            // Any value other than "1", including null, counts as unsubscribed, so the tap
            // subscribes it.
            if ("1".equals(item.is_subscribe)) {
                adapter.owner.myCategories.remove(item);
                adapter.owner.otherCategories.add(item);
                item.is_subscribe = "0";
            } else {
                adapter.owner.otherCategories.remove(item);
                adapter.owner.myCategories.add(item);
                item.is_subscribe = "1";
            }

            // The lists change in place, so the adapters show the move only after this refresh.
            adapter.owner.refreshAdapters();
        }
    }
}
