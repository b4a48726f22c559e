/*
 * Reacts when the user picks the 3, 6 or 12 installment option on the agreement page. It stores
 * the count as a string on the page, where the agree action reads it. It also shows the amount per
 * installment, rounded to two decimals.
 */
package com.fenvatix.modulepay.ui;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

class InstallmentRadioListener implements RadioGroup.OnCheckedChangeListener {

    final InstallmentAgreementPage  page;
    final float totalPrice ;
    InstallmentRadioListener(InstallmentAgreementPage page,float totalPrice){
        this.page = page;
        this.totalPrice = totalPrice;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int viewId) {
        // Any other checked id, including -1 when the group is cleared, leaves both the count and
        // the shown amount unchanged.
        switch (viewId) {
            case R.id.three_radiobutton:
                // Example: a totalPrice of 100 gives 100 / 3 = 33.333…, times 100 is 3333.33,
                // Math.round gives 3333, and dividing by 100.0f shows 33.33.
                page.installmentCount = "3";

                ((TextView)page.contentView.findViewById(R.id.istallment_pay_amount)).setText(String.valueOf(Math.round((this.totalPrice / 3 ) * 100 ) / 100.0f ));
                break;
            case R.id.six_radiobutton:
                page.installmentCount = "6";

                ((TextView)page.contentView.findViewById(R.id.istallment_pay_amount)).setText(String.valueOf(Math.round((this.totalPrice / 6 ) * 100 ) / 100.0f ));
                break;
            case R.id.twelve_radiobutton:
                page.installmentCount = "12";

                ((TextView)page.contentView.findViewById(R.id.istallment_pay_amount)).setText(String.valueOf(Math.round((this.totalPrice / 12 ) * 100 ) / 100.0f ));
                break;
        }

    }


}
