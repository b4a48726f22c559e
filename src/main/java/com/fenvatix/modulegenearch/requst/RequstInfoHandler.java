/*
 * Delivers the outcome of the request fetch back to GenearchRequstInfoFragment on the handler's
 * thread. Every message first ends the refresh, and arg2 then selects what happens next.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class RequstInfoHandler extends Handler {
    final GenearchRequstInfoFragment fragment;


    RequstInfoHandler(GenearchRequstInfoFragment par1) {
        fragment = par1;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.completeRefresh();
        BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // For 997 and 999, response.data holds an error string that is shown. For 998 it holds a
        // RequestInfo, which is bound. Any other code only ends the refresh.
        switch (msg.arg2) {
            case 997:
            case 999:
                String error = (String) response.data;
                fragment.showError(error);
                break;
            case 998:
                RequestInfo info = (RequestInfo) response.data;
                GenearchRequstInfoFragment.showRequest(fragment, info);
                break;
            default:
                break;
        }
    }
}
