/*
 * Switches the offer between a cash red packet and a percentage discount as the type radio group
 * changes. It sets the type code sent on submit and the unit label shown beside the amount.
 */
package com.fenvatix.newframe.redpaper;

import android.widget.RadioGroup;

import com.fenvatix.familyeducation.R;

class DiscountTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EditRedDetailActivity activity;

    DiscountTypeCheckListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_redpaper:
                // Type 1 is shown in yuan. For it, SubmitClickListener only requires an amount of
                // at least 1.
                activity.type = "1";
                activity.unitView.setText("元");
                break;
            case R.id.rb_discount:
                // Type 2 is shown as a percent, and SubmitClickListener limits it to 1 to 99.
                activity.type = "2";
                activity.unitView.setText("%");
                break;
            default:
                break;
        }
    }
}
