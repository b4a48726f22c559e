/*
 * Click handler for an ArticleListFragment that closes the screen by finishing the fragment's
 * activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class BackClickListener3 implements View.OnClickListener {
    final ArticleListFragment owner;

    BackClickListener3(ArticleListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.activity.finish();
    }
}
