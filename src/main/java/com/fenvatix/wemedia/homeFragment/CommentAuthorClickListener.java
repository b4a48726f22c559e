/*
 * Head-image click handler made for each bound comment row. It opens the author centre for that
 * comment's author through WeMediaActivity.showAuthorCentre, passing the activity taken from the
 * row holder's outer fragment and the constant 10.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.CommentData;

class CommentAuthorClickListener implements View.OnClickListener {
    final CommentListFragment.CommentHolder holder;
    final CommentData comment;

    CommentAuthorClickListener(CommentListFragment.CommentHolder holder, CommentData comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showAuthorCentre(this.holder.fragment.activity, this.comment.author.id, 10);
    }
}
