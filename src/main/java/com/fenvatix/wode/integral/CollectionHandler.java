/*
 * Handles the reply to a favourite request on the main looper and updates the collection view.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CollectionHandler extends Handler {
    final CollectionLifeCycle owner;

    CollectionHandler(CollectionLifeCycle owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Replies that arrive after the activity is destroyed are dropped without touching views.
        if (owner.mActivity.isDestroy())
            return;

        // Every reply first cancels the request task and stops the background job.
        owner.cancelRequests();
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                // arg2 998 flips both the selected field and the view's selected state; for
                // example, true becomes false.
                if (owner.selected) {
                    owner.view.setSelected(false);
                    owner.selected = false;
                } else {
                    owner.view.setSelected(true);
                    owner.selected = true;
                }
                break;
            // For 997 and 999, holder.data must be a String and is shown as a toast; other codes
            // only cancel.
            case 997:
            case 999:
                owner.mActivity.showToast((String) holder.data);
                break;
        }
    }
}
