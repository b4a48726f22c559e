/*
 * Closes the activity that hosts an installment agreement page when the bound view is clicked,
 * with no check first.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final InstallmentAgreementPage page;
    FinishClickListener(InstallmentAgreementPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.activity.finish();

    }

}
