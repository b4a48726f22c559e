/*
 * Lets a user type and post a question about an activity named by the event and activity_id
 * extras. Submit rejects an empty question; otherwise it posts the activity id and the text,
 * toasts the outcome and closes on success. finish is overridden to ask for confirmation while the
 * text box is non-empty, so the success path calls super.finish directly to skip that prompt.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.drasaVel.login.LoginSmsActivity;
import com.fenvatix.newframe.dialog.ConfirmDialog;
import com.fenvatix.newframe.dialog.IConfirmOperateListener;
import com.fenvatix.newframe.http.RequestParams;
import com.drasaVel.account.LoginManager;
import com.drasaVel.account.LoginUser;

public class YearcardAskActivity extends MybaseActivity {
	private View contentView;
	EditText questionEdit;
	private TextView eventText;
	private String eventName;
	private String activityId;
	String question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflater.inflate(R.layout.activity_yearcard_ask, getContentContainer(), false);
		setMyContentView(contentView);
		LoginUser loginUser = LoginManager.getCurrentUser();
		// With no user or no user id, the SMS login screen is started from the application
		// context, and this screen still goes on to build its views.
		if (loginUser == null || loginUser.getUserId() == null) {
			LoginSmsActivity.start(getApplicationContext());
		}
		initViews();
		initData();
	}

	protected void initViews() {
		questionEdit = (EditText) contentView.findViewById(R.id.et_content);
		eventText = (TextView) contentView.findViewById(R.id.tv_event);
	}

	protected void initData() {
		activityId = getIntent().getStringExtra("activity_id");
		// Read from the event extra, which launch fills; YearCardQusActivity passes its event name
		// here.
		eventName = getIntent().getStringExtra("event");
		eventText.setText(eventName);
		setCenterText("我要问");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightTextButton(R.string.submit, new OnClickListener() {

			@Override
			public void onClick(View v) {
				question = questionEdit.getText().toString();
				if (TextUtils.isEmpty(question)) {
					dialog.setHeadText("请填写问题");
					dialog.show();
					return;
				}
				submitQuestion();
			}
		});

	}

	final void submitQuestion() {
		// Shown before the request and hidden in both callbacks.
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("activity_id", activityId);
		params.put("content", question);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getAskQuestionUrl(), new RequestCallBack<String>() {
			@Override
			public void onFailure(int stateCode) {
				dialog.hide();
				Utils.showToast(YearcardAskActivity.this, R.string.submit_fail);
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				dialog.hide();
				Result<Integer> result = Json2Result.parseJsonObjToInt(sb);
				// A negative code only toasts the server's message and keeps the text, so the user
				// can submit again.
				if (result.code < 0) {
					Utils.showToast(YearcardAskActivity.this, result.msg);
					return;
				}
				Utils.showToast(YearcardAskActivity.this, "提交成功,感谢您的评价");
				// Calling super.finish skips the discard prompt, which would otherwise appear
				// because the box still holds the question.
				YearcardAskActivity.super.finish();
			}
		});
	}

	public static void launch(Context context, String eventName, String activityId) {
		Intent intent = new Intent(context, YearcardAskActivity.class);
		intent.putExtra("event", eventName);
		intent.putExtra("activity_id", activityId);
		context.startActivity(intent);
	}

	/**
	 * The back button and every other finish call pass through here. A non-empty box opens a
	 * ConfirmDialog whose confirm really finishes, and leaving the dialog without confirming keeps
	 * the screen open.
	 */
	@Override
	public void finish() {
		if (!TextUtils.isEmpty(questionEdit.getText())) {
			ConfirmDialog dialog = new ConfirmDialog(this, R.style.MyDialogStyle);
			dialog.setMessage("是否放弃提问？");
			dialog.setConfirmListener(new IConfirmOperateListener() {
				@Override
				public void onConfirm() {
					YearcardAskActivity.super.finish();
				}
			});
			dialog.show();
		} else {
			super.finish();
		}
	}
}
