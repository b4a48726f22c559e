/*
 * Single click listener shared by all rows; it forwards the adapter's container, the clicked view
 * and its position, with row id 0, to the item listener when one is set.
 */
package com.dradatro;

import android.view.View;

import com.fenvatix.ui.Listview.SuiteHelper;

class ItemClickHandler implements View.OnClickListener {
	final GridAdapter adapter;
	ItemClickHandler(GridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.itemListener!=null)adapter.itemListener.onItemClick(adapter.gridContainer,v,SuiteHelper.getPosition(v),0L);
	}

}
