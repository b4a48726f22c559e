/*
 * Handles PrizeWinnerFragment's network replies on the handler's thread. When arg2 is 998, the
 * payload is cast to WinningUserList and passed to showResult; when it is 999, the payload is
 * shown as an error string. completeRefresh runs after every message, including ones with other
 * codes.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.integral2.WinningUserList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PrizeWinnerHandler extends Handler {
    final PrizeWinnerFragment owner;

    PrizeWinnerHandler( PrizeWinnerFragment fragment ) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch( msg.arg2 ) {
            case 998:
                PrizeWinnerFragment outer = owner;
                Object content = holder.data;
                WinningUserList userlist = (WinningUserList) content;
                outer.showResult(userlist);
                break;
            case 999:
                owner.showError( (String) holder.data );
                break;
            default:
                break;
        }
        owner.completeRefresh();
    }
}
