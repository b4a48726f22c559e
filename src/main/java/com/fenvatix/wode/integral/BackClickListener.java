/*
 * Click listener that closes the given PrizeWinnerFragment by calling its finish method when the
 * view is tapped.
 */
package com.fenvatix.wode.integral;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PrizeWinnerFragment owner;

    BackClickListener( PrizeWinnerFragment fragment ) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
