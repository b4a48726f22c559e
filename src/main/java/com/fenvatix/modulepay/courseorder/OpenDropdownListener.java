/*
 * Opens the status drop-down from the custom title view. It turns the title arrow up, and when
 * nothing is selected yet, it marks the status whose code matches the request key.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.baseData.pay.OrderStatus;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

class OpenDropdownListener implements View.OnClickListener {
    final InstitutionOrderFragment page;
    OpenDropdownListener(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public void onClick(View v) {
        ArrayList<OrderStatus> statuses = OrderStatus.getAllStatuses();
        // The lookup uses the key taken from the page's arguments or from the last pick; an
        // earlier choice is kept.
        if ( page.selectedOrder == null )
            page.selectedOrder = OrderStatus.findStatus(page.requestParams.key,statuses);
        page.titleArrowView.setImageResource(R.drawable.homepage_draw_up);
        page.showDropdown(v,page.activity,statuses);
    }
}
