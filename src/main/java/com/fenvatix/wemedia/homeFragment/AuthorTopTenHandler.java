/*
 * Routes top-author fetch results to AuthorTopTenFragment. For arg2 997 or 999 it shows the
 * response text as an error and leaves the page number untouched; for 998 it hands the data to
 * showData. completeRefresh follows every message.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AuthorTopTenHandler extends Handler {
    final AuthorTopTenFragment owner;

    AuthorTopTenHandler(AuthorTopTenFragment owner) {
	this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
	BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
	switch (msg.arg2) {
	case 997:
	case 999:
	    // 失败
	    owner.showError((String) response.data);
	    break;
	case 998:
	    // 成功
	    owner.showData((MediaAuthorUserListData) response.data);
	    break;
	}
	owner.completeRefresh();
    }
}
