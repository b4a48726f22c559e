/*
 * Lets a user type a verification code for one item on one card and submit it. The item, card,
 * names and optional conflict name are read from intent extras in onCreate, before the views are
 * built. verify posts the code with the item and card ids, and EventVerifyCallback is handed this.
 * The static broadcastConsumed bridge sends a "consumed" broadcast with the time and item id. Only
 * startWithConflict supplies the "sb" extra that turns on the alert text.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;

/**
 * 二维码扫完后，输入验证码，验证该消费码是否有效
 */
public class EventVerifyActivity extends MybaseActivity {

	View contentView;

	/**
	 * 验证码输入框线性布局
	 */
	LinearLayout inputLayout;

	/**
	 * 验证码输入框
	 */
	EditText codeInput;
	/**
	 * 验证码验证按钮
	 */
	private Button verifyButton;

	/**
	 * 验证结果
	 */
	TextView resultView;

	/**
	 * 验证结果取消按钮
	 */
	Button backButton;

	/**
	 * 数据
	 */
	private String itemId, myCardId, itemName, eventName;

	private LinearLayout alertLayout;

	/**
	 * 提示信息
	 */
	private TextView alertText;

	private String conflictName;

	private TextView itemNameView;

	private TextView eventNameView;

	/**
	 * Static bridge to the private sendConsumedBroadcast for other classes in this package.
	 */
	static void broadcastConsumed(EventVerifyActivity activity, String time) {
		activity.sendConsumedBroadcast(time);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		itemId = intent.getStringExtra("item_id");
		myCardId = intent.getStringExtra("my_card_id");
		itemName = intent.getStringExtra("item_name");
		eventName = intent.getStringExtra("event_name");
		// Stays null when the screen was opened through start, so the alert block is hidden.
		conflictName = intent.getStringExtra("sb");
		contentView = (View) inflater.inflate(R.layout.activity_event_verify,
				getContentContainer(), false);
		setMyContentView(contentView);

		initViews();
		fillData();
	}

	protected void initViews() {
		setCenterText("验证");
		setLeftButton(R.layout.fh41_backbutton,
				new EventVerifyBackClickListener(this));

		codeInput = (EditText) contentView.findViewById(R.id.et_verify_code);
		verifyButton = (Button) contentView.findViewById(R.id.bt_verify);
		resultView = (TextView) contentView.findViewById(R.id.tv_result);
		itemNameView = (TextView) contentView.findViewById(R.id.tv_item_name);
		eventNameView = (TextView) contentView.findViewById(R.id.tv_event_name);
		inputLayout = (LinearLayout) contentView.findViewById(R.id.ll_input);
		backButton = (Button) contentView.findViewById(R.id.bt_back);

		alertText = (TextView) contentView.findViewById(R.id.tv_alert);
		alertLayout = (LinearLayout) contentView.findViewById(R.id.alert_layout);

		// Any non-empty conflict name shows the alert naming it. null or empty hides the block.
		if (!TextUtils.isEmpty(conflictName)) {
			alertLayout.setVisibility(View.VISIBLE);

			alertText.setText("该活动和" + conflictName
					+ "只能使用其中一项，验证一项后，其他的也将会失效！");
		} else {
			alertLayout.setVisibility(View.GONE);
		}

		verifyButton.setOnClickListener(new EventVerifyClickListener(this));
		backButton.setOnClickListener(new EventVerifyResultBackClickListener(this));
	}

	private void sendConsumedBroadcast(String time) {
		// Receivers must listen for the exact action "consumed". The item id lets them tell which
		// item was used.
		Intent intent = new Intent("consumed");
		intent.putExtra("consum_time", time);
		intent.putExtra("item_id", itemId);
		sendBroadcast(intent);
	}

	/**
	 * 验证
	 */
	final void verify(String code) {
		// The blocking dialog opens before the request, and closing it is left to
		// EventVerifyCallback.
		dialog.show();

		RequestParams params = new RequestParams();
		// The code is sent as given by the caller, with no empty check in this method.
		params.put("verify_code", code);
		params.put("item_id", itemId);
		params.put("my_card_id", myCardId);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.verifyCodeUrl(), new EventVerifyCallback(this));
	}

	/**
	 * 初始填入数据
	 */
	protected void fillData() {
		// Fills the names straight from the extras with no request. A missing extra gives an empty
		// view.
		itemNameView.setText(itemName);
		eventNameView.setText(eventName);
	}

	/* ********************* 静态开启方式 ********************* */

	public static void start(Context context, String itemId, String myCardId,
			String itemName, String eventName) {
		Intent intent = new Intent(context, EventVerifyActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("my_card_id", myCardId);
		intent.putExtra("item_name", itemName);
		intent.putExtra("event_name", eventName);
		context.startActivity(intent);
	}

	/**
	 * Same as start, plus the "sb" extra that enables the conflict alert.
	 */
	public static void startWithConflict(Context context, String itemId,
			String myCardId, String itemName, String eventName, String sb) {
		Intent intent = new Intent(context, EventVerifyActivity.class);
		intent.putExtra("item_id", itemId);
		intent.putExtra("my_card_id", myCardId);
		intent.putExtra("item_name", itemName);
		intent.putExtra("event_name", eventName);
		intent.putExtra("sb", sb);
		context.startActivity(intent);
	}
}
