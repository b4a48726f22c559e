package com.fenvatix.newframe.fragment;

import android.view.View;

import com.sylaVia.KJSContentShowActivity;

/**
 * The title-bar explain button: opens the card service's usage notes page.
 */
class CardExplainClickListener implements View.OnClickListener {

	final MyCardBagActivity activity;

	CardExplainClickListener(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KJSContentShowActivity.launchH5(activity, "http://m.cardservice.example//App/caption", "使用说明");
	}
}
