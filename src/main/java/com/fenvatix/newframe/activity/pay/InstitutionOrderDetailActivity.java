/*
 * Shows the details of one order, fetched from the server by its id. start puts the id in an
 * intent extra. onCreate reads it back and, only when it is non-empty, inflates the layout, sets
 * up the title bar, shows a loading state and posts the request with an OrderDetailCallback.
 * bindOrderDetail fills every view from the orderDetail field, so that field must hold data before
 * it runs. showError and reload move the screen between its error and loading states, and both
 * reuse the same request.
 */
package com.fenvatix.newframe.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatix.baseData.pay.InstitutionOrderDetail;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;

public class InstitutionOrderDetailActivity extends MybaseActivity {

	/**
	 * Id of the order to show, read from the "orderId" extra; every request, retries included,
	 * sends it as the order_id parameter.
	 */
	private String orderId;
	/**
	 * Refers to this same instance and is set first in onCreate; the listeners and the callback
	 * built in later methods receive it, so it is null before onCreate runs.
	 */
	InstitutionOrderDetailActivity activity;
	/**
	 * Package-visible, and nothing in this class assigns it; bindOrderDetail reads it and does
	 * nothing while it is null.
	 */
	InstitutionOrderDetail orderDetail;
	/**
	 * Root of the inflated layout; every findViewById in bindOrderDetail goes through it, so it
	 * exists only after onCreate found a non-empty order id.
	 */
	private View rootView22;

	/**
	 * The extra key "orderId" must match the key that onCreate reads, or the screen opens with no
	 * id.
	 */
	public static void start(Context context, String orderId) {
		Intent intent = new Intent(context, InstitutionOrderDetailActivity.class);
		intent.putExtra("orderId", orderId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		if (intent != null) {
			orderId = intent.getStringExtra("orderId");
		}
		// With a missing or empty id, no layout is inflated, no title bar is set and no request is
		// sent.
		if (!TextUtils.isEmpty(orderId)) {
			// attachToRoot is false, so the container only supplies layout params, and
			// setMyContentView does the attaching.
			rootView22 = inflater.inflate(R.layout.institution_order_detail_layout, getContentContainer(), false);
			setMyContentView(rootView22);
			initTitleBar();
			initData();
		}
	}

	protected void initTitleBar() {
		setCenterText(R.string.fh51_order_detail_title);
		setLeftButton(R.layout.fh41_backbutton, new BackClickListener(activity));
	}

	protected void initData() {
		// Loading is shown before the request goes out, and reload repeats exactly these two
		// steps.
		showLoading();
		requestOrderDetail();
	}

	private void requestOrderDetail() {
		Log.i("dev", "getOrderDetail...");
		RequestParams params = new RequestParams();
		params.put("order_id", orderId);
		// POSTs order_id to the institution order detail endpoint and hands the response to an
		// OrderDetailCallback built with this activity.
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getInstitutionOrderDetailUrl(), new OrderDetailCallback(activity));
	}

	/**
	 * Each optional row below has both a VISIBLE branch and a GONE branch, so binding new data
	 * also resets rows that the previous data had shown.
	 */
	final void bindOrderDetail() {
		if (orderDetail != null) {
			((TextView) rootView22.findViewById(R.id.fh40_institution_title)).setText(orderDetail.merchant.name);
			((TextView) rootView22.findViewById(R.id.fh40_institution_courser_title)).setText(orderDetail.courseTitle);
			((TextView) rootView22.findViewById(R.id.fh40_prop_title)).setText(orderDetail.propTitle);
			rootView22.findViewById(R.id.head_head_layout).setOnClickListener(new HeadClickListener(activity));
			// temp first holds the amount format resource. It is reused for promotion, integral
			// and price, and later reassigned to hold the finished time and number strings.
			String temp = activity.getString(R.string.fh50_pay_courses_format);
			DecimalFormat df = new DecimalFormat("0.00");
			// amount must parse as a float, or Float.parseFloat throws. For example, "12.5"
			// becomes 12.5, df turns it into "12.50", and that string fills the format's
			// placeholder.
			String fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.amount)));
			((TextView) rootView22.findViewById(R.id.amount_textview)).setText(fh50Pay);
			// Chooses the label shown before the amount from orderType. "teacher" and "courses"
			// share the course label, and an unlisted type leaves the label as it was.
			if ("activity".equals(orderDetail.orderType)) {
				((TextView) rootView22.findViewById(R.id.amount_before_textview)).setText(R.string.activity_amount_before);
			} else if ("teacher".equals(orderDetail.orderType)) {
				((TextView) rootView22.findViewById(R.id.amount_before_textview)).setText(R.string.course_amount_before);
			} else if ("courses".equals(orderDetail.orderType)) {
				((TextView) rootView22.findViewById(R.id.amount_before_textview)).setText(R.string.course_amount_before);
			} else if ("voucher".equals(orderDetail.orderType)) {
				((TextView) rootView22.findViewById(R.id.amount_before_textview)).setText(R.string.voucher_amount_before);
			} else if ("card".equals(orderDetail.orderType)) {
				((TextView) rootView22.findViewById(R.id.amount_before_textview)).setText(R.string.card_amount_before);
			}

			// The row shows only for a non-empty value that parses to non-zero, so "0" and "0.00"
			// both hide it. The empty check runs first, so parseFloat never receives an empty
			// string.
			if (!TextUtils.isEmpty(orderDetail.promotionAmount) && Float.parseFloat(orderDetail.promotionAmount) != 0) {
				rootView22.findViewById(R.id.promotion_amount_layout).setVisibility(View.VISIBLE);
				fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.promotionAmount)));
				((TextView) rootView22.findViewById(R.id.promotion_amount_textview)).setText(fh50Pay);
			} else {
				rootView22.findViewById(R.id.promotion_amount_layout).setVisibility(View.GONE);
			}
			// Same rule as the promotion row. Example: integral "250" parses to 250.0, dividing by
			// 100 gives 2.5, and df shows "2.50".
			if (!TextUtils.isEmpty(orderDetail.integral) && Float.parseFloat(orderDetail.integral) != 0) {
				rootView22.findViewById(R.id.integral_layout).setVisibility(View.VISIBLE);
				// the integral value is shown divided by 100
				fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.integral) / 100));
				((TextView) rootView22.findViewById(R.id.integral_textview)).setText(fh50Pay);
			} else {
				rootView22.findViewById(R.id.integral_layout).setVisibility(View.GONE);
			}
			// price goes straight into the format without df, unlike the amounts above, so it is
			// shown without the forced two decimals.
			fh50Pay = String.format(temp, orderDetail.price);
			((TextView) rootView22.findViewById(R.id.fh40_courser_price)).setText(fh50Pay);
			temp = String.format(getString(R.string.down_time_format), orderDetail.orderTime);
			((TextView) rootView22.findViewById(R.id.order_time_textview)).setText(temp);
			((TextView) rootView22.findViewById(R.id.order_status_textview)).setText(orderDetail.statusText);
			if (!TextUtils.isEmpty(orderDetail.orderNumber)) {
				rootView22.findViewById(R.id.order_number_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format1), orderDetail.orderNumber);
				((TextView) rootView22.findViewById(R.id.order_number_textview)).setText(temp);
			} else {
				rootView22.findViewById(R.id.order_number_textview).setVisibility(View.GONE);
			}

			// The telephone row and its text toggle together, and the call icon gets its listener
			// only on this branch; without a phone neither the rows nor the listener are set.
			if (!TextUtils.isEmpty(orderDetail.merchant.phone)) {
				rootView22.findViewById(R.id.telephone_layout).setVisibility(View.VISIBLE);
				rootView22.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format2), orderDetail.merchant.phone);
				((TextView) rootView22.findViewById(R.id.pay_phonenumber_textview)).setText(temp);
				rootView22.findViewById(R.id.telephone_imageview).setOnClickListener(new TelephoneClickListener(activity));
			} else {
				rootView22.findViewById(R.id.telephone_layout).setVisibility(View.GONE);
				rootView22.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(orderDetail.payTime)) {
				rootView22.findViewById(R.id.pay_time_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format3), orderDetail.payTime);
				((TextView) rootView22.findViewById(R.id.pay_time_textview)).setText(temp);
			} else {
				rootView22.findViewById(R.id.pay_time_textview).setVisibility(View.GONE);
			}
			// Pay type picks the label and decides the trade number. Only alipay and weixin show
			// tradeNumber, and the other listed types hide it. An unknown type hides the whole pay
			// type layout but leaves ordernumber_textview as it was.
			if ("income".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView22.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_wallet_textview);
			} else if ("alipay".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_alipay_textview);
				TextView ordernumber_textview = (TextView) rootView22.findViewById(R.id.ordernumber_textview);
				ordernumber_textview.setVisibility(View.VISIBLE);
				ordernumber_textview.setText(orderDetail.tradeNumber);
			} else if ("weixin".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_mmpay_textview);
				TextView ordernumber_textview = (TextView) rootView22.findViewById(R.id.ordernumber_textview);
				ordernumber_textview.setVisibility(View.VISIBLE);
				ordernumber_textview.setText(orderDetail.tradeNumber);
			} else if ("installment".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView22.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_installment_textview);
			} else if ("bank".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView22.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_bank_textview);
			} else if ("free".equals(orderDetail.payType)) {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView22.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView22.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_free_textview);
			} else {
				rootView22.findViewById(R.id.pay_type_layout).setVisibility(View.GONE);
			}
			// A null message and an empty message both hide the row.
			if (orderDetail.leaveMessage == null || "".equals(orderDetail.leaveMessage)) {
				rootView22.findViewById(R.id.leavemessage_layout).setVisibility(View.GONE);
			} else {
				rootView22.findViewById(R.id.leavemessage_layout).setVisibility(View.VISIBLE);
				((TextView) rootView22.findViewById(R.id.leavemessage_textview)).setText(orderDetail.leaveMessage);
			}
			((Button) rootView22.findViewById(R.id.sixin_button)).setOnClickListener(new ChatClickListener(activity));
		}
	}

	/**
	 * Switches out of the loading state first, then shows the error together with an
	 * OrderErrorRetryListener built with this activity.
	 */
	private void showError(String errorMessage) {
		showContent();
		showError(new OrderErrorRetryListener(activity), errorMessage);
	}

	/**
	 * Repeats initData's steps with the same orderId. orderDetail is not cleared first, so the old
	 * data stays until it is replaced.
	 */
	final void reload() {
		showLoading();
		requestOrderDetail();
	}
}
