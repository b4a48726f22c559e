/*
 * Handles clicks from a post header's share, collect, praise and sign-up views by comparing the
 * clicked view with the ones it was built with. Share passes the post's share title, content,
 * image and click URL to SocialShareManager.show when share info exists. Praise and sign-up call
 * the fragment with the bound post's id.
 */
package com.fenvatix.quanzi.grouppost;

import android.view.View;
import android.widget.ImageView;

import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.socialShare.SocialShareManager;

class ShareCollectClickListener implements View.OnClickListener {

    final QuanziReplyListFragment owner;
    final ImageView shareButton;
    final PostData postInfo;
    final ImageView collectButton;
    final ImageView supportButton;
    final View signupView;

    ShareCollectClickListener(QuanziReplyListFragment quanziReplyListFragment,
            ImageView shareView, PostData post, ImageView collectView, ImageView praiseView,
            View baoMingView) {
        owner = quanziReplyListFragment;
        shareButton = shareView;
        postInfo = post;
        collectButton = collectView;
        supportButton = praiseView;
        signupView = baoMingView;
    }

    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            ShareInfoData share = postInfo.shareInfo;
            if (share != null) {
                SocialShareManager.show(owner.activity, share.title, share.content,
                        share.imageUrl, share.clickUrl);
            }

        } else if (v == collectButton) {
            // Sends the negation of collected, so a collected post is uncollected; the flag
            // changes only when the handler gets the reply.
            owner.supportPost(postInfo.id, !owner.collected, false);
        } else if (v == supportButton)
            owner.supportPost(postInfo.id, false, true);
        else if (v == signupView) {
            owner.applyActivity(postInfo.id);
        }
    }
}
