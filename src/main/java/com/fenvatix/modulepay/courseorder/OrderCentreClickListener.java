/*
 * Button handler on the consumption check result page that opens the institution order centre
 * through PlaceOrderActivity.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class OrderCentreClickListener implements View.OnClickListener {

    final ConsumCheckResultFragment page ;

    OrderCentreClickListener(ConsumCheckResultFragment page) {
        this.page = page ;
    }

    @Override
    public void onClick(View view) {
        PlaceOrderActivity.startInstitutionOrderCentre(page.activity);
    }
}
