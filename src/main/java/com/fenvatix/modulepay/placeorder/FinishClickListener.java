/*
 * Closes the host activity on click; the pay-way page uses it as the back button in its title bar.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;

    FinishClickListener(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.finish();
    }
}
