/*
 * Runnable that runs on confirmation. It sends the post's id to postDeleter, with the post as tag
 * for PostListHandler.
 */
package com.fenvatix.wode.posts;

import com.fenvatix.baseData.quanziNetHelp.PostData;

class PostDeleteTask implements Runnable {
    final PostListFragment owner;
    final PostData post;

    PostDeleteTask( PostListFragment fragment, PostData _post ) {
        owner = fragment;
        post = _post;
    }

    @Override
    public void run() {
        owner.postDeleter.deletePost( post.id, owner.handler, post );
    }
}
