/*
 * Forwards a tap to openTraderateList, which opens the trade rating list for the stored
 * institution.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class TradeMoreClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;

    TradeMoreClickListener(InstitutionInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openTraderateList();
    }
}
