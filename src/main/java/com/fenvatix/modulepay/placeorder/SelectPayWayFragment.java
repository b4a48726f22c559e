/*
 * Shows the pay-way choice page for one order and drives each payment channel from it. loadData
 * requests the order's pay info through PayNetResponse. PayWayHandler passes the reply to
 * showPayInfo, which fills in the order summary and attaches a click listener for the wallet,
 * Alipay, WeChat, bank remittance and installment entries. Wallet payment goes through
 * VerifyCodeDialog, which sends a verification code and submits the payment as background jobs.
 * initRefreshView is the shared cancel point: each new request, and the replies in PayWayHandler
 * and VerifyCodeHandler, call it to stop the stored background job and cancel the pending network
 * task.
 */
package com.fenvatix.modulepay.placeorder;

import android.mysupport.v4.app.MyFragmentActivity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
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
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.util.input.KeyboardUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

public class SelectPayWayFragment extends BaseScrollViewFragment implements MessageListener {
    /**
     * orderId and isPay are read from the fragment arguments and sent with the pay-info request;
     * when isPay equals "0", loadData leaves the page instead.
     */
    private String orderId;
    private String isPay;
    View contentView;
    PayNetResponse netHelper;
    NetTask requestTask;
    /**
     * Handle of the latest job started by the dialog; initRefreshView stops it before new work
     * begins.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    PageFrame layoutHelper;
    /**
     * Used as the log tag in this class.
     */
    public final String action = "com.fenvatix.modulepay.action.ActivitySelectPayWayOrderPlacePage";
    InitPayResData payInfo;
    IWXAPI wxApi;
    /**
     * Both handlers use the no-argument Handler constructor, so they bind to the looper of the
     * thread that creates the fragment. callbackHandler receives the pay-info reply, and
     * resultHandler is passed to AlipayPayment.
     */
    private Handler callbackHandler = new PayWayHandler(this);
    Handler resultHandler = new PayResultHandler(this);

    /**
     * Wallet payment dialog that shows the order owner's phone, requests a verification code with
     * a countdown before a resend is allowed, and submits the payment. It reads payInfo from the
     * enclosing fragment, so it must be shown only after showPayInfo has stored it.
     */
    class VerifyCodeDialog extends Dialog {
        private TextView phoneText;
        EditText codeEdit;
        Button sendButton;
        private Button cancelButton;
        private Button submitButton;
        /**
         * Seconds left before a resend is allowed; VerifyCodeHandler sets it to 60 after a code is
         * sent, and updateCountdown decrements it.
         */
        int countdown;
        /**
         * countdownStart and resendWhat mirror the literals 60 and -100 that VerifyCodeHandler
         * uses, so change them together.
         */
        private final int countdownStart = 60;
        private final int resendWhat = -100;
        Context context;
        /**
         * VerifyCodeHandler treats what -100 as a timer tick and every other message as a network
         * reply.
         */
        Handler timerHandler = new VerifyCodeHandler(this);
        /**
         * Lets VerifyCodeHandler, which is a separate class, reach the enclosing fragment.
         */
        final SelectPayWayFragment fragment = SelectPayWayFragment.this;

        public VerifyCodeDialog(Context context, int themeResId) {
            super(context, themeResId);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fh54_wallet_relative_dialog);
            // Without a phone number the layout still shows, but no views are looked up, phoneText
            // stays null and no button gets a listener.
            if (TextUtils.isEmpty(payInfo.order.userInfo.phone)) {
                return;
            }
            phoneText = (TextView) findViewById(R.id.phone_textview);
            phoneText.setText(payInfo.order.userInfo.phone);
            codeEdit = (EditText) findViewById(R.id.verification_code_edittext);

            sendButton = (Button) findViewById(R.id.send_button);
            sendButton.setOnClickListener(new PrimaryClickListener(this));
            cancelButton = (Button) findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new DismissClickListener(this));
            submitButton = (Button) findViewById(R.id.submit_button);
            submitButton.setOnClickListener(new VerifyCodeClickListener(this));
        }

        /**
         * Checks the phone shown in the dialog before requesting a code, and an invalid number
         * only gets a toast. A valid number first cancels pending work, then OtherPayTask runs in
         * the background with a progress message.
         */
        final void sendVerifyCode() {
            String phoneNum = phoneText.getText().toString();
            if (!KeyboardUtils.isMobileNumber(phoneNum)) {
                Toast.makeText(context, "手机号码输入有误!", Toast.LENGTH_SHORT).show();
            } else {
                initRefreshView();
                startJob(new OtherPayTask(this, phoneNum), "正在获取验证码...");
            }
        }

        /**
         * Stops any earlier job or request and hides the soft keyboard before SubmitOrderTask
         * runs.
         */
        final void submitPayment() {
            initRefreshView();
            KeyboardUtils.hideKeyboard(activity);
            startJob(new SubmitOrderTask(this), "正在支付...");
        }

        /**
         * Stores the handle in the fragment's backgroundJob rather than in the dialog, which is
         * what lets initRefreshView stop it.
         */
        private void startJob(Runnable job, String message) {
            backgroundJob = MyBaseUtils.startBackgroundJob(activity, new PlaceOrderJob(this, message, job));
        }

        /**
         * Runs once per tick: it posts the next tick 1000 ms ahead, shows the current value and
         * then decrements it. Starting at 60, the button shows 60, 59 … 0. The tick after 0 finds
         * -1, re-enables the button and restores its label, so a resend is blocked for about 61
         * seconds.
         */
        final void updateCountdown() {
            if (countdown < 0) {
                sendButton.setClickable(true);
                sendButton.setText(R.string.register_send_Verify);
            } else {
                timerHandler.sendEmptyMessageDelayed(resendWhat, 1000);
                Resources resources = context.getResources();
                // The post-decrement means the text shows the value before it is reduced.
                String displayString = String.format(resources.getString(R.string.student_seconddes), countdown--);
                sendButton.setText(displayString);
            }
        }
    }

    /**
     * The two arguments are stored under the keys order_id and is_pay, which onCreate reads back.
     */
    public static SelectPayWayFragment newInstance(String orderId, String isPay) {
        SelectPayWayFragment fragment = new SelectPayWayFragment();
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putString("is_pay", isPay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // netHelper needs the activity, so it is built here; loadData rebuilds it if it is null.
        netHelper = new PayNetResponse(activity);
        MobclickAgent.onEvent(activity, "InstitutionSelectPayWayOrderPlacePage");
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getString("order_id");
            isPay = bundle.getString("is_pay");
            if (!TextUtils.isEmpty(orderId) && TextUtils.isEmpty(isPay)) {
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's scroll view goes into the PageFrame content group, and the frame's root
        // view is returned as the fragment's view.
        layoutHelper = PageFrame.create(activity, inflater, container);
        layoutHelper.getContentGroupView().addView(super.onCreateView(inflater, layoutHelper.getContentGroupView(), savedInstanceState));
        return layoutHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        layoutHelper.setCenterTitleRes(R.string.fh40_select_pay_title);
        layoutHelper.setLeftButton(R.layout.fh41_backbutton, new FinishClickListener(this));
        PullToRefreshScrollView rootView = getRefreshView();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Because attachToRoot is true, inflate returns rootView itself. contentView is therefore
        // the pull-to-refresh view, and later findViewById calls search the payment layout
        // inflated inside it.
        contentView = inflater.inflate(R.layout.fh43_layout_select_payway_placeorder_layout, rootView, true);
        this.setBackground(R.color.white);
        disableRefresh();
    }

    /**
     * Returns at once if activity.isDestroy() is true. The reply is stored even when it is
     * incomplete, but the views and payment buttons are set up only when order, alipay and
     * weixinPay are all present. In every case the refresh ends and the content is shown.
     */
    protected void showPayInfo(InitPayResData result) {
        Log.i(action, "开始初始化支付选择界面...");
        if (activity.isDestroy()) {
            return;
        }
        payInfo = result;
        if (result != null && result.order != null && result.alipay != null && result.weixinPay != null) {
            OrderData orderData = result.order;
            TextView headerNameTextView = (TextView) contentView.findViewById(R.id.placeorder_course_name_textview);
            headerNameTextView.setText(orderData.eventName);
            TextView teachTypeTextView = (TextView) contentView.findViewById(R.id.teach_type_textview);
            teachTypeTextView.setText(orderData.name);
            if (orderData.showProp != null && !"".equals(orderData.showProp)) {
                LinearLayout keyValueLayout = (LinearLayout) contentView.findViewById(R.id.key_value_layout);
                keyValueLayout.setVisibility(View.VISIBLE);
                TextView keyValueTextView = (TextView) keyValueLayout.findViewById(R.id.show_prop_textview);
                keyValueTextView.setText(orderData.showProp);
            }
            // The installment entry is shown only when isInstallment equals "1" and is hidden for
            // any other value, including null.
            if ("1".equals(result.order.isInstallment)) {
                View installmentLayout = contentView.findViewById(R.id.apply_installment_layout);
                installmentLayout.setVisibility(View.VISIBLE);
                Button installmentButton = (Button) contentView.findViewById(R.id.apply_installment_button);
                installmentButton.setOnClickListener(new InstallmentClickListener(this, result));
            } else {
                View installmentLayout = contentView.findViewById(R.id.apply_installment_layout);
                installmentLayout.setVisibility(View.GONE);
            }
            // payAmount is split at the decimal point into two text views, so "128.50" shows "128"
            // and "50". A value without a point goes whole into the integer view, and the fraction
            // view keeps its current text.
            if (String.valueOf(orderData.payAmount).split("\\.").length > 1) {
                TextView payAmountIntegerTextView = (TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview);
                payAmountIntegerTextView.setText(String.valueOf(orderData.payAmount).split("\\.")[0]);
                TextView payAmountFloatTextView = (TextView) contentView.findViewById(R.id.order_genernl_price_float_textview);
                payAmountFloatTextView.setText(String.valueOf(orderData.payAmount).split("\\.")[1]);
            } else {
                TextView payAmountIntegerTextView = (TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview);
                payAmountIntegerTextView.setText(orderData.payAmount);
            }
            setupPayButtons(result);
        }
        //这里完成刷新
        completeRefresh();
        showRefreshView();
        layoutHelper.showContentOnly();

    }

    /**
     * Wallet payment is enabled only when the balance covers the amount. For example, incomeNum
     * "200" against payAmount "128.5" fills the balance text and attaches WalletClickListener,
     * while a lower balance greys the wallet texts and attaches a toast. It reads the stored
     * payInfo, which showPayInfo has just set to the same object as info. Both strings must parse
     * as floats, because Float.parseFloat throws otherwise.
     */
    private void setupPayButtons(InitPayResData info) {
        RelativeLayout buyButton = (RelativeLayout) contentView.findViewById(R.id.wallet_relative_layout);
        if (Float.parseFloat(payInfo.incomeNum) >= Float.parseFloat(payInfo.order.payAmount)) {
            buyButton.setClickable(true);
            String formatString = String.format(activity.getString(R.string.fh54_wallet_relative_format), payInfo.incomeNum);
            TextView whalletCountTextView = (TextView) contentView.findViewById(R.id.wallet_count_detail_textview);
            whalletCountTextView.setText(formatString);
            buyButton.setOnClickListener(new WalletClickListener(this));
        } else {
            TextView titleTextView = (TextView) buyButton.findViewById(R.id.wallet_title_textview);
            titleTextView.setTextColor(Color.parseColor("#afafaf"));
            TextView whalletCountTextView = (TextView) buyButton.findViewById(R.id.wallet_count_detail_textview);
            whalletCountTextView.setTextColor(Color.parseColor("#afafaf"));
            buyButton.setOnClickListener(new InsufficientWalletClickListener(this));
        }
        RelativeLayout alipayButton = (RelativeLayout) contentView.findViewById(R.id.alipay_relative_layout);
        // The Alipay and WeChat listeners keep the info passed in, while bank remittance reads the
        // fragment's payInfo when clicked.
        alipayButton.setOnClickListener(new AlipayClickListener(this, info));

        final RelativeLayout mmButton = (RelativeLayout) contentView.findViewById(R.id.mmpay_relative_layout);
        mmButton.setOnClickListener(new WechatPayClickListener(this, info));

        RelativeLayout bankRemittanceButton = (RelativeLayout) contentView.findViewById(R.id.bank_remittance_relative_layout);
        bankRemittanceButton.setOnClickListener(new BankRemittanceClickListener(this));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1234) {
            String back = data.getStringExtra("hello");
            Log.i("devuser", "------------------" + back);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updataMessage(PadMessage message) {

    }

    /**
     * Cancels earlier work and shows the loading view only until payInfo is set. It then either
     * leaves the page or requests the pay info.
     */
    @Override
    protected void loadData() {
        Log.i(action, "onRefresh...");
        initRefreshView();
        if (!hasData()) {
            showLoading();
            layoutHelper.showLoading();
        }
        if (netHelper == null) {
            netHelper = new PayNetResponse(activity);
        }
        // When isPay is "0", nothing loads: the page opens the parents' order centre with "1",
        // suppresses the exit animation, sets result 222 and finishes.
        if ("0".equals(isPay)) {
            PlaceOrderActivity.startParentsOrderCentre(activity, "1");
            ((MyFragmentActivity) getActivity()).isShowExitAnim = false;
            activity.setResult(222);
            getActivity().finish();
        } else {
            // The reply reaches PayWayHandler through callbackHandler, and the task is kept so
            // initRefreshView can cancel it.
            requestTask = netHelper.queryAccountInfo(orderId, isPay, callbackHandler, null);
        }
    }

    /**
     * True once any reply has been stored, even one that lacked fields and left the page empty.
     */
    @Override
    protected boolean hasData() {
        return payInfo != null;
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * Stops work from an earlier request before new work starts. Only the task reference is
     * cleared; backgroundJob keeps pointing at the stopped job.
     */
    final void initRefreshView() {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

}
