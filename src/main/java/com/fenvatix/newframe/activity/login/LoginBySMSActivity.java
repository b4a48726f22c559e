/*
 * Runs the SMS-code login screen and also offers QQ, Sina and WeChat login. start and createIntent
 * both carry an isFirst flag. onCreate reads that flag, inflates the layout and runs initViews,
 * which hands each clickable view to listener objects that are given this activity. Sending a code
 * and logging in validate the inputs, then post them through RequestParams to callback objects
 * built around this activity. The send button's countdown lives in countdownSeconds: each
 * non-negative pass through updateSendCountdown schedules a noCountdown message one second later,
 * and onDestroy cancels any pending one.
 */
package com.fenvatix.newframe.activity.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.AccountApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.activity.checkverify.CheckVerfiyActivity;
import com.fenvatix.newframe.http.RequestOptions;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.common.util.DensityUtil;
import com.drasaVel.manager.LoginManager2;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * 验证码快捷登陆页面（登陆首页）
 */
public class LoginBySMSActivity extends MybaseActivity {

    /**
     * @param isFirst 标记是否是从应用启动进入的 true是
     */
    public static void start(Context context, boolean isFirst) {
        // FLAG_ACTIVITY_NEW_TASK allows launching from a non-activity Context, and CLEAR_TOP
        // finishes activities stacked above an existing instance instead of adding a second copy.
        Intent intent = new Intent(context, LoginBySMSActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Builds the same intent as start but returns it without launching it, so the extras and flags
     * of both methods must be kept in step.
     */
    public static Intent createIntent(Context context, boolean isFirst) {
        Intent intent = new Intent(context, LoginBySMSActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Self-reference set first in onCreate and used as the Context for toasts, ShareHelper and
     * other screens.
     */
    LoginBySMSActivity activity;

    // 短信登陆页内容区域
    private View contentView;

    private EditText phoneInput; // 手机号
    private EditText verifyInput; // 验证码输入框
    TextView sendVerifyButton; //点击获取验证码
    TextView loginButton; // 登录按钮
    TextView loginByPasswordView; // 账号密码登录
    TextView registerView; // 注册
    boolean isFirst; // 是否是从应用启动时进入的
    View strollView; // 跳过登录
    // ------------------------

    HashMap<String, String> userInfo; // 从第三方登录取得的用户信息的Map

    /**
     * Re-read from phoneInput at the start of both sendVerifyCode and smsLogin, so it always holds
     * the text checked most recently.
     */
    String phone;

    /**
     * updateSendCountdown treats any negative value as idle, meaning the button is clickable and
     * shows its normal label.
     */
    int countdownSeconds;

    /**
     * Assigned in onCreate, and dereferenced by qqLogin, weixinLogin and onActivityResult, so
     * those must not run before onCreate.
     */
    private UMShareAPI shareApi = null;

    // === 第三方相关
    // 第三方登录回调
    private ShareHelper.ShareListener shareCallback = new ShareResultCallback(this);
    private final String pendingName = "";
    private final String pendingAccount = "";
    // ================


    // ===== 带短信验证码登录的handler
    private final int countdownTotal = 60; // 60秒
    /**
     * The message code used for countdown ticks; onDestroy removes messages with exactly this
     * code.
     */
    private final int noCountdown = -100;

    /**
     * Messages posted here keep arriving until they are removed, which is why onDestroy clears
     * them.
     */
    private Handler handler = new CountdownHandler(this);
    // ====== 带短信验证码登录的handler结束


    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        Intent intent = getIntent();
        // When there is no intent or no extra, isFirst stays false.
        if (intent != null) {
            isFirst = intent.getBooleanExtra("isFirst", false); // 是否是从应用启动时进入的
        }
        //============ 友盟第三方 ================
        shareApi = new ShareHelper(activity, null).getShareApi();
        //======== 短信登录 =============

        contentView = inflater.inflate(R.layout.fh54_layout_loginsms, getContentContainer(), false);
        setMyContentView(contentView);
        hideHead();
        // initViews looks up every view inside contentView, so the layout must already be inflated
        // when it runs.
        initViews();
        initData();
    }

    /**
     * 初始化所有显示控件
     */
    protected void initViews() {
        //=================带短信验证码登录的View============================
        phoneInput = (EditText) contentView.findViewById(R.id.login_input_phone);
        // Pre-fills the phone field with the last number LoginManager2 stored; setTextKeepState
        // keeps the current selection state.
        String lastPhone = LoginManager2.getInstance().getLastPhone();
        phoneInput.setTextKeepState(lastPhone);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        verifyInput = (EditText) contentView.findViewById(R.id.login_input_verify);
        sendVerifyButton = (TextView) contentView.findViewById(R.id.fh54_send_Verify);
        loginButton = (TextView) contentView.findViewById(R.id.fh54_login_button);
        loginByPasswordView = (TextView) contentView.findViewById(R.id.login_by_password);
        registerView = (TextView) contentView.findViewById(R.id.login_login_register);
        strollView = contentView.findViewById(R.id.fh20_strollkj);
        View shareView = contentView.findViewById(R.id.fh20_agnet_viewgroup);
        initShareViews(shareView);

        // One listener serves all five views, so it has to tell them apart by the view that was
        // clicked.
        ClickListener listener = new ClickListener(this);
        sendVerifyButton.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        loginByPasswordView.setOnClickListener(listener);
        registerView.setOnClickListener(listener);
        strollView.setOnClickListener(listener);
    }

    protected void initData() {

    }

    /**
     * An invalid number only produces a toast. A valid number greys the button right away and
     * posts username plus type "other" to the SMS login code URL.
     */
    final void sendVerifyCode() {
        phone = phoneInput.getText().toString();
        boolean isPhone = DensityUtil.isPhoneNumber(phone);
        if (!isPhone) {
            ToastUtil.show(activity, "");
        } else {// 手机号有效才往下走
            // The button is only greyed here, not made unclickable; clickability is switched back
            // on by updateSendCountdown once the count is negative.
            sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            Log.i("", "goGetSMSLoginVerifyCode...");
            RequestParams params = new RequestParams();
            params.put("username", phone);
            params.put("type", "other");
            params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.getSmsLoginVerifyCodeUrl(), new SendVerifyCallback(this));
        }
    }

    /**
     * Checks run in order: an empty code first, then the phone number, then the code's format with
     * a required length of exactly 6. Only when all pass is the dialog shown and account plus
     * verifyNum posted.
     */
    final void smsLogin() {
        Log.i("", "smsLogin...");
        phone = phoneInput.getText().toString();
        String verify = verifyInput.getText().toString();
        if (TextUtils.isEmpty(verify)) {
            ToastUtil.show(activity, "");
            // Only the empty-code case highlights the code field; the other failures just toast.
            DensityUtil.highlightError(verifyInput);
        } else if (!DensityUtil.isPhoneNumber(phone)) {
            ToastUtil.show(activity, "");
        } else if (verify.matches("") && verify.length() == 6) {
            dialog.show();
            RequestParams params = new RequestParams();
            params.put("account", phone);
            params.put("verifyNum", verify);
            params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.getSmsLoginUrl(), new SmsLoginCallback(this));
        } else {
            ToastUtil.show(activity, "");
        }
    }

    /**
     * 进入信息填写页
     */
    final void gotoCompleteInfo() {
        // Passes the third-party userInfo map and isFirst on to the profile completion screen.
        LoginCompleteActivity.start(activity, userInfo, isFirst);
    }

    /**
     * 更新发送验证码按钮的显示样式：可点的，或倒计时中不可点的
     * 总开关，以及倒计时的按钮样式扭转都是在此控制
     */
    final void updateSendCountdown() {
        // Starting from 3, successive calls show 3, 2, 1 and 0, and the fifth call sees -1 and
        // restores the clickable button with its original text.
        if (countdownSeconds < 0) {
            sendVerifyButton.setClickable(true);
            sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg);
            sendVerifyButton.setText(R.string.register_send_Verify);
        } else {
            sendVerifyButton.setBackgroundResource(R.drawable.button_round_bg_aaaaaa);
            // The next tick is scheduled before the decrement, so a tick is still queued on the
            // pass that shows 0.
            handler.sendEmptyMessageDelayed(noCountdown, 1000L);
            // The post-decrement shows the current value and stores one less for the next call.
            String text = String.format(activity.getResources().getString(R.string.student_seconddes), countdownSeconds--);
            sendVerifyButton.setText(text);
        }
    }

    // ========= 友盟第三方登录相关  ===========
    private void initShareViews(View view) {
        View tencentView = view.findViewById(R.id.fh20_tencent_view);
        View sinaView = view.findViewById(R.id.fh20_sina_view);
        View weixinView = view.findViewById(R.id.fh52_wode_weixin_icon);

        // The listener receives all three views so it can match the clicked view to a platform.
        ShareClickListener listener = new ShareClickListener(this, tencentView, sinaView, weixinView);
        tencentView.setOnClickListener(listener);
        sinaView.setOnClickListener(listener);
        weixinView.setOnClickListener(listener);
    }


    final void qqLogin() {
        // QQ and WeChat login first check through shareApi that the app is installed and otherwise
        // only toast; Sina login skips that check.
        if (shareApi.isInstall(this, SHARE_MEDIA.QQ)) {
            ShareHelper.login(activity, SHARE_MEDIA.QQ, shareCallback);
        } else {
            ToastUtil.show(activity, "");
        }
    }

    final void sinaLogin() {
        ShareHelper.login(activity, SHARE_MEDIA.SINA, shareCallback);
    }

    final void weixinLogin() {
        if (shareApi.isInstall(this, SHARE_MEDIA.WEIXIN))
            ShareHelper.login(activity, SHARE_MEDIA.WEIXIN, shareCallback);
        else
            ToastUtil.show(activity, "");
    }

    /**
     * 用第三方账号信息请求登录
     */
    final void gotoLogin() {
        // account and type come from LoginManager2, while nick and head_portrait are read from
        // userInfo, so userInfo must be non-null before this runs.
        Log.i("", "gotoLogin...");
        String account = LoginManager2.getInstance().getThirdAccount();
        String type = LoginManager2.getInstance().getThirdType();
        dialog.show();
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("type", type);
        params.put("nick", userInfo.get("name"));
        params.put("", userInfo.get(""));
        params.put("head_portrait", userInfo.get("head_image"));
        params.setOptions(new RequestOptions());
        params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.getOtherPlatformLoginUrl(), new ThirdLoginCallback(this));
    }

    /**
     * 跳转到输入验证码的注册页面
     */
    final void gotoCheckVerify() {
        CheckVerfiyActivity.start(activity, isFirst);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 102 returning 103 closes this screen. Every result is still forwarded to
        // shareApi afterwards so the UMeng SDK gets its login results.
        if (requestCode == 102 && resultCode == 103) {
            activity.finish();
        }
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops queued countdown ticks so that none reach the button after the activity is
        // destroyed.
        handler.removeMessages(noCountdown);
        super.onDestroy();
    }
}
