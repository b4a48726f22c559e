/*
 * Lists the user's moderator applications in a paged XListView with a header view above the items.
 * onCreate inflates the layout, sets the title, back and rights buttons, adds the header and wires
 * the list listeners. It then binds the items list to a MyApplyModeratorAdapter and posts page 1.
 * MyModeratorCallback handles each response. refresh empties the list and restarts from page 1,
 * and stopRefreshing ends both the refresh and the load-more indicators.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenvatix.baseData.moderator.ModeratorApplyItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.topic.ModeratorApplyInfo;
import com.fenvatix.newframe.fragment.topic.adapter.MyApplyModeratorAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;

public class MyApplyModeratorActivity  extends MybaseActivity{
	MyApplyModeratorActivity self;
	
	public static void start( Context context ){
		Intent i = new Intent(context,MyApplyModeratorActivity.class);
		context.startActivity(i);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		contentView  = inflater
				.inflate(R.layout.my_apply_moderator_actiivty_layout, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}
	
	
	protected void initViews(){
		setCenterText(R.string.fh56_my_moderator_title);
		setLeftButton(R.layout.fh41_backbutton,new MyModeratorBackClickListener(this));
		setRightTextButton(R.string.fh56_rights_and_interests, new RightsClickListener(this));
		listView = (XListView) contentView.findViewById(R.id.xlv);
		// Inflated with a null parent, so the layout_ attributes on the header's root element are
		// not applied.
		headView = inflater.inflate(R.layout.my_apply_moderator_head_layout, null);
		// The header is added here in initViews, before initData calls setAdapter, the order
		// ListView requires on older Android versions.
		listView.addHeaderView(headView);
		 
		listView.setXListViewListener(new MyModeratorListListener(this));
		listView.setOnItemClickListener(new MyModeratorItemClickListener(this));
	}
	
	protected void initData(){
		
		adapter = new MyApplyModeratorAdapter(self, items);
		listView.setAdapter(adapter);
		showLoading();
		requestData();
	}
	
	
	final void  requestData(){
		Log.i("applog", "requestData...");
		RequestParams params = new RequestParams();
		// Page 1 sends pageNum "1", with pageSize fixed at "20".
		params.addParam("pageNum", "" +  page);
		params.addParam("pageSize", "20");
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls3.getMyApplyModeratorUrl(),
				new MyModeratorCallback(this));
	}
	
	
	ArrayList<ModeratorApplyItem> items= new ArrayList<ModeratorApplyItem>();
	ModeratorApplyInfo applyInfo;
	
	private View headView;
	
	XListView listView;
	int page = 1;
	MyApplyModeratorAdapter adapter;
	
	private View contentView;
	
	
	
	private void showLoadError( String   message ){
		showContent();
		showError(new MyModeratorRetryListener(this),
				message);
	}
	
	
	
	final void refresh() {
		showLoading();
		page = 1;
		// refresh drops the existing items before asking for page 1 again, so the list is rebuilt
		// from scratch.
		items.clear();
		requestData();
	};

	final void stopRefreshing() {
		 listView.stopRefresh();
		 listView.stopLoadMore();
	}
}
