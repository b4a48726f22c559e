/*
 * Exchange screen for one mall item paid for with points. It shows the name, usable points, a
 * quantity stepper, the delivery address and the total, and it submits the order. onCreate
 * registers a receiver for the "initorder.updateaddress" broadcast, builds the views and calls
 * requestConversionInfo, whose reply goes to ConversionInfoCallback. bindData needs conversionInfo
 * to be set first. quantity is the shared count that refreshTotalPrice and submitConversion read.
 * submitConversion checks the points locally, then POSTs the id, address and number, and
 * showResultDialog presents the outcome.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.CommodityApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.mall.ConversionInfo;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.lidroid.xutils.http.client.HttpRequest;

/**
 * 兑换商品
 */
public class ConversionActivity extends MybaseActivity {

	private View contentView;
	ConversionActivity activity;
	ConversionInfo conversionInfo;
	private String commodityId;
	/**
	 * Kept as a string because it is shown in the count view and sent as the "number" parameter as
	 * it stands; every use parses it, so it must stay a decimal integer.
	 */
	String quantity = "1";// 统计有多少件
	/**
	 * Parsed from the commodity stock in bindData; Long.parseLong throws NumberFormatException on
	 * a non-numeric value.
	 */
	long stock;// 库存总个数
	long selectedNumber;// 用户选择的数量
	LinearLayout showAddressLayout;
	LinearLayout addAddressLayout;
	TextView nameAndNumberText;
	TextView addressText;
	AlertDialog resultDialog;// 兑换结果的弹框
	private TextView nameTextView;
	private View minusButton;
	TextView numberTextView;
	private View addButton;
	private TextView usableIntegralTextView;
	private LinearLayout receivingSpaceLayout;
	private TextView totalPriceTextView;
	private TextView priceText;
	Button okButton;

	/**
	 * One listener serves both the minus and plus buttons.
	 */
	private View.OnClickListener quantityClickListener = new QuantityClickListener(
			this);

	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, or
	 * unregisterReceiver throws IllegalArgumentException.
	 */
	BroadcastReceiver addressUpdateReceiver = new ConversionAddressReceiver(
			this);

	public static void start(Context context, String id) {
		Intent intent = new Intent(context, ConversionActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}

	public static void startForResult(Context context, String id,
			int requestCode) {
		Intent intent = new Intent(context, ConversionActivity.class);
		intent.putExtra("id", id);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		commodityId = getIntent().getStringExtra("id");
		contentView = inflater.inflate(R.layout.conversion_activity_layout,
				getContentContainer(), false);
		setMyContentView(contentView);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("initorder.updateaddress");
		registerReceiver(addressUpdateReceiver, intentFilter);
		initViews();
		loadData();
	}

	protected void initViews() {
		setCenterText("\u5151\u6362\u5546\u54c1");
		setLeftButton(R.layout.fh41_backbutton, new ConversionBackListener(this));
		nameTextView = (TextView) contentView.findViewById(R.id.name_textview);
		minusButton = contentView.findViewById(R.id.order_small_minus);
		numberTextView = (TextView) contentView
				.findViewById(R.id.order_small_num);
		addButton = contentView.findViewById(R.id.order_small_add);
		usableIntegralTextView = (TextView) contentView
				.findViewById(R.id.usable_integral_textview);
		receivingSpaceLayout = (LinearLayout) contentView
				.findViewById(R.id.receiving_space_layout);
		totalPriceTextView = (TextView) contentView
				.findViewById(R.id.total_price_textview);
		addAddressLayout = (LinearLayout) contentView
				.findViewById(R.id.add_receiving_space_layout);
		showAddressLayout = (LinearLayout) contentView
				.findViewById(R.id.show_receiving_space_layout);
		nameAndNumberText = (TextView) contentView
				.findViewById(R.id.name_and_number_textview);
		addressText = (TextView) contentView.findViewById(R.id.address_textview);
		priceText = (TextView) contentView.findViewById(R.id.price_textview);
		okButton = (Button) contentView.findViewById(R.id.ok_button);
	}

	protected void loadData() {
		requestConversionInfo();
	}

	final void requestConversionInfo() {
		showContent();
		showLoading();
		RequestParams params = new RequestParams();
		// commodityId comes from the "id" extra read in onCreate.
		params.addParam("id", commodityId);
		params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.getConversionInfoUrl(),
				new ConversionInfoCallback(this));
	}

	final void bindData() {
		nameTextView.setText(conversionInfo.commodity.name);
		usableIntegralTextView.setText(conversionInfo.usableIntegral);
		// Both counts are recomputed on every bind; selectedNumber restarts from quantity's
		// current value, which is "1" at first.
		stock = Long.parseLong(conversionInfo.commodity.stock);// 库存
		selectedNumber = Long.parseLong(quantity);// 选择的商品数量
		minusButton.setOnClickListener(quantityClickListener);
		addButton.setOnClickListener(quantityClickListener);
		TextView numberT = (TextView) contentView
				.findViewById(R.id.order_small_num);
		numberT.setText(quantity);
		addAddressLayout.setOnClickListener(new AddAddressListener(this));

		showAddressLayout.setOnClickListener(new ShowAddressListener(this));
		// needAddress "1" with a saved address shows that address, and "1" without one shows the
		// add-address row; any other value hides the whole receiving section.
		if (TextUtils.equals("1", conversionInfo.needAddress)) {// 需要地址
			if (conversionInfo.address != null) {
				showAddressLayout.setVisibility(View.VISIBLE);
				addAddressLayout.setVisibility(View.GONE);
				nameAndNumberText.setText(conversionInfo.address.name + "    "
						+ conversionInfo.address.phone);
				addressText.setText(conversionInfo.address.province + "  "
						+ conversionInfo.address.city + "  " + conversionInfo.address.district + "  "
						+ conversionInfo.address.detailAddress);
			} else {
				showAddressLayout.setVisibility(View.GONE);
				addAddressLayout.setVisibility(View.VISIBLE);
			}
		} else
			receivingSpaceLayout.setVisibility(View.GONE);
		okButton.setOnClickListener(new SubmitClickListener(this));
		refreshTotalPrice();
	}

	final void refreshTotalPrice() {
		// The total is quantity times unit price; for example, "2" and "150" give "300". The same
		// text goes to both price views.
		totalPriceTextView.setText(""
				+ Long.parseLong(quantity)
				* Long.parseLong(conversionInfo.commodity.price));
		priceText.setText(""
				+ Long.parseLong(quantity)
				* Long.parseLong(conversionInfo.commodity.price));
	}

	// 提交兑换
	final void submitConversion() {
		// The check runs before any request is sent. With 250 usable points, a price of 150 and
		// quantity "2", the cost of 300 exceeds 250, so only a toast appears.
		if (Long.parseLong(conversionInfo.usableIntegral) < Long
				.parseLong(conversionInfo.commodity.price) * Integer.parseInt(quantity)) {
			ToastUtil.show(activity, "\u60a8\u5f53\u524d\u7684\u79ef\u5206\u4e0d\u8db3~");
		} else {
			// Disabled to block repeat submissions while the request is out; this method does not
			// re-enable it.
			okButton.setEnabled(false);
			if (null != dialog && !dialog.isShowing()) {
				dialog.show();
			}
			RequestParams params = new RequestParams();
			params.addParam("id", commodityId);
			params.addParam("address_id",
					conversionInfo.address == null ? "" : conversionInfo.address.id);
			params.addParam("number", quantity);
			params.send(HttpRequest.HttpMethod.POST, CommodityApiUrls.getConversionSubmitUrl(),
					new SubmitCallback(this));
		}
	}

	// 显示兑换结果的弹框
	void showResultDialog(String type) {
		// A dialog still on screen is dismissed first, so result dialogs never stack.
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
			resultDialog = null;
		}
		resultDialog = new AlertDialog.Builder(activity).create();
		// show() comes before setContentView on the window, so the custom layout replaces the
		// default content the dialog installs when shown; the width is set to the full display
		// width.
		resultDialog.show();
		resultDialog.setCancelable(false);
		WindowManager.LayoutParams layoutParams = resultDialog.getWindow()
				.getAttributes();
		WindowManager m = resultDialog.getWindow().getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		layoutParams.width = d.getWidth(); // 设置对话框的比例：宽
		resultDialog.getWindow().setAttributes(layoutParams);
		resultDialog.getWindow().setContentView(
				R.layout.conversion_result_dialog_layout);
		TextView resultTextView = (TextView) resultDialog.getWindow()
				.findViewById(R.id.result_textview);
		Button continueButton = (Button) resultDialog.getWindow().findViewById(
				R.id.continue_conversion_button);
		TextView conversionHistoryText = (TextView) resultDialog.getWindow()
				.findViewById(R.id.conversion_history_textview);

		// Only type "1" counts as success and shows the history link; any other value, including
		// null, takes the failure branch.
		if (TextUtils.equals(type, "1")) {// 兑换成功
			resultTextView.setText("\u5151\u6362\u6210\u529f\uff01");
			continueButton.setText("\u7ee7\u7eed\u5151\u6362");
			continueButton.setOnClickListener(new ResultContinueListener(this));
			resultDialog.setOnKeyListener(new ResultKeyListener(this));
			conversionHistoryText.setVisibility(View.VISIBLE);
			conversionHistoryText
					.setOnClickListener(new ConversionHistoryListener(this));
		} else {// 兑换失败
			resultTextView.setText("\u5151\u6362\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u8bd5\u8bd5\u5427~");
			continueButton.setText("\u597d  \u7684");
			continueButton.setOnClickListener(new ConversionOkListener(this));
			resultDialog.setOnKeyListener(new ConversionKeyListener(this));
			conversionHistoryText.setVisibility(View.GONE);
		}

	}

	final void showLoadError(String err) {
		showContent();
		showError(new ConversionRequestCallback(this), err);
	}

	@Override
	protected void onDestroy() {
		// Dismissing an open dialog before the activity is destroyed avoids leaking its window.
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
		}
		if (addressUpdateReceiver != null) {
			unregisterReceiver(addressUpdateReceiver);
		}
		super.onDestroy();
	}

}
