/*
 * Back-button handler that RedPaperWebFragment.onActivityCreated installs; a click finishes the
 * fragment's host activity.
 */
package com.fenvatix.wode.coupon;

import android.view.View;

class RedPaperBackClickListener implements View.OnClickListener {
    final RedPaperWebFragment fragment;
    
    RedPaperBackClickListener(RedPaperWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.activity.finish();
    }
}
