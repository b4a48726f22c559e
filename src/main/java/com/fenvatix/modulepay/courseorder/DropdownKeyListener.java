/*
 * Closes the status popup when the back key reaches the popup's content view and consumes the
 * event; any other key passes through unhandled.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.KeyEvent;
import android.view.View;

class DropdownKeyListener implements View.OnKeyListener {
    final InstitutionOrderFragment page;
    DropdownKeyListener(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            page.dropdownWindow.dismiss();
            // Setting the field to null makes a later dismissDropdown call do nothing.
            page.dropdownWindow = null;
            return true;
        }
        return false;
    }
}
