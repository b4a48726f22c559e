/*
 * Receives the author-list replies for ContributeAuthorListFragment. msg.obj carries a
 * ResponseHolder and arg2 a result code: for 998 the data is cast to MediaAuthorUserListData and
 * shown, and for 999 or 997 it is cast to a String and shown as an error. Whatever the code, the
 * refresh indicator is ended afterwards.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AuthorListHandler2 extends Handler {
    final ContributeAuthorListFragment fragment;

    AuthorListHandler2(ContributeAuthorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                this.fragment.showAuthorData((MediaAuthorUserListData) holder.data);
                break;
            case 999:
            case 997:
                this.fragment.showError((String) holder.data);
        }

        this.fragment.completeRefresh();
    }
}
