/*
 * Click handler for the order popup's upper area. It dismisses the page's popup only when one
 * exists and is showing, and leaves popupWindow set.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
    final SearchCoursesInfoPage page;

    ClosePopupListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public void onClick(View v) {
        if (this.page.popupWindow != null && this.page.popupWindow.isShowing()) {
            this.page.popupWindow.dismiss();
        }
    }
}
