/*
 * Shows one voucher order together with its list of institutions, and offers pay, comment or
 * cancel depending on the order's status. start passes the id under "order_id". onCreate reads it
 * and, only when it is non-empty, inflates the layout, wires the title bar and the list, shows
 * loading and posts the request with a VoucherOrderDetailCallback. bindOrderDetail renders the
 * orderDetail field: its order part fills the views and its institutions list goes to the adapter.
 * Cancelling takes two steps: showCancelConfirm opens a dialog whose confirm listener carries the
 * order id, and requestCancelOrder posts an id to the cancel endpoint.
 */
package com.fenvatix.newframe.activity.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatix.baseData.pay.InstitutionItem;
import com.fenvatix.baseData.pay.VoucherOrderDetail;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.activity.pay.adapter.InstitutionAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ParentsVoucherOrderDetailActivity extends MybaseActivity {

	/**
	 * Read from the "order_id" extra and sent on every detail request, retries included.
	 */
	private String orderId;
	/**
	 * This same instance, set first in onCreate and passed to every listener and callback built
	 * later.
	 */
	ParentsVoucherOrderDetailActivity activity;
	/**
	 * Package-visible, and nothing in this class assigns it; bindOrderDetail shows an error
	 * instead of content while it is null.
	 */
	VoucherOrderDetail orderDetail;
	private ListViewForScrollView listView;
	/**
	 * Starts empty and is handed to the adapter at creation; bindOrderDetail supplies later data
	 * through adapter.setData rather than by editing this list.
	 */
	private ArrayList<InstitutionItem> items = new ArrayList<InstitutionItem>();
	private InstitutionAdapter adapter;
	/**
	 * Root of the inflated layout, set only when the order id is non-empty; every view lookup and
	 * the final scroll go through it.
	 */
	private View rootView23;

	public static void start(Context context, String orderId) {
		Intent intent = new Intent(context, ParentsVoucherOrderDetailActivity.class);
		// The key here is "order_id", and it must match the key read in onCreate.
		intent.putExtra("order_id", orderId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		if (intent != null) {
			orderId = intent.getStringExtra("order_id");
		}
		// With an empty id, nothing is inflated and no request is sent, so initViews never runs
		// and listView and adapter stay null.
		if (!TextUtils.isEmpty(orderId)) {
			rootView23 = inflater.inflate(R.layout.parents_voucher_order_detail_layout, getContentContainer(), false);
			setMyContentView(rootView23);
			initViews();
			initData();
		}
	}

	protected void initViews() {
		setCenterText(R.string.fh51_order_detail_title);
		setLeftButton(R.layout.fh41_backbutton, new BackClickListener2(activity));
		// The list, its item click listener and its adapter are set up before any data arrives,
		// over the still-empty items list.
		listView = (ListViewForScrollView) rootView23.findViewById(R.id.listview);
		listView.setOnItemClickListener(new ItemClickListener(activity));
		adapter = new InstitutionAdapter(activity, items);
		listView.setAdapter(adapter);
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
		// POSTs order_id to the voucher order detail endpoint and hands the response to a
		// VoucherOrderDetailCallback built with this activity.
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getVoucherOrderDetailUrl(), new VoucherOrderDetailCallback(activity));
	}

	/**
	 * When orderDetail is null, this shows a fixed "no content" error. In both cases it ends by
	 * smooth-scrolling the scroll view to y = 20.
	 */
	void bindOrderDetail(VoucherOrderDetail detail2) {
		if (orderDetail != null) {
			ImageView imageView = ((ImageView) rootView23.findViewById(R.id.fh40_institution_icon));
			// The icon loads through imageLoader, with an IconLoadCallback that is given the same
			// image view.
			imageLoader.display(imageView, orderDetail.order.iconUrl, new IconLoadCallback(activity, imageView));
			((TextView) rootView23.findViewById(R.id.fh40_institution_courser_title)).setText(orderDetail.order.courseTitle);
			((TextView) rootView23.findViewById(R.id.fh40_institution_title)).setText(orderDetail.order.institutionTitle);
			((TextView) rootView23.findViewById(R.id.fh40_prop_title)).setText(orderDetail.order.propTitle);
			String temp = activity.getString(R.string.fh50_pay_courses_format);
			DecimalFormat df = new DecimalFormat("0.00");
			// order.amount must parse as a float, or Float.parseFloat throws. For example, "30"
			// becomes 30.0 and df shows "30.00" in the format.
			String fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.order.amount)));
			((TextView) rootView23.findViewById(R.id.amount_textview)).setText(fh50Pay);
			// The row shows only for a non-empty, non-zero value, and the empty check runs first
			// so parseFloat never receives an empty string.
			if (!TextUtils.isEmpty(orderDetail.order.promotionAmount) && Float.parseFloat(orderDetail.order.promotionAmount) != 0) {
				rootView23.findViewById(R.id.promotion_amount_layout).setVisibility(View.VISIBLE);
				fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.order.promotionAmount)));
				((TextView) rootView23.findViewById(R.id.promotion_amount_textview)).setText(fh50Pay);
			} else {
				rootView23.findViewById(R.id.promotion_amount_layout).setVisibility(View.GONE);
			}
			// Same rule as the promotion row. Example: integral "1500" gives 1500.0, dividing by
			// 100 gives 15.0, and df shows "15.00".
			if (!TextUtils.isEmpty(orderDetail.order.integral) && Float.parseFloat(orderDetail.order.integral) != 0) {
				rootView23.findViewById(R.id.integral_layout).setVisibility(View.VISIBLE);
				// the integral value is shown divided by 100
				fh50Pay = String.format(temp, df.format(Float.parseFloat(orderDetail.order.integral) / 100));
				((TextView) rootView23.findViewById(R.id.integral_textview)).setText(fh50Pay);
			} else {
				rootView23.findViewById(R.id.integral_layout).setVisibility(View.GONE);
			}
			// price goes into the format without df, so it is shown without the forced two
			// decimals.
			fh50Pay = String.format(temp, orderDetail.order.price);
			((TextView) rootView23.findViewById(R.id.fh40_courser_price)).setText(fh50Pay);
			temp = String.format(getString(R.string.down_time_format), orderDetail.order.orderTime);
			((TextView) rootView23.findViewById(R.id.order_time_textview)).setText(temp);
			// Kept in a local because its text color is chosen later from the status.
			TextView consum_code_textview = ((TextView) rootView23.findViewById(R.id.consum_code_textview));
			consum_code_textview.setText(orderDetail.order.consumeCode);
			((TextView) rootView23.findViewById(R.id.order_status_textview)).setText(orderDetail.order.statusText);
			rootView23.findViewById(R.id.head_head_layout).setOnClickListener(new HeadClickListener2(activity));
			// Chooses the rule message from orderType. Only "teacher" has its own text, the other
			// three listed types share the institution text, and any other type leaves the text
			// unchanged.
			if ("activity".equals(orderDetail.order.orderType)) {
				((TextView) rootView23.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_institution_message2));
			} else if ("teacher".equals(orderDetail.order.orderType)) {
				((TextView) rootView23.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_teacher_message2));
			} else if ("courses".equals(orderDetail.order.orderType)) {
				((TextView) rootView23.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_institution_message2));
			} else if ("voucher".equals(orderDetail.order.orderType)) {
				((TextView) rootView23.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_institution_message2));
			}
			// The institution section shows only for a non-null, non-empty list, and only then is
			// the adapter given new data.
			if (orderDetail.institutions != null && orderDetail.institutions.size() > 0) {
				rootView23.findViewById(R.id.institution_layout).setVisibility(View.VISIBLE);
				adapter.setData(orderDetail.institutions);
			} else {
				rootView23.findViewById(R.id.institution_layout).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(orderDetail.order.orderNumber)) {
				rootView23.findViewById(R.id.order_number_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format1), orderDetail.order.orderNumber);
				((TextView) rootView23.findViewById(R.id.order_number_textview)).setText(temp);
			} else {
				rootView23.findViewById(R.id.order_number_textview).setVisibility(View.GONE);
			}
			// Only the phone text toggles here, and no call listener is attached.
			if (!TextUtils.isEmpty(orderDetail.order.merchant.phone)) {
				rootView23.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format2), orderDetail.order.merchant.phone);
				((TextView) rootView23.findViewById(R.id.pay_phonenumber_textview)).setText(temp);
			} else {
				rootView23.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(orderDetail.order.payTime)) {
				rootView23.findViewById(R.id.pay_time_textview).setVisibility(View.VISIBLE);
				temp = String.format(activity.getString(R.string.fh51_order_detail_format3), orderDetail.order.payTime);
				((TextView) rootView23.findViewById(R.id.pay_time_textview)).setText(temp);
			} else {
				rootView23.findViewById(R.id.pay_time_textview).setVisibility(View.GONE);
			}
			// Only alipay and weixin show tradeNumber. An unknown pay type hides the pay type
			// layout but leaves ordernumber_textview as it was.
			if ("income".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView23.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_wallet_textview);
			} else if ("alipay".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_alipay_textview);
				TextView ordernumber_textview = (TextView) rootView23.findViewById(R.id.ordernumber_textview);
				ordernumber_textview.setVisibility(View.VISIBLE);
				ordernumber_textview.setText(orderDetail.order.tradeNumber);
			} else if ("weixin".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_mmpay_textview);
				TextView ordernumber_textview = (TextView) rootView23.findViewById(R.id.ordernumber_textview);
				ordernumber_textview.setVisibility(View.VISIBLE);
				ordernumber_textview.setText(orderDetail.order.tradeNumber);
			} else if ("installment".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView23.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_installment_textview);
			} else if ("bank".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView23.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_bank_textview);
			} else if ("free".equals(orderDetail.order.payType)) {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				rootView23.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) rootView23.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_free_textview);
			} else {
				rootView23.findViewById(R.id.pay_type_layout).setVisibility(View.GONE);
			}
			// A null message and an empty message both hide the row.
			if (orderDetail.order.leaveMessage == null || "".equals(orderDetail.order.leaveMessage)) {
				rootView23.findViewById(R.id.leavemessage_layout).setVisibility(View.GONE);
			} else {
				rootView23.findViewById(R.id.leavemessage_layout).setVisibility(View.VISIBLE);
				((TextView) rootView23.findViewById(R.id.leavemessage_textview)).setText(orderDetail.order.leaveMessage);
			}
			// One button serves two actions. Status "2" makes it a go-pay button, "3" makes it a
			// comment button with a different listener, and any other status hides it.
			Button go_pay_button = (Button) rootView23.findViewById(R.id.go_pay_button);
			if ("2".equals(orderDetail.order.status)) {
				go_pay_button.setVisibility(View.VISIBLE);
				go_pay_button.setText(getString(R.string.fh51_order_center_go_pay));
				go_pay_button.setOnClickListener(new GoPayClickListener(activity));
			} else if ("3".equals(orderDetail.order.status)) {
				go_pay_button.setVisibility(View.VISIBLE);
				go_pay_button.setText(R.string.fh51_order_center_go_comment);
				go_pay_button.setOnClickListener(new CommentClickListener(activity));
			} else {
				go_pay_button.setVisibility(View.GONE);
			}
			Button cancel_button = (Button) rootView23.findViewById(R.id.cancel_button);
			// Cancel is offered only in status "2", next to the go-pay button.
			if ("2".equals(orderDetail.order.status)) {
				cancel_button.setVisibility(View.VISIBLE);
				cancel_button.setOnClickListener(new CancelClickListener(activity));
			} else {
				cancel_button.setVisibility(View.GONE);
			}
			// The consume code row is visible in dark text for "1", visible in gray for "3", and
			// hidden otherwise, so status "2" shows pay and cancel but no code.
			if ("1".equals(orderDetail.order.status)) {
				rootView23.findViewById(R.id.consum_code_layout).setVisibility(View.VISIBLE);
				consum_code_textview.setTextColor(Color.parseColor("#3d3d3d"));
			} else if ("3".equals(orderDetail.order.status)) {
				rootView23.findViewById(R.id.consum_code_layout).setVisibility(View.VISIBLE);
				consum_code_textview.setTextColor(Color.GRAY);
			} else {
				rootView23.findViewById(R.id.consum_code_layout).setVisibility(View.GONE);
			}
			// Only the exact flag "1" shows the icon bar; null, empty or any other value hides it.
			if ("1".equals(orderDetail.order.iconBarFlag)) {
				rootView23.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.VISIBLE);
			} else {
				rootView23.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.GONE);
			}
		} else {
			showError("无内容");
		}
		(((ScrollView) rootView23.findViewById(R.id.scrollview))).smoothScrollTo(0, 20);
	}

	/**
	 * Switches out of the loading state first, then shows the error together with an
	 * ErrorRetryListener2 built with this activity.
	 */
	private void showError(String errorMessage) {
		showContent();
		showError(new ErrorRetryListener2(activity), errorMessage);
	}

	/**
	 * Repeats initData's steps with the same orderId, without clearing the old orderDetail.
	 */
	final void reload() {
		showLoading();
		requestOrderDetail();
	}

	/**
	 * Nothing is sent here. The confirm button gets a ConfirmCancelListener carrying oid, and the
	 * negative button gets a DismissListener.
	 */
	final void showCancelConfirm(String oid) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.fh53_cancel_order_dialog_content);
		builder.setPositiveButton(R.string.fh50_confirm, new ConfirmCancelListener(activity, oid));
		builder.setNegativeButton(R.string.fh50_cancel, new DismissListener(activity));
		builder.create().show();
	}

	/**
	 * Posts the oid argument, not the orderId field, as order_id to the cancel endpoint, and hands
	 * the response to a CancelOrderCallback.
	 */
	final void requestCancelOrder(String oid) {
		Log.i("dev", "cancelOrder...");
		RequestParams params = new RequestParams();
		params.put("order_id", oid);
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getCancelOrderUrl(), new CancelOrderCallback(activity));
	}
}
