/*
 * Validates the withdraw amount against the balance in WithdrawCashFragment.incomeText and a
 * minimum of 50. When all checks pass, it submits owner.withdrawRequest in a background job
 * through WithdrawSubmitTask, with a progress message shown.
 */
package com.fenvatix.wode.wallet;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class WithdrawClickListener implements View.OnClickListener {
	final WithdrawCashFragment owner;

	WithdrawClickListener(WithdrawCashFragment owner) {
		this.owner = owner;
	}

	/**
	 * Double.parseDouble accepts "NaN", so the explicit NaN test is what rejects it; other
	 * unparsable text throws and yields false.
	 */
	private static boolean isNumber(String s) {
		try {
			return !Double.isNaN(Double.parseDouble(s));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		if(TextUtils.isEmpty(owner.amountInput.getText().toString().trim())){
			KeyboardUtils.showSoftInput(owner.amountInput);
			owner.activity.showToast("请输入提现金额");
		}else if(!isNumber(owner.amountInput.getText().toString().trim())){
			KeyboardUtils.showSoftInput(owner.amountInput);
			owner.activity.showToast("请输入正确的提现金额");
		}else if(Double.parseDouble(owner.incomeText)<Double.parseDouble(owner.amountInput.getText().toString().trim())){
			KeyboardUtils.showSoftInput(owner.amountInput);
			owner.activity.showToast("提现金额应该在50元到"+ owner.incomeText+"之间");
		}else if(Double.parseDouble(owner.amountInput.getText().toString().trim())<50){
			KeyboardUtils.showSoftInput(owner.amountInput);
			owner.activity.showToast("最少提现金额50元");
		}else if(TextUtils.isEmpty(owner.withdrawRequest.title)) {
				owner.activity.showToast("未添加收款账户");
		}else{
			// The amount is stored as the trimmed text, not the parsed number, so "80.50" is sent
			// as typed.
			owner.withdrawRequest.amount=owner.amountInput.getText().toString().trim();
			KeyboardUtils.hideSoftInput(owner.activity);
			owner.titleLayout.startBackgroundJob(new WithdrawSubmitTask(this), "正在提交.....");
		}
			
	}

}
