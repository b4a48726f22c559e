/*
 * Opens the status drop-down from the frame's center title, marking the first of all statuses as
 * selected when no status has been chosen yet.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.baseData.pay.OrderStatus;

import java.util.ArrayList;

class OpenDefaultDropdownListener implements View.OnClickListener {
    final InstitutionOrderFragment page;
    OpenDefaultDropdownListener(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public void onClick(View v) {
        ArrayList<OrderStatus> statuses = OrderStatus.getAllStatuses();
        // An earlier choice is kept, and unlike in OpenDropdownListener, the title arrow is left
        // unchanged.
        if ( page.selectedOrder == null )
            page.selectedOrder = statuses.get(0);
        page.showDropdown(v,page.activity,statuses);
    }
}
