/*
 * Routes every network reply for CommentListFragment. Each message carries a ResponseHolder in
 * obj, a result code in arg2 and a request kind in what. With arg2 998 the data is cast to a typed
 * result: CommentListData for 1104, AddFriendData for 1105 and AddFriendResult for 1207. With 999
 * or 997 it shows an error or a failure toast instead. Any other arg2 or what value is ignored
 * after the shared cleanup at the top.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatix.baseData.friends.AddFriendResult;
import com.fenvatix.baseData.wemedia.AddFriendData;
import com.fenvatix.baseData.wemedia.CommentListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CommentListHandler extends Handler {
    final CommentListFragment fragment;

    CommentListHandler(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i(this.fragment.tag, "----------------------------");
        // For every reply, the pending task and background job are stopped and the refresh is
        // ended before the reply is read.
        this.fragment.cancelRequests();
        this.fragment.completeRefresh();
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                switch (msg.what) {
                    case 1104:
                        this.fragment.showCommentData((CommentListData) holder.data);
                        break;
                    case 1105:
                        // After a sent comment, isAddFriend "1" reloads the list and offers to add
                        // the article's author, using the name and id from the fragment's
                        // arguments. Any other value instead shows a toast, success when result is
                        // "1" and failure otherwise, and then reloads.
                        if ("1".equals(((AddFriendData) holder.data).isAddFriend)) {
                            this.fragment.reloadData();
                            this.fragment.showAddFriendDialog(this.fragment.authorName, this.fragment.authorId);
                        } else {
                            this.fragment.activity.showToast("1".equals(((AddFriendData) holder.data).result) ? R.string.fh50_article_comment_success : R.string.fh50_article_comment_fail);
                            this.fragment.reloadData();
                        }
                        break;
                    case 1207:
                        String text;
                        // A non-empty desc from the reply wins; otherwise result "1" picks the
                        // success text and any other value the failure text.
                        if (!TextUtils.isEmpty(((AddFriendResult) holder.data).desc)) {
                            text = ((AddFriendResult) holder.data).desc;
                        } else if ("1".equals(((AddFriendResult) holder.data).result)) {
                            text = this.fragment.getString(R.string.fh50_apply_add_friend_success);
                        } else {
                            text = fragment.getString(R.string.fh50_apply_add_friend_fail);
                        }

                        this.fragment.activity.showToast(text);
                        break;
                }
                break;
            case 999:
            case 997:
                switch (msg.what) {
                    case 1104:
                        // For a page, the String is shown in the list's error view; for a failed
                        // friend request, the same String is shown as a toast.
                        this.fragment.showError((String) holder.data);
                        break;
                    case 1105:
                        this.fragment.activity.showToast(R.string.fh50_article_comment_fail);
                        break;
                    case 1207:
                        this.fragment.activity.showToast((String) holder.data);
                        break;
                }
                break;
        }
    }
}
