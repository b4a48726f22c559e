/*
 * Routes every network reply for the fragment, reading the outcome from msg.arg2, the request kind
 * from msg.what and the payload from the ResponseHolder in msg.obj. Any held background job is
 * stopped first, and nothing more happens once the fragment is destroyed. Codes 997 and 999 show
 * the holder's text as an error. Code 998 shows a sign-up toast, sets the collect button and flag,
 * or hands a list to showReplyList. completeRefresh is called after every message that reaches the
 * switch.
 */
package com.fenvatix.quanzi.grouppost;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.familyeducation.R;
import com.fenvatix.baseData.quanziNetHelp.PostReplyList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ReplyListHandler extends Handler {

    final QuanziReplyListFragment owner;

    ReplyListHandler(QuanziReplyListFragment quanziReplyListFragment) {
        this.owner = quanziReplyListFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stopped before the destroy check, so the job ends even when the fragment is already
        // gone.
        owner.stopBackgroundJob();
        if (owner.isDestroy()) return;
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                // After a failed page fetch the page number goes back one, never below 1; collect
                // and uncollect replies (what 300, 301) and sign-up replies (what 425) leave it as it is.
                if (msg.what != 300 && msg.what != 301 && msg.what != 425
                        && owner.request.pageNumber > 1) owner.request.pageNumber--;
                owner.showError((String) holder.data);
                break;
            case 998:
                // On success, 425, 300 and 301 are handled by kind, 406 is ignored, and any other
                // kind is treated as a list result only if its payload is a PostReplyList.
                if (msg.what == 425) {
                    boolean state = (Boolean) holder.data;
                    if (state)
                        owner.activity.showToast(R.string.fh30_quanzi_activity_applyok);
                    else
                        owner.activity.showToast(R.string.fh30_quanzi_activity_applyfail);
                } else if (msg.what == 300) {
                    // currentHeadView is set by showPostDetail, so collect replies depend on a
                    // header having been shown.
                    owner.currentHeadView.findViewById(R.id.fh20_quanzi_post_collect).setSelected(
                            true);
                    owner.collected = true;
                } else if (msg.what == 301) {
                    owner.currentHeadView.findViewById(R.id.fh20_quanzi_post_collect)
                            .setSelected(false);
                    owner.collected = false;
                } else if (msg.what != 406) {
                    //取列表成功
                    if (holder.data instanceof PostReplyList) {
                        //展示数据
                        owner.showReplyList((PostReplyList) holder.data);
                    }
                }
                break;
            default:
                break;
        }
        owner.completeRefresh();
    }
}
