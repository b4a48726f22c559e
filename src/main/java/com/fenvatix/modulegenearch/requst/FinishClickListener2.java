/*
 * Click listener that calls finish() on the CreateRequestFragment it was built with, whatever view
 * was clicked.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final CreateRequestFragment fragment;


    FinishClickListener2(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();

    }
}
