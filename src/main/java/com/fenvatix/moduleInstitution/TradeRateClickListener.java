/*
 * Opens the trade rating list only when the institution has at least 6 ratings.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;

class TradeRateClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    TradeRateClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // traderateTotal must parse as an int, so an empty or non-numeric value throws here. For
        // example, "5" does nothing and "6" opens the list.
        if (Integer.parseInt(info.traderateTotal) >= 6) {
            AddTraderateActivity.startTraderateList(fragment.activity, "institution", info.info.id);
        }
    }
}
