/*
 * Lets the user apply to moderate a topic, identified by the "id" extra that start passes.
 * onCreate stops before inflating anything when the id is empty. Otherwise it sets the title and
 * back button, and bindViews finds the reason box, the agreement checkbox and the submit button.
 * submitApply posts the topic code and the reason to the apply-moderator URL and hands the
 * response to ApplyModeratorCallback.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;

public class ApplyModeratorActivity  extends MybaseActivity{
	ApplyModeratorActivity self;
	String topicCode;
	
	public static void start( Context context , String id ){
		Intent i = new Intent( context , ApplyModeratorActivity.class);
		i.putExtra("id", id);
		context.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		topicCode = this.getIntent().getStringExtra("id");
		// With no topic code there is nothing to apply for, so the screen is left without content.
		if( TextUtils.isEmpty(topicCode)){
			return;
		}
		contentView = inflater
				.inflate(R.layout.apply_moderator_activity_layout, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		
		// bindViews reads from contentView, so it must run after inflation.
		bindViews();
	}
	
	protected void initViews(){
		setCenterText(R.string.fh56_apply_moderator_title);
		setLeftButton(R.layout.fh41_backbutton,new BackClickListener(this));
	}
	
	protected void bindViews(){
		contentEdit = (EditText) contentView.findViewById(R.id.content_edittext);
		contentEdit.setOnTouchListener( new ContentTouchListener(this) );
		agreeBox = (CheckBox) contentView.findViewById(R.id.agree_checkbox);
		submitButton = (Button) contentView.findViewById(R.id.submit_button);
		submitButton.setOnClickListener( new SubmitApplyClickListener(this) );
	}
 
	EditText	contentEdit;
	CheckBox agreeBox;
	Button submitButton;
	
	void submitApply( String content ){
		Log.i("applog", "requestData...");
		RequestParams params = new RequestParams();
		params.addParam("topicCode", topicCode);
		params.addParam("reason", content);
		// The button is made unclickable and the dialog is shown before sending, so further taps
		// cannot post the same application while this request is pending.
		submitButton.setClickable(false);
		dialog.show();
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls3.getApplyModeratorUrl(),
				new ApplyModeratorCallback(this));
	}
	
	private View contentView;
}
