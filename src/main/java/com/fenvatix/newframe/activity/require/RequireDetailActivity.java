/*
 * Shows one published requirement. start puts the id into the intent, and onCreate inflates the
 * layout and binds the text views. loadData then posts that id to the detail endpoint, with a
 * listener that holds this activity. The response side is expected to set detail and then call
 * fillViews, so initViews runs before the request is sent.
 */
package com.fenvatix.newframe.activity.require;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.require.RequireBean;
import com.fenvatix.newframe.http.RequestParams;

public class RequireDetailActivity extends MybaseActivity{
	private View contentView;
	RequireBean detail;
	private TextView institutionNameView;
	private TextView regionView;
	private TextView describeView;
	private TextView contactView;
	private TextView phoneView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=inflater.inflate(R.layout.activity_requiredetail, getContentContainer(),false);
		setMyContentView(contentView);
		initViews();
		loadData();
	}
	protected void initViews(){
		setCenterText("我的需求发布");
		setLeftButton(R.layout.fh41_backbutton, new RequireDetailBackListener(this));
		institutionNameView=(TextView)contentView.findViewById(R.id.tv_instition_name);
		contactView=(TextView)contentView.findViewById(R.id.tv_contact);
		phoneView=(TextView)contentView.findViewById(R.id.tv_phone);
		describeView=(TextView)contentView.findViewById(R.id.tv_describe);
		regionView=(TextView)contentView.findViewById(R.id.tv_region);
	}
	protected void loadData() {
		showLoading();
		// getStringExtra returns null when the activity is launched without start, so in that case
		// a null id is put into the request.
		String id=getIntent().getStringExtra("id");
		RequestParams params=new RequestParams();
		params.put("id", id);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.requireDetailUrl(), new RequireDetailDataListener(this));
	}
	
	public static void start(Context context,String mRid){
		Intent intent=new Intent(context,RequireDetailActivity.class);
		intent.putExtra("id", mRid);
		context.startActivity(intent);
	}
	/**
	 * detail is read with no null check, so this may only be called once detail has been set;
	 * calling it earlier throws a NullPointerException.
	 */
	final void fillViews(){
		regionView.setText(detail.region);
		contactView.setText(detail.contact);
		describeView.setText(detail.describe);
		phoneView.setText(detail.phone);
	}

}
