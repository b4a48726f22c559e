/*
 * Lets the user activate a card by typing a consume code. On open it checks the reservation named
 * by the rsvId extra and shows the server's message, or an error with a retry. The button then
 * posts the code. On success it broadcasts a result, routes to the card list and closes. The base
 * class's dialog is shown during the submit and is also reused to show messages for empty input
 * and server errors.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ReserveStatus;
import com.fenvatix.newframe.http.RequestParams;

public class YearCardActivateActivity extends MybaseActivity {
	View contentView;
	private Button activateButton;
	private TextView tishiText;
	YearCardActivateActivity self;
	EditText consumeCodeEdit;
	String consumeCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		contentView = inflater.inflate(R.layout.activity_member_activate, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
		setCenterText("激活一卡通");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tishiText = (TextView) findViewById(R.id.tv_upgrade_tishi);
		activateButton = (Button) contentView.findViewById(R.id.bt_activate);
		// consumeCodeEdit is bound after this listener is set; this works because the field is
		// only read when the button is clicked.
		activateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				consumeCode = consumeCodeEdit.getText().toString();
				if (TextUtils.isEmpty(consumeCode)) {
					// An empty code stops here, before any request is made.
					dialog.setHeadText("消费码不能为空!");
					dialog.show();
					return;
				}
				submitCode();
			}
		});
		consumeCodeEdit = (EditText) contentView.findViewById(R.id.et_consume_code);
	}

	final void submitCode() {
		DensityUtil.hideSoftInput(self);
		// Shown with whatever head text it last held, and dismissed in both callbacks.
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("consum_code", consumeCode);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getActivateCardUrl(), new RequestCallBack<String>() {
			@Override
			public void onFailure(int stateCode) {
				dialog.dismiss();
				Utils.showToast(self, "激活失败");
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				dialog.dismiss();
				Result<Integer> result = Json2Result.parseJsonObjToInt(sb);
				// A zero or positive code means the card is activated: toast the message, send
				// ResultBroadcast, open the card list by its router key, then finish.
				if (result.code >= 0) {
					Utils.showToast(self, result.msg);
					ResultBroadcast.send(self);
					NavigationUtils.startActivityByRouter(self, "family_card_card_list");
					finish();
				} else {
					dialog.setHeadText(result.msg);
					dialog.show();
				}
			}
		});

	}

	protected void initData() {
		// Defaults to true when the extra is absent, as when UpgradeRightsEventActivity starts
		// this screen.
		boolean showTishi = getIntent().getBooleanExtra("showTishi", true);
		tishiText.setVisibility(showTishi ? View.VISIBLE : View.GONE);
		loadReservation();
	}

	final void loadReservation() {
		showLoading();
		RequestParams params = new RequestParams();
		// getStringExtra yields null when no rsvId was passed, and launch never passes one.
		params.put("rsvId", getIntent().getStringExtra("rsvId"));
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getReserveStatusUrl(), new RequestCallBack<String>() {

			@Override
			public void onSuccess(StringBuilder sb) {
				stopLoading();
				Result<ReserveStatus> result = JsonParseMemberCard.parseReserveStatus(sb);
				// A parsed status with an empty reservationId blocks activation, and this is
				// checked before the result code; a null status skips the check.
				if (result.mine !=null && TextUtils.isEmpty(result.mine.reservationId)) {
					dialog.setHeadText("您当前没有预约信息，无法激活!");
					dialog.show();
					return;
				}
				if (result.code >= 0) {
					if (result.mine != null && !TextUtils.isEmpty(result.mine.message)) {
						dialog.setHeadText(result.mine.message);
						dialog.show();
					}
					// The hint is hidden whenever the status call succeeds, even if showTishi
					// asked for it.
					tishiText.setVisibility(View.GONE);
				} else {
					showError(new OnClickListener() {

						@Override
						public void onClick(View v) {
							loadReservation();
						}
					}, result.msg);
				}
			}

			@Override
			public void onFailure(int stateCode) {
				showError(new OnClickListener() {

					@Override
					public void onClick(View v) {
						loadReservation();
					}
				}, stateCode);
			}
		});
	}

	/**
	 * Starts the screen with only the hint flag; no rsvId is put in the intent.
	 */
	public static void launch(Context context, boolean showTishi) {
		Intent intent = new Intent(context, YearCardActivateActivity.class);
		intent.putExtra("showTishi", showTishi);
		context.startActivity(intent);
	}
}
