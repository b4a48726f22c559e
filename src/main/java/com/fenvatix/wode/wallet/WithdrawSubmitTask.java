/*
 * Background job that sends the fragment's withdraw request through its net helper; the fragment's
 * handler receives the response.
 */
package com.fenvatix.wode.wallet;

class WithdrawSubmitTask implements Runnable {
	final WithdrawClickListener owner;

	WithdrawSubmitTask(WithdrawClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.netHelper.withdrawCash(owner.owner.withdrawRequest, owner.owner.handler, null);
	}

}
