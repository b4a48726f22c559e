/*
 * Title back button of the news list: when the flipper's left slide can be clicked, a tap toggles
 * the slide; otherwise it finishes the host activity.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    final NesListFragment owner;

    SearchBackClickListener(NesListFragment nesListFragment) {
        owner = nesListFragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.flipper.leftSlidecanClick()) {
            owner.flipper.clickSlideMove();
        } else {
            owner.hostActivity.finish();
        }
    }
}
