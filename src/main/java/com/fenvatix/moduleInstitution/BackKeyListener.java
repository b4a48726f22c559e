/*
 * Key handler on the order popup's content view. It closes the popup on key code 4
 * (KeyEvent.KEYCODE_BACK) and clears the page's popupWindow reference.
 */
package com.fenvatix.moduleInstitution;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final SearchCoursesInfoPage page;

    BackKeyListener(SearchCoursesInfoPage searchCoursesInfoPage) {
        this.page = searchCoursesInfoPage;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Other keys return false, so normal key handling goes on.
        if (keyCode != 4) {
            return false;
        }
        this.page.popupWindow.dismiss();
        this.page.popupWindow = null;
        return true;
    }
}
