/*
 * Click handler for the order popup's close text. It dismisses a showing popup, skips a missing
 * one and does not clear popupWindow.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class ClosePopupTextListener implements View.OnClickListener {
    final SearchCoursesInfoPage page;

    ClosePopupTextListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onClick(View v) {
        if (this.page.popupWindow != null && this.page.popupWindow.isShowing()) {
            this.page.popupWindow.dismiss();
        }
    }
}
