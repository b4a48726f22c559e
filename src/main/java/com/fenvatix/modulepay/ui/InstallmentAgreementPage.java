/*
 * Shows the instalment agreement for an order and lets the user pick a plan and accept it. The
 * order from the arguments supplies the id that loadData passes to queryOrderStatus, together with
 * refreshHandler. showAgreement fills in the agreement text, the total and the per-instalment
 * amount, and attaches the radio and submit listeners. The InnerScrollView holding the agreement
 * is linked to the page's outer scroll view so the two share touch scrolling.
 */
package com.fenvatix.modulepay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.pay.InitInstallmentResData;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class InstallmentAgreementPage extends BaseScrollViewFragment {

	public final String pageName = "com.fenvatix.modulepay.ui.InstallmentAgreementPage";

	public static InstallmentAgreementPage newInstance(Serializable order) {
		InstallmentAgreementPage page = new InstallmentAgreementPage();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		page.setArguments(bundle);
		return page;
	}

	private PayNetResponse dataRequest;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData repeats this check, so a request object exists whichever of the two runs first.
		if (dataRequest == null) {
			dataRequest = new PayNetResponse(activity);
		}
		MobclickAgent.onEvent(activity, "InstallmentAgreementPage");
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The arguments must hold an OrderData under "order", because its id is read right
			// away.
			order = (OrderData) bundle.getSerializable("order");
			orderCode = order.id;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutHelper = PageFrame.create(activity, inflater, container);
		layoutHelper.getContentGroupView().addView(
				super.onCreateView(inflater,
						layoutHelper.getContentGroupView(),
						savedInstanceState));
		return layoutHelper.getRootView();
	}

	PageFrame layoutHelper;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutHelper.setCenterTitleRes(R.string.fh43_installment_agreement_title);
		layoutHelper
				.setLeftButton(R.layout.fh41_backbutton, new FinishClickListener(this));
		PullToRefreshScrollView scrollView = getRefreshView();
		contentView = activity.getLayoutInflater().inflate(
				R.layout.fh43_layout_installment_agreement_layout, scrollView,
				true);
		setBackground(R.color.white);
		InnerScrollView innerScollview = (InnerScrollView) contentView
				.findViewById(R.id.inner_scrollview);
		// Gives the inner view the pull-to-refresh ScrollView, so it can tell that view when to
		// stop or resume intercepting touches.
		innerScollview.outerScrollView = getRefreshView().getRefreshableView();
	}

	private String orderCode;
	OrderData order;
	String installmentCount = "3";

	@Override
	protected void loadData() {
		Log.i(pageName, "onRefresh...");
		// The loading overlays appear only before the first agreement arrives. Later refreshes
		// keep the content already shown.
		if (!hasData()) {
			showLoading();
			layoutHelper.showLoading();
		}
		if (dataRequest == null) {
			dataRequest = new PayNetResponse(activity);
		}
		dataRequest.queryOrderStatus(orderCode, refreshHandler, null);
	}

	private Handler refreshHandler = new InstallmentAgreementHandler(this);

	private InitInstallmentResData agreementData;

	protected void showAgreement(InitInstallmentResData data) {
		// A response that arrives after the activity is destroyed is dropped before any view is
		// touched.
		if(activity.isDestroy()){
			return;
		}
		showRefreshView();
		layoutHelper.showContentOnly();
		agreementData=data;
		// The agreement text uses the literal sequences "/r/n", "/n/r" and "<br />" as line
		// breaks, and each is replaced with a newline.
		if (agreementData != null) {
			((TextView) contentView.findViewById(R.id.agreement_textview))
					.setMovementMethod(ScrollingMovementMethod.getInstance());
			((TextView) contentView.findViewById(R.id.agreement_textview))
					.setText(agreementData.agreement.replace("/r/n", "\n").replace("<br />", "\n").replace("/n/r", "\n"));
			((TextView) contentView.findViewById(R.id.pay_amount_textview))
					.setText(agreementData.payPrice);
			// The first amount shown is a third of the total, rounded to cents. For payPrice
			// "100": 100/3*100 = 3333.33, rounded to 3333, then divided by 100 to give 33.33.
			// payMoney is also handed to InstallmentRadioListener.
			float payMoney = Float.parseFloat(agreementData.payPrice);
			((TextView) contentView.findViewById(R.id.istallment_pay_amount))
					.setText(String.valueOf((float)Math.round(payMoney/3*100)/100f));
			((RadioGroup) contentView
					.findViewById(R.id.installment_agreement_radiogroup))
					.setOnCheckedChangeListener(new InstallmentRadioListener(
							this,payMoney));
			((Button) contentView.findViewById(R.id.submit_agreement_button))
					.setOnClickListener(new AgreeClickListener(this));
		}
	}

	@Override
	protected boolean hasData() {
		// Becomes true once showAgreement has received non-null data. loadData uses it to skip the
		// loading overlays.
		return agreementData != null;
	}

	View contentView;

	@Override
	public void onReleaseSource() {

	}

}
