/*
 * Click listener for the title bar's back button that calls finish() on its MyRequstListFragment.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class MyRequstBackClickListener implements View.OnClickListener {

    final  MyRequstListFragment  fragment;

    MyRequstBackClickListener(MyRequstListFragment owner) {
        fragment=owner;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
