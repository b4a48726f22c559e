/*
 * Click handler that finishes the activity held by the owning author-centre fragment, which closes
 * the screen.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AuthorCentreFragment owner;

    BackClickListener(AuthorCentreFragment bf) {
        this.owner = bf;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.finish();
    }
}
