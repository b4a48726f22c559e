/*
 * On click, copies the two input fields, trimmed, into the page's submitInfo: firstInputEdit goes
 * to contact and secondInputEdit to couponId. It also sets inputFlag to "1" and then hides the
 * page's refresh view. The fields are read at click time, so the latest text is used.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;
import android.widget.EditText;

class PlaceOrderSubmitListener implements View.OnClickListener {
    final CoursesPlaceOrderFragment page;
    final EditText firstInputEdit;
    final EditText secondInputEdit;

    PlaceOrderSubmitListener(CoursesPlaceOrderFragment page, EditText firstInputEdit, EditText secondInputEdit) {
        this.page = page;
        this.firstInputEdit = firstInputEdit;
        this.secondInputEdit = secondInputEdit;
    }

    @Override
    public void onClick(View v) {
        page.submitInfo.inputFlag = "1";
        page.submitInfo.contact = firstInputEdit.getText().toString().trim();
        page.submitInfo.couponId = secondInputEdit.getText().toString().trim();
        page.hideRefreshView();
    }
}
