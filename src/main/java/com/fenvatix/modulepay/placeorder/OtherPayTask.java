/*
 * Background job body that makes the dialog's send button unclickable and requests a verification
 * code for payType. The returned task is stored where JobCancelListener can cancel it.
 */
package com.fenvatix.modulepay.placeorder;

class OtherPayTask implements Runnable{
	final String payType;
	final SelectPayWayFragment.VerifyCodeDialog owner;
	OtherPayTask(SelectPayWayFragment.VerifyCodeDialog owner,String type){
		this.owner=owner;
		this.payType=type;
	}
	@Override
	public void run() {
		owner.sendButton.setClickable(false);
		owner.fragment.requestTask=owner.fragment.netHelper.sendVerifyCode(payType,"other", owner.timerHandler,null);

	}

}
