/*
 * Click listener that calls finish on the GroupInfoFragment it was built with, whichever view was
 * clicked.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GroupInfoFragment owner;

    FinishClickListener(GroupInfoFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
