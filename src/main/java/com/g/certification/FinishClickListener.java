/*
 * Closes the screen through the fragment's finish.
 */
package com.g.certification;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final AuthenticationFragment owner;

    FinishClickListener(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
