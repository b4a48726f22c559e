/*
 * Shows the payment-method choice for an existing order. loadData either redirects to the order
 * centre or asks the network helper for the order's pay info, and PayOrderHandler turns the reply
 * into bindPayInfo or showError. bindPayInfo fills the order summary and wires the wallet, Alipay,
 * WeChat and bank remittance options. The wallet option opens VerificationCodeDialog.
 * initRefreshView is the shared reset: it stops the current background job and cancels the pending
 * query before new work starts.
 */
package com.fenvatix.modulepay.courseorder;

import android.mysupport.v4.app.MyFragmentActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

public class PayWayOrderPlaceFragment extends BaseScrollViewFragment implements MessageListener{
	public final String logTag = "com.fenvatix.modulepay.institution.InstitutionAndTeacherCoursesPayWayOrderPlacePage";
    PageFrame pageFrame;
    /**
     * Last value passed to bindPayInfo; hasData, bindPayMethods and VerificationCodeDialog read
     * it.
     */
    com.fenvatix.baseData.pay.InitPayResData payInfo;
    PayNetResponse netHelper;
    /**
     * Handle of the in-flight pay-info query; initRefreshView cancels it and sets it back to null.
     */
    NetTask pendingRequest;
    private View contentView;
    IWXAPI wxApi;

    private String orderId;
    private String isPay;

    /**
     * Target of the queryAccountInfo reply, handled by PayOrderHandler.
     */
    private Handler messageHandler = new PayOrderHandler(this) ;
    Handler resultHandler = new AlipayResultHandler(this);
    /**
     * Set by VerificationCodeDialog.runBackgroundJob so that initRefreshView can stop the running
     * job.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;

	/**
	 * The arguments go in under "order_id" and "is_pay", the keys onCreate reads back.
	 */
	public static PayWayOrderPlaceFragment newInstance(String orderId, String isPay) {
        PayWayOrderPlaceFragment fragment = new PayWayOrderPlaceFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("is_pay", isPay);
        fragment.setArguments(args);
        return fragment;
    }

    public PayWayOrderPlaceFragment() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		netHelper = new PayNetResponse(activity);
		MobclickAgent.onEvent(activity, "InstitutionSelectPayWayOrderPlacePage");
		// Without arguments, orderId and isPay stay null; loadData then takes its query branch
		// with those nulls.
		Bundle bundle = getArguments();
        if(bundle!=null){
            orderId = bundle.getString("order_id");
            isPay = bundle.getString("is_pay");
			if(!TextUtils.isEmpty(orderId) && TextUtils.isEmpty(isPay)) {
			}
        }
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The PageFrame supplies the title bar and loading states. The base class's scroll view is
		// built inside the frame's content group, and the frame's root becomes the fragment's
		// view.
		pageFrame = PageFrame.create(activity, inflater, container);
		View contentView = super.onCreateView(inflater, pageFrame.getContentGroupView(), savedInstanceState);
		pageFrame.getContentGroupView().addView(contentView);
		return pageFrame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageFrame.setCenterTitleRes(ResourceIds.string.fh40_select_pay_title);
		pageFrame.setLeftButton(ResourceIds.layout.fh41_backbutton, new FinishOnClickListener(this));
		PullToRefreshScrollView refreshView = getRefreshView();
		// With attachToRoot set to true, inflate returns refreshView itself, so contentView is the
		// scroll view, and later findViewById calls search the layout inflated into it.
		contentView = activity.getLayoutInflater().inflate(ResourceIds.layout.fh43_layout_select_payway_placeorder_layout, refreshView, true);
		setBackground(ResourceIds.color.white);
		disableRefresh();
	}

	
	protected void bindPayInfo(InitPayResData payInfo) {		
		Log.i(logTag, "开始初始化支付选择界面...");
		// Once the host activity reports it is destroyed, the reply is dropped and no view or
		// field is touched.
		if (activity.isDestroy()) return;
		
		this.payInfo = payInfo;
		// The summary and payment options are bound only when the order, alipay and weixinPay
		// parts are all present. Otherwise only the refresh and loading state is finished below.
		if (payInfo != null && payInfo.order != null && payInfo.alipay != null && payInfo.weixinPay != null) {
			final OrderData order = payInfo.order;
			((TextView)contentView.findViewById(R.id.placeorder_course_name_textview)).setText(order.eventName);
			((TextView)contentView.findViewById(R.id.teach_type_textview)).setText(order.name);
			// The property row is made visible only for a non-null, non-empty showProp; otherwise
			// it keeps its layout's default visibility.
			if(order.showProp != null && !"".equals(order.showProp)){
				LinearLayout keyLayout = (LinearLayout) contentView.findViewById(R.id.key_value_layout);
				keyLayout.setVisibility(View.VISIBLE);
				((TextView)keyLayout.findViewById(R.id.show_prop_textview)).setText(order.showProp);
			}
			if("1".equals(order.isInstallment)){//是否支持分期贴息
				contentView.findViewById(R.id.apply_installment_layout).setVisibility(View.VISIBLE);
				((Button)contentView.findViewById(R.id.apply_installment_button)).setOnClickListener(new PlaceOrderInstallmentListener(this, payInfo));
			}else{
				contentView.findViewById(R.id.apply_installment_layout).setVisibility(View.GONE);
			}
			// The amount text is split on '.': "128.50" puts "128" in the integer view and "50" in
			// the fraction view. "128" has no point, so the whole text goes to the integer view.
			if(String.valueOf(order.payAmount).split("\\.").length>1){
				((TextView)contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(String.valueOf(order.payAmount).split("\\.")[0]);
				((TextView)contentView.findViewById(R.id.order_genernl_price_float_textview)).setText(String.valueOf(order.payAmount).split("\\.")[1]);
			}else{
				((TextView)contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(order.payAmount);
			}
			bindPayMethods(payInfo);
		}
		// These run even when the pay info was incomplete, so the loading state always ends.
		completeRefresh();
		showRefreshView();
		pageFrame.showContentOnly();
	}
	
	/**
	 * The wallet check reads the payInfo field, which bindPayInfo has just set to the same object
	 * passed here as info. incomeNum and payAmount must parse as floats, or parseFloat throws
	 * NumberFormatException. A balance of "200" against "128.50" enables the wallet row; "100"
	 * greys its texts and attaches WalletNotEnoughClickListener instead.
	 */
	private void bindPayMethods(final InitPayResData info) {
		RelativeLayout walletLayout = (RelativeLayout) contentView.findViewById(R.id.wallet_relative_layout);
		// the wallet can only be used when its balance covers the order amount
		if (Float.parseFloat(payInfo.incomeNum) >= Float.parseFloat(payInfo.order.payAmount)) {
			walletLayout.setClickable(true);
			String walletFormat = activity.getString(R.string.fh54_wallet_relative_format);
			// The format string is filled with the raw balance text.
			String  income= String.format(walletFormat, payInfo.incomeNum);
			((TextView) contentView.findViewById(R.id.wallet_count_detail_textview)).setText(income);
			walletLayout.setOnClickListener(new WalletDialogListener(this));
		}else{
			((TextView) walletLayout.findViewById(R.id.wallet_title_textview)).setTextColor(Color.parseColor("#afafaf"));
			((TextView) walletLayout.findViewById(R.id.wallet_count_detail_textview)).setTextColor(Color.parseColor("#afafaf"));
			walletLayout.setOnClickListener(new WalletNotEnoughClickListener(this));
		}
		((RelativeLayout) contentView.findViewById(R.id.alipay_relative_layout)).setOnClickListener(new PayOrderClickListener(this, info));
		((RelativeLayout) contentView.findViewById(R.id.mmpay_relative_layout)).setOnClickListener(new WeChatPayClickListener(this, info));
		((RelativeLayout) contentView.findViewById(R.id.bank_remittance_relative_layout)).setOnClickListener(new PlaceOrderClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1234) {
			String key = data.getStringExtra("hello");
			Log.i("devuser", "------------------" + key);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void updataMessage(PadMessage msg) {
	}

	/**
	 * Wallet payment dialog that shows the order user's phone, a code field and send, cancel and
	 * submit buttons. Each request it makes runs as a background job recorded in the fragment's
	 * backgroundJob.
	 */
	class VerificationCodeDialog extends Dialog{
		final PayWayOrderPlaceFragment payment = PayWayOrderPlaceFragment.this;

		public VerificationCodeDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
		}
		private final int tickMessage = -100;
		private final int resendSeconds = 60;

		Context context;
		TextView phoneText;
		EditText codeEdit;
		private Button submitButton;
        private Button cancelButton;
		Button sendButton;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.fh54_wallet_relative_dialog);
			// Views and listeners are bound only when the phone is non-empty. Otherwise phoneText
			// and the buttons stay null, and none of the click handlers that use them is attached.
			if (!TextUtils.isEmpty(payInfo.order.userInfo.phone)) {
                phoneText = (TextView) findViewById(R.id.phone_textview);
                phoneText.setText(payInfo.order.userInfo.phone);
                codeEdit = (EditText) findViewById(R.id.verification_code_edittext);
                sendButton = (Button) findViewById(R.id.send_button);
                sendButton.setOnClickListener(new ResendCodeClickListener(this));
                cancelButton = (Button) findViewById(R.id.cancel_button);
                cancelButton.setOnClickListener(new DismissDialogClickListener(this));
                submitButton = (Button) findViewById(R.id.submit_button);
                submitButton.setOnClickListener(new VerifyCodeClickListener(this));
            }
		}

		/**
		 * The handle goes to the outer fragment so that a later initRefreshView, from this dialog
		 * or from the fragment, stops the job.
		 */
		private void runBackgroundJob(Runnable job, String title){
			backgroundJob = MyBaseUtils.startBackgroundJob(activity, new VerifyBackgroundJob(this, title, job));
		}

		final void submitCode(){
			String phoneNumber = phoneText.getText().toString();
			// The phone shown in the dialog is validated before any request; an invalid number
			// only shows a toast.
			if(!KeyboardUtils.isPhoneNumber(phoneNumber)){
				Toast.makeText(context, "手机号码输入有误!", Toast.LENGTH_SHORT).show();
				return;
			}
			// Stops any earlier job or query before the code request starts.
			initRefreshView();
			runBackgroundJob(new SendOtherCodeRunnable(this, phoneNumber), "正在获取验证码...");
		}

		final void submitPayment(){
			initRefreshView();
			// Same reset as submitCode, plus hiding the keyboard that the code field may have
			// opened.
			KeyboardUtils.hideSoftKeyboard(activity);
			runBackgroundJob(new SendCodeRunnable(this), "正在支付...");
		}

		int countdown;
		Handler tickHandler = new VerifyResponseHandler(this);
		/**
		 * Each call shows the current countdown and then decrements it. While the value is at
		 * least zero, it also posts tickMessage to tickHandler one second later. Starting from 60,
		 * the button shows 60, 59 and so on down to 0; the next call finds -1, makes the button
		 * clickable and restores the send label.
		 */
		final void updateCountdown(){
			if(countdown >= 0) {
				tickHandler.sendEmptyMessageDelayed(tickMessage, 1000);
				sendButton.setText(String.format(context.getResources().getString(ResourceIds.string.student_seconddes),countdown--));
			}else{
				sendButton.setClickable(true);
				sendButton.setText(ResourceIds.string.register_send_Verify);
			}
		}

	}
	

	@Override
	protected void loadData() {
		Log.i(logTag, "onRefresh...");
		initRefreshView();
		// The loading views appear only before any pay info is stored; later reloads keep the
		// current content visible.
		if (!hasData()) {
			showLoading();
			pageFrame.showLoading();
		}
		// netHelper is normally created in onCreate and is rebuilt here only if it is null.
		if (netHelper == null) {
			netHelper = new PayNetResponse(activity);
		}
		// An isPay of "0" skips the query: the parents' order centre opens, the exit animation is
		// turned off, result code 222 is set and the activity finishes. Any other value, null
		// included, queries the account info for orderId.
		if("0".equals(isPay)){
			PlaceOrderActivity.startParentsOrderCentre(activity, "1");
			((MyFragmentActivity) getActivity()).isShowExitAnim = false ;
			activity.setResult(222);
			getActivity().finish();
		}else{
			pendingRequest = netHelper.queryAccountInfo(orderId, isPay, messageHandler, null);
		}
	}

	@Override
	protected boolean hasData() {
		// This is true once bindPayInfo has stored a non-null value, even one missing its order or
		// payment parts.
		return payInfo != null;
	}

	@Override
	public void onReleaseSource() {
	}
	
	/**
	 * Shared reset, called before every new request and at the start of PayOrderHandler: it stops
	 * the current background job and cancels the pending query.
	 */
	final void initRefreshView(){
		if(backgroundJob != null){
			backgroundJob.stop();
		}
		if(pendingRequest != null){
			pendingRequest.cancel();
			pendingRequest = null;
		}
	}

}
