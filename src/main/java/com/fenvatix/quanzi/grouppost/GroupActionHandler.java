/*
 * Runs on the fragment's thread and turns network replies into UI updates. The request kind is in
 * msg.what and the outcome is in msg.arg2. Follow and unfollow flip the follow button. Deleting a
 * post removes it from the list. Any other request is a page load, passed to handleResult or
 * showError. Each message, even one with an unknown arg2, ends with completeRefresh, so the
 * refresh indicator is always stopped.
 */
package com.fenvatix.quanzi.grouppost;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.MyPostsList;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class GroupActionHandler extends Handler {
    final GroupPostsFragment fragment;

    GroupActionHandler(GroupPostsFragment b) {
        super();
        this.fragment = b;
    }

    @Override
    public void handleMessage(Message msg) {
        // On failure holder.data holds the error text. On success it holds the payload for the
        // request kind: a Boolean for delete, a MyPostsList for page loads.
        ResponseHolder holder = (ResponseHolder) msg.obj;
        // arg2: 997/999 request failed, 998 request succeeded
        // what: 411 follow, 412 cancel follow, 422 delete post
        switch (msg.arg2) {
            case 997:
            case 999: {
                if (msg.what == 411 || msg.what == 412) {
                    if (msg.what == 411)
                        fragment.activity.showToast(R.string.fh20_wode_guanzhu_fail);
                    else {
                        fragment.activity.showToast(R.string.fh20_wode_quxiaoguanzhu_fail);
                    }
                } else if (msg.what == 422) {
                    fragment.activity.showToast((String) holder.data);
                } else {
                    // Steps the page counter back by one after a failed page load, but never below
                    // 1. For example, page 3 drops to 2 and page 1 stays at 1.
                    if (fragment.request.pageNumber > 1) {
                        fragment.request.pageNumber--;
                    }
                    fragment.showError((String) holder.data);
                }
            }
            break;
            case 998: {
                if (msg.what == 411 || msg.what == 412) {
                    if (msg.what == 411) {
                        fragment.activity.showToast(R.string.fh20_wode_guanzhu_sucess);
                        // After a successful follow the button is set with false, and after an
                        // unfollow with true. The argument is the follow flag the button's next
                        // click will use.
                        fragment.updateFollowButton(false);
                    } else {
                        fragment.activity.showToast(R.string.fh20_wode_quxiaoguanzhu_sucess);
                        fragment.updateFollowButton(true);
                    }
                } else if (msg.what == 422) {
                    boolean isDelSucess = (boolean) holder.data;
                    // holder.tag carries the PostData that was deleted. remove() matches it with
                    // equals against the list entries.
                    PostData tag = (PostData) holder.tag;
                    if (isDelSucess) {
                        if (fragment.postsData != null && fragment.postsData.items != null) {

                            // The item is removed in place and the adapter is notified. No reload
                            // is done.
                            fragment.postsData.items.remove(tag);
                            fragment.notifyDataChanged();
                        }
                    } else {
                        fragment.activity.showToast("删除失败");
                    }
                } else {
                    MyPostsList data = (MyPostsList) holder.data;
                    fragment.handleResult(data);
                }
            }

        }
        // Runs after every branch, including unknown arg2 values.
        fragment.completeRefresh();
    }
}
