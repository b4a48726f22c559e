/*
 * Lets a user write a comment on a live show, or a reply to one comment when a comment id or reply
 * name is passed in. start opens the screen for a result with request code 144, and onCreate reads
 * the extras before initViews builds the title bar, hint and publish button. Publishing trims the
 * text, rejects empty input and posts show id, comment id and content. On success the screen
 * closes; a "Login First" error opens SMS login instead.
 */
package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.drasaVel.login.LoginSmsActivity;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;

public class PublishLiveshowCommentActivity extends MybaseActivity {
	PublishLiveshowCommentActivity activity;
	private View contentView;
	private String liveShowId;
	private String replyCommentId;
	private String replyName;
	EditText contentEditText;
	public static void start(Context context, String liveshowId, String cid,String reply_name) {
		Intent intent = new Intent(context, PublishLiveshowCommentActivity.class);
		intent.putExtra("showId", liveshowId);
		intent.putExtra("cid", cid);
		intent.putExtra("reply_name", reply_name);
		((Activity) context).startActivityForResult(intent, 144);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		if (intent != null) {
			replyCommentId = intent.getStringExtra("cid");
			replyName = intent.getStringExtra("reply_name");
			liveShowId = intent.getStringExtra("showId");
		}
		contentView = inflater.inflate(R.layout.publish_comment_activity_layout, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		setupData();
	}

	@Override
	protected void initViews() {
		setCenterText("发评论");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		contentEditText = (EditText) contentView.findViewById(R.id.content_edittext);
		// The plain "write a comment" hint is used only when both the reply name and the comment
		// id are empty. Otherwise the hint addresses the reply target by name.
		if(TextUtils.isEmpty(replyName)&&TextUtils.isEmpty(replyCommentId)){
			 contentEditText.setHint("写评论...");
		}else{
			contentEditText.setHint("回复"+replyName+":");
		}
		contentEditText.setFocusable(true);
		DensityUtil.showSoftInput(activity, contentEditText);
		setRightTextButton("发表", new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means whitespace-only input is rejected like empty input, and no
				// request is sent.
				String content = contentEditText.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					LiveToast.showToast(activity, "评论不能为空", Toast.LENGTH_SHORT);
					return;
				}
				submitComment(content);
			}
		});
	}

	@Override
	protected void setupData() {

	}

	private void submitComment(String content) {
		// The progress dialog is dismissed on both success and failure.
		dialog.show();
		RequestParams params = new RequestParams();
		params.put("showId", liveShowId);
		params.put("cid", replyCommentId);
		params.put("content", content);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getPublishLiveshowCommentUrl(), new HttpCallback<Ask>() {
			@Override
			public void onSuccess(Ask rs) {
				dialog.dismiss();
				success("评论发表成功");

				finish();
			}

			@Override
			public void onFailure(SZJJError err) {
				dialog.dismiss();
				// Only the exact error message "Login First" routes to login. Any other error, or
				// a null one, shows a generic failure toast.
				if (err != null && "Login First".equals(err.errorMsg)) {
					LoginSmsActivity.start(activity);
				} else {
					LiveToast.showToast(activity, "评论发表失败", Toast.LENGTH_SHORT);
				}
			}
		});
	}
}
