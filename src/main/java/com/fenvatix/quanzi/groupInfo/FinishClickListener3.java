/*
 * Back-button listener for the page frame's left button; a click closes the edit screen through
 * fragment.finish.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    final QuanziInfoEditFragment fragment;

    FinishClickListener3(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
