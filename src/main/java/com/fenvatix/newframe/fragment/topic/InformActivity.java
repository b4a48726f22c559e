/*
 * Lets the user report an item identified by an event type and id, by picking a reason from a list
 * or typing one. start launches it for a result and passes the type, the id and the topic code;
 * onCreate returns early unless both type and id are present. Once the views are set up,
 * requestData loads the reason list and parseReasons fills reasons from the response. submitInform
 * posts the event, the chosen or typed content and the topic code. InformReasonsCallback and
 * SendInformCallback handle the two responses.
 */
package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.fenvatix.common.data.ResponseArray;
import com.fenvatix.common.data.ResponseObject;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.fragment.topic.adapter.InformReasonAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.ListViewForScrollView;

import java.util.ArrayList;

public class InformActivity  extends MybaseActivity{
	InformActivity self;
	
	public static void start( Activity activity , String type ,String id , String topicCode ){
		Intent i = new Intent(activity , InformActivity.class);
		i.putExtra("type", type);
		i.putExtra("id", id);
		i.putExtra("topicCode", topicCode);
		// The caller's onActivityResult can match request code 910 to recognise results from this
		// screen.
		activity.startActivityForResult(  i, 910 );
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		Intent  i = this.getIntent();
		eventId = i.getStringExtra("id");
		eventType = i.getStringExtra("type");
		topicCode = i.getStringExtra("topicCode");
		
		// A missing or empty topic code becomes "", so the topicCode parameter is never null when
		// the report is sent.
		topicCode = TextUtils.isEmpty(topicCode)?"":i.getStringExtra("topicCode");
		if( TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventType)){
			return;
		}
		contentView = inflater
				.inflate(R.layout.inform_activity_layout, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}
	
	protected void initViews(){
		setCenterText(R.string.fh56_inform_title);
		setLeftButton(R.layout.fh41_backbutton,new InformBackClickListener(this));
		customReason = (EditText)contentView.findViewById(R.id.myself_edittext);
		// INVISIBLE hides the field but keeps its space in the layout.
		customReason.setVisibility(View.INVISIBLE);
		reasonList = (ListViewForScrollView) rootLayout.findViewById(R.id.mylistview);
		scrollView = (ScrollView) rootLayout.findViewById(R.id.scrollview);
		reasonList.setOnItemClickListener(new InformReasonClickListener(this));
		setRightTextButton(R.string.fh56_send_inform, new SendInformClickListener(this));
	}
	
	 
	
	
	protected void initData(){
		adapter = new InformReasonAdapter(self, reasons);
		reasonList.setAdapter(adapter);
		showLoading();
		requestData();
		
	}
	
	private void  requestData(){
		Log.i("applog", "requestData...");
		RequestParams params = new RequestParams();
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls3.getInformReasonListUrl(),
				new InformReasonsCallback(this));
	}
	
	
	private String eventId;
	private String eventType;
	private String topicCode;
	ArrayList<String> reasons = new ArrayList<String>();
	EditText customReason;

	private ListViewForScrollView reasonList;
	private ScrollView scrollView;
	InformReasonAdapter adapter;
	
	String customContent ;
	
	final void submitInform() {
		Log.i("applog", "sendInform...");
		DensityUtil.hideSoftKeyboard(self);
		RequestParams params = new RequestParams();
		params.addParam("eventType", eventType);
		params.addParam("eventId", eventId);
		// A non-empty customContent takes precedence over the text box; e.g. with customContent
		// null and "spam" typed, the content sent is "spam".
		params.addParam("content", TextUtils.isEmpty(customContent)?customReason.getText().toString():customContent);
		params.addParam("topicCode" , topicCode);
        // The send button is disabled before posting, so repeated taps cannot send the report
        // twice while it is pending.
        getRightView().setClickable(false);
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls3.getSendInformUrl(),
				new SendInformCallback(this));
	}
	
	private void showLoadError( String   message ){
		showContent();
		showError(new InformRetryListener(this),
				message);
	}
	final void refresh() {
		showLoading();
		requestData();
	};

	
	private View contentView;
	
	void parseReasons(ResponseObject data) {
		// Cleared first so a reload replaces the old reasons instead of adding to them; a null
		// response leaves the list empty.
		reasons.clear();
		if (data == null)
			return;

		ResponseArray array= data.getArray("reportInfoList");
		if (array != null && array.size() > 0) {
			for (int i = 0; i < array.size(); ++i) {
				reasons.add(array.get(i).toString());
			}
			// The fixed label "自定义" (custom) is appended after the server reasons only when at
			// least one came back. Two server reasons give three entries; an empty array gives
			// none.
			reasons.add("自定义");
		}
	}
}
