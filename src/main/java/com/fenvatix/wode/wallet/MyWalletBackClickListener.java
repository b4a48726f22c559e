/*
 * Closes the wallet screen when the title bar's back button is tapped, by calling the fragment's
 * finish.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class MyWalletBackClickListener implements View.OnClickListener {
    final MyWalletFragment owner;

    MyWalletBackClickListener(MyWalletFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
