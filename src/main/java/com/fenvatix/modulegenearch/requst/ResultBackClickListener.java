/*
 * Click listener for the result screen's back button that calls finish() on its
 * RequstResultFragment.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {

    final  RequstResultFragment  fragment;

    ResultBackClickListener(RequstResultFragment owner) {
        fragment=owner;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
