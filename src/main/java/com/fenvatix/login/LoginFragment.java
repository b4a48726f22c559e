/*
 * Password and third-party login screen. A password login is validated, then run as a LoginJob
 * through MyBaseUtils.startBackgroundJob; its runnable sends the request with this fragment's
 * handler. A third-party login first authorizes with QQ, Sina or WEIXIN, keeps the returned
 * profile in loginParams, then runs a phone check that reports to the same handler. Both paths
 * share backgroundJob and netRequest, which cancelBackgroundJobs stops and clears, and
 * LoginFragmentHandler turns each reply into navigation or a toast. A click listener must set
 * loginType before a password login, because LoginJobRunnable reads it when it builds the request.
 */
package com.fenvatix.login;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.socialShare.SocialShareManager;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.Register.CheckVerifyActivity;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;

public class LoginFragment extends MyFragment {

    public final String tag = "com.fenvatix.thridLogin.LoginFragment";

    /**
     * The flag travels in the arguments bundle under "first"; onCreate reads it back, and without
     * arguments firstLogin stays false.
     */
    public static LoginFragment newInstance(boolean isFirstLogin) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("first", isFirstLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    MyFragmentActivity activity;
    private EditText phoneInput;
    private EditText passwordInput;
    boolean firstLogin;
    private View strollView;
    /**
     * Login mode sent with the password request: LoginOptionClickListener sets "1" and
     * ShareOptionClickListener sets "0".
     */
    String loginType;
    com.fenvatix.net.NetResponseHelp.UserNetHandler netHelper;
    /**
     * Request currently in flight, written by LoginJobRunnable and PhoneCheckRunnable and set to
     * null by cancelBackgroundJobs.
     */
    com.fenvatix.net.http.NetTask netRequest;
    /**
     * Third-party profile stored by LoginShareResultListener and later handed to
     * LoginCompleteInfoFragment.
     */
    HashMap<String, String> loginParams;
    UMSocialService socialService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            firstLogin = arguments.getBoolean("first");
        }
        // The cast throws ClassCastException unless the host activity is a MyFragmentActivity.
        activity = (MyFragmentActivity) getActivity();
        this.netHelper = new com.fenvatix.net.NetResponseHelp.UserNetHandler(activity);

        String s = "loginPage";
        // Analytics event recorded each time the fragment is created.
        MobclickAgent.onEvent(activity, s);

        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        String tempWXAppId = "YOUR_WX_APP_ID";
        String tempWXAppSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(getActivity(),
                tempWXAppId, tempWXAppSecret);
        // The WEIXIN handler is registered here, before onCreateView binds the buttons that use
        // the WEIXIN platform.
        wxHandler.addToSocialSDK();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View thisView = inflater.inflate(R.layout.fh20_layout_loginfirst,
                container, false);
        bindViews(thisView);
        return thisView;
    }

    private void bindViews(View rootView) {
        View shareButtons = rootView.findViewById(R.id.fh20_agnet_viewgroup);
        bindThirdPartyButtons(shareButtons);
        strollView = rootView.findViewById(R.id.fh20_strollkj);
        strollView.setOnClickListener(new StrollClickListener(this));

        phoneInput = (EditText) rootView.findViewById(R.id.login_input_phone);
        // Prefills the stored username while keeping the cursor state, then moves the cursor to
        // the end of the text.
        phoneInput.setTextKeepState(SettingStore.getInstance().getUsername());
        phoneInput.setSelection(phoneInput.length());
        passwordInput = (EditText) rootView
                .findViewById(R.id.login_input_password);
        final View loginButton = rootView
                .findViewById(R.id.login_login_button);
        final View regisButton = rootView
                .findViewById(R.id.login_login_register);
        final View findButton = rootView
                .findViewById(R.id.login_find_password);
        final View smsLogin = rootView.findViewById(R.id.login_by_sms);

        // One listener serves all four views and tells them apart by identity.
        LoginOptionClickListener listener = new LoginOptionClickListener(this, loginButton, regisButton, findButton, smsLogin);

        loginButton.setOnClickListener(listener);
        regisButton.setOnClickListener(listener);
        findButton.setOnClickListener(listener);
        smsLogin.setOnClickListener(listener);

    }

    // goto Maintab
    final void openMainTab() {
        MainTabelActivity.start(activity, 0);
    }

    /**
     * Receives profiles from every third-party login path and starts the phone check.
     */
    SocialShareManager.ShareResultListener shareListener = new LoginShareResultListener(this);

    /**
     * Created while the fragment is constructed, so it uses the Looper of the constructing thread.
     * Replies to both the password login and the phone check arrive here.
     */
    Handler handler = new LoginFragmentHandler(this);

    // requesting the login
    final void login() {
        // The phone is checked first. On any failed check a toast is shown and no job or request
        // starts.
        String phone = phoneInput.getText().toString();
        if (!KeyboardUtils.isPhoneNumber(phone)) {
            activity.showToast("手机号码输入有误!");
            return;
        }
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            activity.showToast("密码为空!");
            return;
        }
        // Only the earlier job is stopped: cancelling its request would post a cancel reply
        // whose handling cancels the new job and request too.
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        LoginJob loginjob = new LoginJob(this, phone, password);
        // The returned handle is the one cancelBackgroundJobs later stops.
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, loginjob);
    }

    void openRegisterVerify(boolean isFirstLogin) {
        // Register passes true and find-password passes false, which select the codes 10 and 20.
        CheckVerifyActivity.start(activity, isFirstLogin ? 10 : 20);
    }

    /**
     * LoginFragmentHandler passes its shouldActive value as isFirstLogin, while the fragment's own
     * firstLogin goes as the second argument.
     */
    final void showNextFragment(boolean isFirstLogin) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, LoginCompleteInfoFragment.newInstance(loginParams, firstLogin, isFirstLogin));
        // The back-stack entry lets Back remove the added fragment and show this one again.
        transaction.addToBackStack("");
        transaction.commit();
    }

    final void runPhoneCheck() {
        // runWithDialog cancels both the current job and the in-flight request before it starts.
        runWithDialog(new PhoneCheckRunnable(this));
    }

    private void bindThirdPartyButtons(View view) {
        final View tencentButton = view.findViewById(R.id.fh20_tencent_view);

        final View sinaButton = view.findViewById(R.id.fh20_sina_view);

        final View weixinButton = view.findViewById(R.id.fh52_wode_weixin_icon);

        ShareOptionClickListener listener = new ShareOptionClickListener(this, tencentButton, sinaButton, weixinButton);
        tencentButton.setOnClickListener(listener);
        sinaButton.setOnClickListener(listener);
        weixinButton.setOnClickListener(listener);
    }

    final void authorizeWeixin() {
        // On success WeixinAuthListener fetches the profile, which ends in shareListener and then
        // runPhoneCheck.
        this.socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener(this));
    }

    private MyBaseUtils.StopBackgroundJob backgroundJob;

    /**
     * Runs for every handler reply and before each new dialog job. Setting netRequest to null
     * keeps a second call from cancelling the same task again.
     */
    final void cancelBackgroundJobs() {
        MyBaseUtils.StopBackgroundJob stopbackgroundjob = backgroundJob;
        if (stopbackgroundjob != null) {
            stopbackgroundjob.stop();
        }
        com.fenvatix.net.http.NetTask nettask = netRequest;
        if (nettask != null) {
            nettask.cancel();
            netRequest = null;
        }

    }

    private void runWithDialog(Runnable runnable) {
        cancelBackgroundJobs();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new LoadingJob(this, runnable));
    }

    private final String wxAppId = "YOUR_WX_APP_ID";

    private final String wxAppSecret = "YOUR_WX_APP_SECRET";

    @Override
    public void onReleaseSource() {
    }

}
