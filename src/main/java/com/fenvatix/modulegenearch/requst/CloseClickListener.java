/*
 * Click listener that calls finish() on the MyApplyCourseListFragment it was built with, whatever
 * view was clicked.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final  MyApplyCourseListFragment  fragment;

    CloseClickListener(MyApplyCourseListFragment owner) {
        fragment=owner;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }

}
