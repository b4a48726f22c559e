/*
 * Resets the title arrow to the drop-down icon whenever the status popup closes, whether through a
 * pick, an outside touch or dismissDropdown.
 */
package com.fenvatix.modulepay.courseorder;

import android.widget.PopupWindow;

import com.fenvatix.familyeducation.R;

class DropdownDismissListener implements PopupWindow.OnDismissListener {
    final InstitutionOrderFragment page;
    DropdownDismissListener(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public void onDismiss() {
        page.titleArrowView.setImageResource(R.drawable.homepage_drop_down);
    }
}
