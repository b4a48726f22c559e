/*
 * Withdraw button on the wallet title bar: it parses the loaded balance and opens the withdrawal
 * screen only when the balance is at least 50. For example, "49.99" shows a toast, while "50" goes
 * ahead.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;

class WithdrawClickListener2 implements View.OnClickListener {
    final MyWalletFragment owner;

    WithdrawClickListener2(MyWalletFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (Double.parseDouble(owner.walletData.incomeNum) >= 50) {
            AppActivity.startWithdrawCash(owner.hostActivity, owner.walletData.incomeNum);
        } else {
            owner.hostActivity.showToast("您的余额不足50元，不能提现。");
        }
    }
}
