/*
 * Click handler for the birthday row; it opens the fragment's date picker, which replaces any
 * picker already open.
 */
package com.fenvatix.login;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {
    final LoginCompleteInfoFragment fragment;

    BirthdayClickListener(LoginCompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.showDatePicker();
    }
}
