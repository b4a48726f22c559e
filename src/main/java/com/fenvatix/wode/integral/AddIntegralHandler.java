/*
 * Handler for AddIntegralLifeCycle. A message whose what is 1000000 dismisses the popup. Any other
 * message whose arg2 is 998 posts a ShowResultRunnable 200 ms later; the holder's data and tag
 * must be Integers, and they become the points count and the heading flag.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class AddIntegralHandler extends Handler {
    final AddIntegralLifeCycle owner;

    AddIntegralHandler(AddIntegralLifeCycle owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000000) {
            if (owner.popup != null)
                owner.popup.dismiss();
        } else {
            BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
            switch (msg.arg2) {
                case 998:
                    owner.handler.postDelayed(new ShowResultRunnable(this, (Integer) holder.data, (Integer) holder.tag), 200);
                    break;
            }
        }
    }
}
