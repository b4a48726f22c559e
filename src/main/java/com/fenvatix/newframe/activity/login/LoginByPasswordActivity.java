/*
 * Runs the password login screen and its other entry points. A password login checks the phone
 * format and a non-empty password, saves both through LoginManager2, encrypts the password and
 * posts it with type "1". Quick login instead posts the stored account and login type. Third-party
 * login is wired through ShareHelper and the UMShareAPI it provides, and onActivityResult passes
 * every result back to that API. Other buttons open the verification screen for registration or
 * password recovery, or the SMS login screen.
 */
package com.fenvatix.newframe.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.utils.common.EncryptUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.request.LoginRequestOption;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.newframe.maintab.NewMainTabActivity;
import com.fenvatix.net.api.AccountApiUrls;
import com.lidroid.xutils.http.client.HttpRequest;
import com.drasaVel.Register.CheckVerifyActivity;
import com.drasaVel.manager.LoginManager2;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

public class LoginByPasswordActivity extends MybaseActivity {

	private View contentView;
	private View strollView;

	private EditText phoneEdit;
	private EditText passwordEdit;
	
	HashMap<String,String> loginParams;

	LoginByPasswordActivity activity;

	/**
	 * Read from the launch extra and passed on to LoginCompleteActivity; defaults to false when
	 * the extra is absent.
	 */
	boolean isFirst;

	String accountName;
	public static void launch(Context context, boolean isFirst){
		Intent intent = new Intent(context, LoginByPasswordActivity.class);
		intent.putExtra("isFirst", isFirst);
		// NEW_TASK lets a non-Activity Context start this screen, and CLEAR_TOP clears any
		// activities above an existing instance.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=LoginByPasswordActivity.this;
		Intent mainIntent=getIntent();
		if (mainIntent!=null){
			isFirst=mainIntent.getBooleanExtra("isFirst",false);
		}
		// Must be set before any activity result arrives, since onActivityResult calls shareApi
		// without a null check.
		shareApi= new ShareHelper(activity, null).getShareApi();

		contentView = inflater.inflate(R.layout.fh20_layout_loginfirst, getContentContainer(), false);// 得到布局文件
		setMyContentView(contentView);
		hideHead();
		
		initViews();
		afterInit();
	}

	protected void afterInit(){}
	protected void initViews(){

		initThirdPartyLogin(contentView.findViewById(R.id.fh20_agnet_viewgroup));
		
		strollView=contentView.findViewById(R.id.fh20_strollkj);
		strollView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				quickLogin();
			}
		});
		
		phoneEdit=(EditText) contentView.findViewById(R.id.login_input_phone);
		// Prefills the last saved phone number and puts the cursor after it.
		phoneEdit.setTextKeepState(LoginManager2.getInstance().getPhone());
		phoneEdit.setSelection(phoneEdit.length());
		passwordEdit=(EditText) contentView.findViewById(R.id.login_input_password);
		
		View loginView=contentView.findViewById(R.id.login_login_button);
		View registerView=contentView.findViewById(R.id.login_login_register);
		View findPwdView=contentView.findViewById(R.id.login_find_password);
		View loginBySmsView=contentView.findViewById(R.id.login_by_sms);
		// A single listener serves all four buttons and branches on the view id.
		OnClickListener loginOnClickListener=new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int id=v.getId();
				if (id==R.id.login_login_button){
					//登录
					loginWithPassword();
				}else if(id==R.id.login_login_register){
					
					gotoVerify(true);
					
				}else if(id==R.id.login_find_password){
					
					gotoVerify(false);
					
				}else if(id ==R.id.login_by_sms){

					// Opens the SMS login screen with -1 as its argument.
					LoginActivity.start(LoginByPasswordActivity.this,-1);
				}
			}
		};
		loginView.setOnClickListener(loginOnClickListener);
		registerView.setOnClickListener(loginOnClickListener);
		findPwdView.setOnClickListener(loginOnClickListener);
		loginBySmsView.setOnClickListener(loginOnClickListener);

	}
	private final String wechatAppId="YOUR_WECHAT_APP_ID";
	private final String wechatAppSecret="YOUR_WECHAT_APP_SECRET";
	/**
	 * Starts as null and is replaced in onCreate by the ShareHelper's API before the screen can
	 * get results.
	 */
	private  UMShareAPI shareApi=null;

	/**
	 * 初始化第三方登录View
	 * @param groupView
	 */
	private void initThirdPartyLogin(View groupView){
		View qqLoginView=groupView.findViewById(R.id.fh20_tencent_view);
		View sinaLoginView=groupView.findViewById(R.id.fh20_sina_view);
		View weixinLoginView=groupView.findViewById(R.id.fh52_wode_weixin_icon);
		// All three platform views share one listener, which receives the three views to tell
		// which one was tapped.
		OnClickListener loginOnClickListener=new ThirdPartyLoginClickListener(this, qqLoginView, sinaLoginView, weixinLoginView);
		qqLoginView.setOnClickListener(loginOnClickListener);
		sinaLoginView.setOnClickListener(loginOnClickListener);
		weixinLoginView.setOnClickListener(loginOnClickListener);
	}
 ShareHelper.ShareListener loginListener = new PlatformLoginListener(this);

    /**
     * Logs in with the account and login type that LoginManager2 has stored, not with the text in
     * the input fields.
     */
    final void quickLogin(){
	    Log.i("zhl", "gotoLogin...");
	    String account=LoginManager2.getInstance().getAccount();
	    String type=LoginManager2.getInstance().getLoginType();
	    dialog.show();
	    RequestParams params = new RequestParams();
	    params.put("account", account);
	    params.put("type", type);
	    params.setOption(new LoginRequestOption());
	    params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.loginUrl(), new QuickLoginCallback(this));
    }

	/**
	 * 登录
	 */
	final void loginWithPassword() {
		//获取用户名
		String phoneNun = phoneEdit.getText().toString();
		//手机号是否正确
		if (!DensityUtil.isMobileNumber(phoneNun)) {
			ToastUtil.show(activity, "手机号码输入有误!");
			return;
		}
		//获取输入的密码
		String password = passwordEdit.getText().toString();
		//密码是否为空
		if (TextUtils.isEmpty(password)) {
			ToastUtil.show(activity, "密码为空!");
			return;
		}

		// Checks run in order, phone format first and then an empty password, and each failure
		// shows a toast and sends nothing.
		Log.i("zhl","gotoSelfLogin...");
      if (dialog!=null&&!dialog.isShowing())dialog.show();
		// The typed phone and password are stored before the request is sent, so they stay stored
		// even if the login fails.
		LoginManager2.getInstance().savePassword(password);
		LoginManager2.getInstance().savePhone(phoneNun);

		// Only the value sent to the server goes through EncryptUtils.encrypt; the stored copy
		// above is the typed text.
		password = EncryptUtils.encrypt(password);

		RequestParams params = new RequestParams();
		params.put("account", phoneNun);
		// Type "1" marks this as a password login, unlike quickLogin, which sends the stored type.
		params.put("type", "1");
		params.put("password", password);
		params.setOption(new LoginRequestOption());
		params.send(HttpRequest.HttpMethod.POST, AccountApiUrls.loginUrl(), new PasswordLoginCallback(this));
	}

	private void gotoVerify(boolean isRegister){
		// Register opens the verification screen with code 10 and password recovery with code 20.
		CheckVerifyActivity.start(activity, isRegister?10:20);
	}

	final void gotoMainTab(){
		NewMainTabActivity.start(activity, 2);
	}

	final void gotoLoginComplete(){
      // loginParams is not assigned in this class, so it has to be set before this call for
      // LoginCompleteActivity to receive any values.
      LoginCompleteActivity.start(activity,loginParams,isFirst);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 101 for request 100 closes this screen; the result is still passed on to
		// shareApi below.
		if(requestCode == 100 && resultCode == 101){
            activity.finish();
		}
     // Every result is passed to the share API, which UMShareAPI needs in order to finish a
     // third-party authorization.
     shareApi.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	protected void onDestroy() {
		// Dismisses the base progress dialog that the login requests may have left showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		super.onDestroy();
	}
}
