/*
 * Reads the header of a server JSON reply and acts on its code. Code 200 stores the session id and
 * role and may show an upgrade dialog or a latest-version toast. Code 512 clears the stored user
 * id and starts a login, 515 shows an info dialog, and 517 broadcasts a "nobind" intent.
 * CallbackHandler carries the failed request through that login so that, once the result reaches
 * the main thread, the request can be resubmitted or handed back to LoginManager.
 */
package com.fenvatix.net.response;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.controller.NetControl;
import com.fenvatix.net.http.NetTask;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginManager;

public class ResponseHandler {

    /**
     * Reads the response header, reacts to the server code and returns the error text, or null.
     */
    public static final String handleResponse(JsonParser json, MonitoredManagerInterface manager, PadMessage message, BaseNetResponseHelp listener, NetTask response, NetControl callback) {
        String errStr = null;

        if (json == null) {
            errStr = "接收到空数据";
        } else {
            JsonParser header = json.getJson("header");
            // A reply with no header still counts as valid, returning null, when it carries a data
            // node. It is an error only when both are missing.
            if (header == null) {
                if (json.getJson("data") == null) {
                    errStr = "接收到空数据";
                }
            } else {
                int code = (int) header.getNumber("code");
                // The message is read before the switch, so every listed code, 200 included,
                // returns the server message; only unlisted codes replace it.
                errStr = header.getString("message");
                switch (code) {
                    case 200:
                        if (manager != null) {
                            handleSession(header, manager, message);
                        }
                        break;
                    case 400:
                        // Codes 400, 404, 500, 510, 511 and 513 do nothing beyond returning the
                        // server message.
                        break;
                    case 404:
                        break;
                    case 500:
                        break;
                    case 510:
                        break;
                    case 511:
                        break;
                    case 513:
                        break;
                    case 512:
                        // Re-login is skipped when there is no manager or for request 51, the login
                        // itself. The stored user id is cleared before the login request is sent.
                        if (manager != null && message.what != 51) {
                            MonitoredActivity activity = manager.getMyContext();
                            SettingStore.getInstance().setUserId("");
                            // The handler keeps the failed request, listener, task and controller
                            // so the login outcome can resume the request.
                            CallbackHandler handler = createHandler(activity);
                            handler.setParams(message, listener, response, callback);
                            LoginManager.getInstance().request(handler, activity.getNetControl(), activity);
                        }
                        break;
                    case 515:
                        // Like 200 and 512, codes 515 and 517 act only when there is a manager.
                        if (manager != null) {
                            InfoDialogLauncher.showInfoDialog(manager.getMyContext());
                        }
                        break;
                    case 517:
                        if (manager != null) {
                            Intent intent = new Intent("nobind");
                            manager.getMyContext().sendBroadcast(intent);
                        }
                        break;
                    // Any unlisted code, for example 401, is reported with the empty-data text,
                    // and the server message is dropped.
                    default:
                        errStr = "接收到空数据";
                        break;
                }
            }
        }
        return errStr;

    }

    /**
     * The handler is bound to the main looper, so handleMessage runs on the main thread whichever
     * thread created it.
     */
    public static CallbackHandler createHandler(MonitoredActivity activity) {
        return new CallbackHandler(Looper.getMainLooper(), activity);
    }

    /**
     * Called only for code 200 with a non-null manager. If userRole is missing or unreadable, the
     * catch leaves 0, and the stored role stays unchanged.
     */
    private static void handleSession(JsonParser header, MonitoredManagerInterface manager, PadMessage message) {

        {
            String sid = header.getString("sid");
            RequestSigner.getLoginInfo().setSid(sid);
            int userRole = 0;
            try {
                userRole = (int) header.getNumber("userRole");
            } catch (Exception ex) {

            }
            if (userRole != 0) {
                RequestSigner.getLoginInfo().setRole(userRole);
            }
        }

        // version
        if (header.getBoolean("isUpgrade")) {
            boolean isForce = header.getBoolean("isForceUpgrade");
            String upgradeUrl = header.getString("upgradeUrl");
            String upgradeDesc = header.getString("upgradeDesc");
            MyBaseUtils.ShowAlertDialog(manager, new UpgradeDialog(manager, isForce, upgradeUrl, upgradeDesc));
        } else {
            // With no upgrade offered, only request 889 (the version check) shows a toast; others stay
            // silent.
            if (message.what == 889) {
                manager.showToast("已经是最新版本!");
            }
        }
    }

    /**
     * Receives the login outcome and decides what happens to the request that failed with 512.
     */
    static class CallbackHandler extends Handler {
        private NetControl callback;
        private PadMessage request;
        private BaseNetResponseHelp listener;
        private NetTask response;
        private MonitoredActivity activity;

        public CallbackHandler(Looper looper, MonitoredActivity activity) {
            super(looper);
            this.activity = activity;
        }

        public void setParams(PadMessage request, BaseNetResponseHelp listener, NetTask response, NetControl callback) {
            this.request = request;
            this.listener = listener;
            this.response = response;
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored until setParams has supplied a controller.
            if (callback != null) {
                super.handleMessage(msg);
                // The outcome code arrives in arg2. Codes 997 and 999 attach a fresh handler
                // holding the same request to LoginManager, and 998 resubmits the original request
                // through the controller. Other codes are dropped.
                switch (msg.arg2) {
                    case 997:
                    case 999:
                        CallbackHandler handler = createHandler(activity);
                        handler.setParams(request, listener, response, callback);
                        LoginManager.getInstance().attachHandler(handler, activity);
                        break;
                    case 998:
                        callback.resubmit(response, listener, request);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
