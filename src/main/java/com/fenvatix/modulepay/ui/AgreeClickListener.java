/*
 * Handles the agree button on the installment agreement page. It reads the agreement checkbox from
 * the page's inflated content. If the box is checked, it starts the installment success flow with
 * the page's order and chosen count; otherwise it shows a short toast.
 */
package com.fenvatix.modulepay.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;

class AgreeClickListener implements View.OnClickListener {

    final InstallmentAgreementPage page;
    AgreeClickListener(InstallmentAgreementPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is looked up on each click, so its current state is used. The page's
        // contentView must already be inflated.
        CheckBox box = (CheckBox)page.contentView.findViewById(R.id.agree_checkbox);
        if (box.isChecked()){
            PlaceOrderActivity.startInstallmentSuccess(page.activity,page.order,page.installmentCount);
        }else{
            Toast.makeText(page.activity,R.string.fh43_no_agree_agreement_alert, Toast.LENGTH_SHORT).show();
        }

    }

}
