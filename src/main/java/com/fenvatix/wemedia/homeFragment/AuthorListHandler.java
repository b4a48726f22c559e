package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

/**
 * Delivers author list results to AuthorListFragment; a failure steps the page number back, never
 * below 1, so the next scroll asks for the failed page again.
 */
class AuthorListHandler extends Handler {
    final AuthorListFragment owner;

    AuthorListHandler(AuthorListFragment owner) {
	this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
	BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
	switch (msg.arg2) {
	case 997:
	case 999:
	    // 失败
	    if (owner.request.pageNumber > 1) {
		owner.request.pageNumber--;
	    }
	    owner.showError((String) response.data);
	    break;
	case 998:
	    // 成功
	    owner.showData((MediaAuthorUserListData) response.data);
	    break;
	}
	// Runs for every arg2 value, so refresh always completes.
	owner.completeRefresh();
    }
}
