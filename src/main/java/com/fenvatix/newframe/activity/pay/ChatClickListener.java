/*
 * Reads the merchant from the loaded order detail and opens a chat with its user id, name and
 * avatar through the IM provider from the factory.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.baseData.pay.InstitutionOrderDetail;
import com.fenvatix.newframe.im.ImProviderFactory;

/**
 * The message button: opens the private chat with the buyer.
 */
class ChatClickListener implements View.OnClickListener {

	final InstitutionOrderDetailActivity activity;

	ChatClickListener(InstitutionOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// orderDetail must already be loaded, because it is read here without a check.
		InstitutionOrderDetail.Merchant buyer = activity.orderDetail.merchant;
		ImProviderFactory.create().startChat(activity, buyer.userId, buyer.name, buyer.avatar);
	}
}
