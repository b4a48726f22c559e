package com.fenvatix.newframe.fragment;

import android.view.View;

/**
 * Title-bar back button of the card bag.
 */
class CardBagBackClickListener implements View.OnClickListener {

	final MyCardBagActivity activity;

	CardBagBackClickListener(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
