/*
 * Applies a status picked from the popup list. It updates the page's selected status, request key
 * and title text, reloads from page 1 and closes the popup.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.pay.OrderStatus;
import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final InstitutionOrderFragment page;
    final ArrayList items ;
    DropdownItemClickListener(InstitutionOrderFragment page, ArrayList list) {
        this.page = page ;
        this.items = list ;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The list holds OrderStatus objects and is the same list given to the adapter, so the
        // position indexes both.
        OrderStatus status = (OrderStatus) items.get(position);
        // The adapter's items are cleared only when the status code changes, which drops the old
        // status's rows; picking the same status keeps them during the reload.
        if ( page.selectedOrder != null && !page.selectedOrder.code.equals(status.code) ) {
            if ( page.adapter != null )
                page.adapter.items = null ;
        }
        page.selectedOrder = status ;
        page.requestParams.key = status.code;
        page.titleTextView.setText(status.text);
        page.reloadData();
        page.titleArrowView.setImageResource(R.drawable.homepage_drop_down);
        page.dismissDropdown();
    }
}
