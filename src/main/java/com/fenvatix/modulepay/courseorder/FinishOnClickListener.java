/*
 * Finishes the fragment's host activity on click; PayWayOrderPlaceFragment installs it as the
 * title bar's left button.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment fragment;

    FinishOnClickListener(PayWayOrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
