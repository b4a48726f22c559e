/*
 * Maps a tapped row to a product in the list activity's items and opens that product's detail.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;
import android.widget.AdapterView;

/**
 * A product row opens its detail (request 110).
 */
class CommodityItemClickListener implements AdapterView.OnItemClickListener {

	final CommodityListActivity activity;

	CommodityItemClickListener(CommodityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions: with one header, a tap at position 3 maps to index 2. Taps
		// on a header or past the list's end fall out of range and are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.items.size()) {
			CommodityDetailActivity.start(activity, activity.items.get(index).id, 110);
		}
	}
}
