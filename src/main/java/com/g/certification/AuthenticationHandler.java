/*
 * Delivers the fragment's messages on the handler's looper. A -111000 message carries a picked
 * bitmap to showPreview, and any other message is treated as a network reply whose result code is
 * in arg2. Nothing is done once the activity is destroyed.
 */
package com.g.certification;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.SetCertifiedInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AuthenticationHandler extends Handler {
    final AuthenticationFragment owner;

    AuthenticationHandler(AuthenticationFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(owner.activity.isDestroy())
            return;
        if (msg.what == -111000) {
            Bitmap bitmap = (Bitmap) msg.obj;
            owner.showPreview(bitmap);
            return;
        }
        // Every reply first ends the pull refresh and cancels the background job, even when its
        // code matches no case below.
        int resultCode = msg.arg2;
        owner.completeRefresh();
        owner.pageFrame.cancelBackgroundJob();
        BaseNetResponseHelp.ResponseHolder dataHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // 997 and 999 carry an error string to showError; 998 carries the SetCertifiedInfo to
        // display.
        switch (resultCode) {
            case 997:
            case 999:
                owner.showError((String) dataHolder.data);
                break;
            case 998:
            {SetCertifiedInfo certifiedInfo = (SetCertifiedInfo) dataHolder.data;
            owner.showCertifiedInfo(certifiedInfo);
            break;}
        }
    }
}
