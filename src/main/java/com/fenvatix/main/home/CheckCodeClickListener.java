/*
 * Handles taps on the verify row by logging an analytics event and then, unless the fragment's
 * pending verify count is exactly "0", opening the institution order centre with status "1".
 */
package com.fenvatix.main.home;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.umeng.analytics.MobclickAgent;

class CheckCodeClickListener implements View.OnClickListener{
    final InstitutionManagerFragment fragment;

    CheckCodeClickListener(InstitutionManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.mainActivity, "InstitutionCheckNumbers");
        // A null or empty verifyOrderNum does not equal "0", so the order centre still opens.
        if (!TextUtils.equals("0", fragment.info.verifyOrderNum)) {
            PlaceOrderActivity.startInstitutionOrderCentreWithStatus(fragment.mainActivity, "1");
        }
    }

}
