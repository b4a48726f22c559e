/*
 * Turns the result of a finished network task into an android Message for the caller's Handler.
 * Subclass request methods post a PadMessage whose what is a request code and whose callbackInfo
 * is a CallbackInfo, with this object as listener. updataMessage may fall back to a cached copy,
 * runs ResponseHandler's shared checks, caches on request, then hands the JSON "data" object to
 * the subclass's parseResponse. The caller tells outcomes apart by arg2 (998 success, 997 a code-6
 * failure, 999 any other failure), with a ResponseHolder in obj.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.ResponseParser;
import com.fenvatix.util.json.ResponseText;
import com.fenvatix.util.log.LogUtil;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.controller.NetControl;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.response.ResponseHandler;

public abstract class BaseNetResponseHelp implements MessageListener {
    public final String responseClassName = "com.drasaVel.Register.NetResponse";
    /**
     * Null when built from a NetControl alone; reading and writing the cache are then both
     * skipped.
     */
    protected MonitoredManagerInterface monitoredManager;
    protected NetControl netControl;

    public static class BaseParams {
        public int pageNumber = 1;
    }

    public static class CallbackInfo {
        public Handler handler;
        public Object userData;
        /**
         * Turns on both reading the cached response when the request fails and writing the
         * response to the cache after it succeeds.
         */
        public boolean useCache;
    }

    public static class ResponseHolder {
        public Object data;
        public Object tag;
    }

    public BaseNetResponseHelp(NetControl control) {
        this.netControl = control;
    }

    public BaseNetResponseHelp(MonitoredManagerInterface mm) {
        // Without a manager the current activity is used; if there is none the constructor returns
        // early and both fields stay null.
        if (mm == null) {
            MonitoredManagerInterface currentActivity = (MonitoredManagerInterface) MyApplication
                    .getApplication().currentActivity();
            if (currentActivity == null)
                return;
            mm = currentActivity;
        }
        netControl = mm.getMyContext().getNetControl();
        monitoredManager = mm;
    }

    @Override
    public void updataMessage(PadMessage message) {

        ResponseData responseData = NetControl.getTaskResult(message);
        PadMessage innerMessage = NetControl.getInnerMessage(message);
        NetTask request = responseData.request;
        Message msg = Message.obtain();
        msg.what = innerMessage.what;
        CallbackInfo info = (CallbackInfo) innerMessage.callbackInfo;
        Handler tag = info.handler;
        Object userData = info.userData;

        // any result code other than 3 falls back to the cached copy, if there is one
        if (responseData.code != 3) {
            String cached;
            if (info.useCache && monitoredManager != null) {
                // The cache is keyed by the URL alone, so requests to one URL with different
                // bodies share one entry.
                cached = monitoredManager.getMyContext().getImageController().getCachedResponse(responseData.url);
                if (cached != null)
                    responseData.body = ResponseParser.parse(cached);
            } else {
                cached = null;
            }
            // Also true whenever useCache is off, so such failures go to sendError with their
            // original code.
            if (TextUtils.isEmpty(cached)) {
                String message2 = "";
                if (!(responseData.body instanceof ResponseText)) {
                    message2 = (String) responseData.body;
                }
                sendError(responseData.code, message2, tag, userData, msg);
                return;
            }
        }

        JsonParser json = null;
        if (responseData.body instanceof JsonParser) {
            json = (JsonParser) responseData.body;
        }

        String data = null;
        if (info.useCache && json != null) {
            data = json.toJsonString();
        }

        if (json != null) {
            LogUtil.log("baseNetResponseHelp", "==" + innerMessage.what + "" + json.toJsonString());
        }

        String error = ResponseHandler.handleResponse(json,
                monitoredManager, innerMessage, this, request, netControl);
        // A non-null string from ResponseHandler is an error message; it goes out with code 8,
        // which sendError reports as 999.
        if (error != null) {
            sendError(8, error, tag, userData, msg);
            return;
        }

        if (info.useCache && monitoredManager != null) {
            monitoredManager.getMyContext().getImageController()
                    .cacheResponse(data, responseData.url);
        }
        // When the controller is destroyed nothing is sent, although the response may already have
        // been cached above.
        if (netControl.isDestroyed()) {
            return;
        }
        ResponseHolder holder = new ResponseHolder();
        msg.obj = holder;
        holder.tag = userData;
        // Only the "data" child reaches parseResponse; when it is missing holder.data stays null
        // yet the Handler still gets 998.
        json = json.getObject("data");
        if (json != null) {
            parseResponse(json, holder, innerMessage.what);
        }
        if (tag != null) {
            msg.arg2 = 998;
            tag.sendMessage(msg);
        }
    }

    protected void sendError(int code, String body, Handler tag,
                             Object userData, Message msg) {
        boolean network = false;
        // Only code 6 counts as a network failure: code 6 gives arg2 997, anything else, such as
        // the 8 from ResponseHandler, gives 999.
        switch (code) {
            case 6:
                network = true;
                break;
            default:
                break;
        }

        if (tag != null) {
            msg.arg2 = network ? 997 : 999;
            ResponseHolder holder = new ResponseHolder();
            holder.tag = userData;
            holder.data = body;
            msg.obj = holder;
            tag.sendMessage(msg);
        }

    }

    /**
     * Called with the "data" object and the request code; implementations switch on what and fill
     * holder.data.
     */
    protected abstract void parseResponse(JsonParser json,
                                          ResponseHolder holder, int what);
}
