package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a card opens the search of the places where it can be used.
 */
class BuyCardItemClickListener implements AdapterView.OnItemClickListener {

	final BuyCardListActivity activity;

	BuyCardItemClickListener(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YearcardSearchActivity.launch(activity, activity.cardList.get((int) id).id, null, false);
	}
}
