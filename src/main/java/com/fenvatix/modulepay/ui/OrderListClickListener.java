/*
 * Click handler for the bank remittance page's order list button. It opens the parents' order
 * centre with type "1" from that page's activity.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

class OrderListClickListener implements View.OnClickListener{

	final BankRemittancePage page;

	OrderListClickListener(BankRemittancePage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		PlaceOrderActivity.startParentsOrderCentre(page.activity, "1");
	}
}
