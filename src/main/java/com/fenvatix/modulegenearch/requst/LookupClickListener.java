/*
 * Click listener on the result screen that opens the detail screen for the stored request id.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class LookupClickListener implements  View.OnClickListener {

    final  String requestId;
    final  RequstResultFragment fragment;

    LookupClickListener(RequstResultFragment owner, String s) {
        fragment=owner;
        requestId=s;
    }

    @Override
    public void onClick(View v) {
        SpecificActivity.startRequestInfo(fragment.activity, requestId);
        // Finishing the current activity after starting the new one means that pressing back does
        // not return to the result screen.
        fragment.activity.finish();
    }
}
