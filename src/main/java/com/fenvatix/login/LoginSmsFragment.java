/*
 * SMS-code login screen that offers the same QQ, Sina and WEIXIN login buttons. Requesting a code
 * and submitting one each validate the input first, then run a task through
 * MyBaseUtils.startBackgroundJob with a progress message. A countdown on the send button runs by
 * updateCountdown posting a delayed message to countdownHandler each second while countdown is not
 * negative. backgroundJob and netRequest hold the running work, and onReleaseSource removes
 * pending ticks and cancels both.
 */
package com.fenvatix.login;

import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;
import com.fenvatix.socialShare.QqLoginTools;
import com.fenvatix.socialShare.SocialShareManager;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;

public class LoginSmsFragment extends MyFragment {

    public final String tag = getClass().getSimpleName();

    public static LoginSmsFragment newInstance() {
        LoginSmsFragment loginsms = new LoginSmsFragment();

        return loginsms;
    }

    private View rootView;
    MyFragmentActivity activity;
    /**
     * Seconds left on the send button; updateCountdown shows the value, then decrements it.
     */
    int countdown;
    private EditText phoneInput;
    private EditText verifyInput;
    TextView sendVerifyButton;
    TextView loginButton;
    TextView passwordLoginButton;
    TextView registerButton;
    View strollView;
    com.fenvatix.net.NetResponseHelp.UserNetHandler netHelper;
    /**
     * Request in flight, set to null by cancelBackgroundJobs.
     */
    com.fenvatix.net.http.NetTask netRequest;
    /**
     * Read from the input each time a code is requested or submitted.
     */
    String phone;
    UMSocialService socialService;
    HashMap<String, String> loginParams;
    String loginType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host activity is a MyFragmentActivity.
        activity = (MyFragmentActivity) getActivity();
        netHelper = new com.fenvatix.net.NetResponseHelp.UserNetHandler(activity);

        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        String tempWXAppId = "YOUR_WX_APP_ID";
        String tempWXAppSecret = "YOUR_WX_APP_SECRET";
        UMWXHandler wxHandler = new UMWXHandler(activity,
                tempWXAppId, tempWXAppSecret);
        wxHandler.addToSocialSDK();

    }

    public View onCreateView(LayoutInflater localLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {

        rootView = localLayoutInflater.inflate(R.layout.fh54_layout_loginsms, paramViewGroup, false);

        // The views are looked up here because onActivityCreated attaches listeners to them
        // afterwards.
        initViews();

        return rootView;
    }

    // update the countdown timer
    final void updateCountdown() {
        // Below zero the button is restored and no tick is scheduled, which ends the loop.
        if (countdown < 0) {
            sendVerifyButton.setClickable(true);
            sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
            sendVerifyButton.setText(R.string.register_send_Verify);
        } else {
            sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            // Schedules the next tick one second later; onReleaseSource removes it.
            countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
            // The post-decrement shows the current value first. With countdown at 2 the ticks show
            // 2, 1 and 0, and the next call sees -1 and restores the button.
            String text = String.format(activity.getResources().getString(R.string.student_seconddes), countdown--);
            sendVerifyButton.setText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One listener handles all five views. It is attached here, after initViews found them in
        // onCreateView.
        final RegisterClickListener listener = new RegisterClickListener(this);
        sendVerifyButton.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        passwordLoginButton.setOnClickListener(listener);
        registerButton.setOnClickListener(listener);
        strollView.setOnClickListener(listener);
    }

    /**
     * Receives the delayed countdown messages posted by updateCountdown.
     */
    Handler countdownHandler = new RegisterHandler(this);

    private final int countdownSeconds = 60;

    /**
     * Message code of a countdown tick, also used to remove pending ticks.
     */
    private final int countdownMessage = -100;

    // sending the verification code
    final void requestVerifyCode() {
        phone = phoneInput.getText().toString();
        if (!KeyboardUtils.isPhoneNumber(phone)) {
            activity.showToast("手机号码输入有误!");
            return;
        }
        // The button is greyed before the request; updateCountdown restores it once countdown
        // falls below zero.
        sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
        runWithDialog(new SendOtherCodeTask(this), "正在获取验证码...");
    }

    // sending the login request
    final void submitSmsLogin() {
        phone = phoneInput.getText().toString();

        String verifyCode = verifyInput.getText().toString();
        // An empty code also moves focus to the verify input for retyping.
        if (TextUtils.isEmpty(verifyCode)) {
            activity.showToast("请输入验证码");
            KeyboardUtils.focusInput(verifyInput);
            return;
        } else if (!(verifyCode.matches("\\d+\\.{0,1}\\d*") && (verifyCode.length()
                == 6))) {
            activity.showToast("请正确输入验证码");
            return;
        }


        runWithDialog(new SendCodeTask(this, verifyCode), "短信登陆...");
    }

    private MyBaseUtils.StopBackgroundJob backgroundJob;

    private void runWithDialog(Runnable runnable, String mess) {
        // Unlike runJob, this does not call cancelBackgroundJobs first, so the earlier handle is
        // replaced without being stopped.
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new RequestJob(this, mess, runnable));
    }

    private final String wxAppId = "YOUR_WX_APP_ID";

    private final String wxAppSecret = "YOUR_WX_APP_SECRET";

    private void initViews() {
        phoneInput = (EditText) rootView.findViewById(R.id.login_input_phone);
        // Prefills the stored username while keeping the cursor state.
        phoneInput.setTextKeepState(SettingStore.getInstance().getUsername());
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        verifyInput = (EditText) rootView.findViewById(R.id.login_input_verify);
        sendVerifyButton = (TextView) rootView.findViewById(R.id.fh54_send_Verify);
        loginButton = (TextView) rootView.findViewById(R.id.fh54_login_button);
        passwordLoginButton = (TextView) rootView.findViewById(R.id.login_by_password);
        registerButton = (TextView) rootView.findViewById(R.id.login_login_register);
        strollView = rootView.findViewById(R.id.fh20_strollkj);
        View shareButtons = rootView.findViewById(R.id.fh20_agnet_viewgroup);
        bindShareButtons(shareButtons);
    }

    final void requestThirdLogin() {
        // runJob cancels the current job and request before it starts this one.
        runJob(new RequestTask(this));
    }

    private void bindShareButtons(View rootView) {
        final View sinaWeibo;
        final View qqButton = rootView.findViewById(R.id.fh20_tencent_view);
        sinaWeibo = rootView.findViewById(R.id.fh20_sina_view);
        final View weixin = rootView.findViewById(R.id.fh52_wode_weixin_icon);

        // One listener receives all three buttons, which are passed in so it can compare them.
        TabClickListener loginButtonClickListener = new TabClickListener(this, qqButton, sinaWeibo, weixin);
        qqButton.setOnClickListener(loginButtonClickListener);
        sinaWeibo.setOnClickListener(loginButtonClickListener);
        weixin.setOnClickListener(loginButtonClickListener);
    }

    // start the check activity
    final void openCheckVerify() {
        Intent intent = new Intent(activity, CheckVerfiyActivity.class);
        startActivity(intent);
    }

    final void openLoginActivity() {
        LoginActivity.startComplete(activity, true, true);
    }

    private void runJob(Runnable runnable) {
        cancelBackgroundJobs();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new RegisterLoadingJob(this, runnable));
    }

    // login with the wechat
    final void loginWithWeixin() {
        UMSocialService service = this.socialService;
        // The SSO handler is looked up by request code, and authorization starts only when its
        // client is installed; otherwise a toast is shown.
        UMSsoHandler wxHandler = service.getConfig().getSsoHandler(10086);
        if (wxHandler.isClientInstalled()) {
            authorizeWeixin();
        } else {
            activity.showToast("您尚未安装微信");
        }
    }

    /**
     * Shared result callback for the QQ and Sina paths.
     */
    SocialShareManager.ShareResultListener shareListener = new ShareResultCallback(this);

    // login with the qq
    final void loginWithQq() {
        new QqLoginTools(activity).login(shareListener);
    }

    // login with the sina
    final void loginWithSina() {
        SocialShareManager.authorizeMedia(activity, SHARE_MEDIA.SINA, shareListener);
    }

    private void authorizeWeixin() {
        // WeixinAuthListener2 receives the authorization result.
        this.socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new WeixinAuthListener2(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSocialService service = socialService;
        // Activity results are forwarded so the social SDK can finish an authorization started
        // from this fragment. Request codes without a registered handler are ignored.
        UMSsoHandler ssoHandler = service.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onReleaseSource() {
        // Removing pending ticks first keeps updateCountdown from running on a released fragment.
        countdownHandler.removeMessages(countdownMessage);
        cancelBackgroundJobs();
    }

    /**
     * Stops the dialog job and cancels the request. Setting netRequest to null keeps a second call
     * from cancelling the same task again.
     */
    final void cancelBackgroundJobs() {
        MyBaseUtils.StopBackgroundJob stopBackgroundJob = backgroundJob;
        if (stopBackgroundJob != null) {
            stopBackgroundJob.stop();
        }
        com.fenvatix.net.http.NetTask netTask = netRequest;
        if (netTask != null) {
            netTask.cancel();
            netRequest = null;
        }

    }
}
