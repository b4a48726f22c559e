/*
 * Hands every click on the view it is attached to over to locateAddress on the
 * CreateRequestFragment given at construction.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CreateRequestFragment fragment;


    ActionClickListener(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onClick(View v) {
        fragment.locateAddress();
    }
}
