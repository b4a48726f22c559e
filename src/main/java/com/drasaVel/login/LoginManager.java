/*
 * Keeps one LoginManager on the application object and routes a login request either to a
 * third-party login task or to SMS login. request clears any earlier handler and calls doRequest,
 * which asks UserNetHandler.thirdLogin for a task. When no task comes back, it stores the caller's
 * handler and launches SMS login. notifyLogin or notifyMobileLogin later tells that handler the
 * outcome. The role and setting getters read RequestSigner and SettingStore directly.
 */
package com.drasaVel.login;

import android.os.Handler;
import android.os.Message;

import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.net.controller.NetControl;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.SmsLoginLauncher;

public class LoginManager {

    public final String tag = ".LoginManager";
    /**
     * One-shot target for the login result: set by attachHandler, cleared by request and by each
     * notify call.
     */
    private Handler handler;
    /**
     * Built on the first doRequest with that call's activity and reused afterwards, even for a
     * different activity.
     */
    private UserNetHandler netHelper;

    private LoginManager() {
    }

    public static LoginManager getInstance() {

        // Created lazily on the first call; later calls return the same instance from the
        // application object.
        if (MyApplication.getApplication().mloginManager == null)
            MyApplication.getApplication().mloginManager = new LoginManager();
        return MyApplication.getApplication().mloginManager;
    }

    /**
     * Notifies the attached handler once (what 51, arg2 998), then drops it. A later call of this
     * or notifyMobileLogin sends nothing, and with no handler this does nothing.
     */
    public void notifyLogin() {
        Message m;
        if (handler != null) {
            m = Message.obtain();
            m.arg2 = 998;
            m.what = 51;
            handler.sendMessage(m);
            handler = null;
            // Set only when a result was actually delivered; with no handler attached it stays
            // untouched.
            MyApplication.upDataUser=true;
        }
    }

    /**
     * Same as notifyLogin but with what 52.
     */
    public void notifyMobileLogin() {
        Message m;
        if (handler != null) {
            m = Message.obtain();
            m.arg2 = 998;
            m.what = 52;
            handler.sendMessage(m);
            handler = null;
            MyApplication.upDataUser=true;
        }
    }

	/*
     * ********************************** 业务请求
	 * *********************************
	 */

    public void attachHandler(Handler mhandler, MonitoredActivity mAct) {
        getInstance().handler = mhandler;
        SmsLoginLauncher.launch(mAct);
    }

    public void request(Handler mhandler, NetControl netcontrol,
                        final MonitoredManagerInterface mAct) {
        // Clearing first means a notify that arrives before the new request attaches a handler
        // sends nothing.
        getInstance().handler = null;
        getInstance().doRequest(netcontrol, mAct, mhandler);

    }
    private void doRequest(NetControl netcontrol,
                           final MonitoredManagerInterface mAct, Handler mhandler) {
        if (netHelper == null)
            netHelper = new UserNetHandler(mAct);
        NetTask loginRequest = netHelper.thirdLogin(mhandler, null);
        // SMS login is launched only when thirdLogin returns null.
        if (loginRequest == null) {
            attachHandler(mhandler,
                    mAct.getMyContext());
        }
    }
    public void release() {

    }

    /** The stored role: 1 to 4, or 0 for none. */
    public int getUserType() {
        return RequestSigner.getLoginInfo().getUserType();
    }

    /**
     * Returns the same value as getUserType.
     */
    public int getRoleType() {
        return RequestSigner.getLoginInfo().getUserType();
    }

    /**
     * Also returns the same value as getUserType.
     */
    public int getUserRole() {
        return RequestSigner.getLoginInfo().getUserType();
    }

    public boolean isMessageEnabled() {
        return SettingStore.getInstance().isMessageState();
    }

    public boolean isBindMobile() {
        return RequestSigner.getLoginInfo().isBound();
    }

    public String getUserAgentTag() {
        return RequestSigner.getClientInfo().getUserAgentTag();
    }
}
