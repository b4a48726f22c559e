/*
 * Back-button handler for the comment page: it hides the soft keyboard first and then finishes the
 * host activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

class BackClickListener5 implements View.OnClickListener {
    final CommentListFragment fragment;

    BackClickListener5(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(this.fragment.activity);
        this.fragment.activity.finish();
    }
}
