/*
 * Handles taps on rows of either category list. A tap is ignored while the flipper's left slide
 * can't be clicked or when the row is already selected. A tap on the parent list opens that item's
 * children, and a tap on the child list reports the item through the fragment's callback.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

import com.fenvatix.baseData.adObject.NewCategoryItemData;
import com.fenvatix.ui.Listview.SuiteHelper;

class CategoryClickListener implements View.OnClickListener {
	final NewsCategoryListFragment fragment;
	final NewsCategoryListFragment.CategoryAdapter owner;
	CategoryClickListener(NewsCategoryListFragment fragment, NewsCategoryListFragment.CategoryAdapter categoryAdapter) {
		this.fragment = fragment;
		owner=categoryAdapter;
	}
	@Override
	public void onClick(View v) {
		if(fragment.flipper.leftSlidecanClick()){
		    int position = SuiteHelper.getPosition(v);
		    if (owner.selectedPos == position) {
		        return;
		    }
		    NewCategoryItemData data = owner.getItemAt(position);
		    if (owner.singleSelect) {
		        fragment.showChild(data, position);
		    } else {
		        fragment.notifySelected(data);
		    }
		    // Both the old and the new row are redrawn, so only the new one shows as selected.
		    int preSelected=owner.selectedPos;
		    owner.selectedPos = position;
		    owner.updataView(preSelected);
		    owner.updataView(owner.selectedPos);
		}
	}
}
