/*
 * Job body that hides the keyboard and sends the order id with the trimmed entered code, storing
 * the request where cancelling can reach it.
 */
package com.fenvatix.modulepay.placeorder;

import com.fenvatix.util.input.KeyboardUtils;

class SubmitOrderTask implements Runnable{
	final  SelectPayWayFragment.VerifyCodeDialog owner;

	SubmitOrderTask(SelectPayWayFragment.VerifyCodeDialog owner){
		this.owner=owner;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(owner.fragment.activity);
		owner.fragment.requestTask= owner.fragment.netHelper.queryAccountSetting(owner.fragment.payInfo.order.orderId, owner.codeEdit.getText().toString().trim(), owner.timerHandler, null);

	}

}
