/*
 * Handles the result of RongIM.connect. On success it installs a MessageReceiver through the
 * service, so the receive listener is set only after a connection succeeds. Token and connection
 * errors are only logged.
 */
package com.fenvatix.newframe.im;

import android.content.Context;
import android.util.Log;

class RongConnectCallback
        extends io.rong.imlib.RongIMClient.ConnectCallback {
    final RongImServiceImpl service;
    final Context context;

    RongConnectCallback(RongImServiceImpl rongImServiceImpl, Context context) {
        super();
        this.service = rongImServiceImpl;
        this.context = context;
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value is cast to String, so it must be a String or a ClassCastException
        // follows.
        onConnectSuccess((String) obj);
    }

    @Override
    public void onTokenIncorrect() {
        Log.d("RongImImpl", "--onTokenIncorrect");
    }

    public void onConnectSuccess(String s) {
        Log.d("RongImImpl", (new StringBuilder()).append("--onSuccess").append(s).toString());
        service.setReceiveListener(new MessageReceiver(this));
    }

    @Override
    public void onError(io.rong.imlib.RongIMClient.ErrorCode errorcode) {
        Log.d("RongImImpl", (new StringBuilder()).append("--onError").append(errorcode).toString());
    }
}
