/*
 * Click handler for a post row's delete button. It reaches PostListFragment through the holder's
 * owner and asks it to delete the bound post.
 */
package com.fenvatix.wode.posts;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.PostData;

class PostDeleteClickListener implements View.OnClickListener {
    final PostsHolder owner;
    final PostData post;

    PostDeleteClickListener( PostsHolder fragment, PostData post ) {
        owner = fragment;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        owner.owner.deletePost( post );
    }
}
