/*
 * Lists the users who follow a topic, in a grid inside a pull-to-refresh scroll view. onCreate
 * reads the topic code from the "id" extra and returns early if it is empty. Otherwise it finds
 * the scroll view, sets the title and listeners, binds the users list to an AttentionUserAdapter
 * and posts the first request. AttentionUserCallback receives each page, refresh restarts from
 * page 1 with an empty list, and stopRefreshing ends the pull-to-refresh animation.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenvatix.baseData.topic.TopicUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.topic.TopicDetail;
import com.fenvatix.newframe.fragment.topic.adapter.AttentionUserAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.maintab.strategy.view.MyGridView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class AttentionTopicUserActivity  extends MybaseActivity{
	private AttentionTopicUserActivity self;
    
    private MyGridView userGrid;
	public static void start( Context context , String topicCode ){
		Intent i = new Intent( context ,AttentionTopicUserActivity.class);
		i.putExtra("id", topicCode);
		context.startActivity(i);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		topicCode = this.getIntent().getStringExtra("id");
		if( TextUtils.isEmpty(topicCode)){
			return;
		}
		contentView = inflater
				.inflate(R.layout.attention_topic_user_layout, getContentContainer(), false);
		// scrollView is looked up here, before initViews, because initViews attaches the refresh
		// listener to it.
		scrollView = (PullToRefreshScrollView)contentView.findViewById(R.id.pull_refresh_scrollview);
		setMyContentView(contentView);
		initViews();
		
		initData();
	}
	
	protected void initViews(){
		setCenterText(R.string.fh56_attention_topic_user_title);
		setLeftButton(R.layout.fh41_backbutton,new AttentionUserBackClickListener(this));
		
		userGrid = (MyGridView) contentView.findViewById(R.id.user_gridview);
		
		scrollView.setOnRefreshListener(new AttentionUserRefreshListener(this));
	}
	
	protected void initData(){
		adapter = new AttentionUserAdapter(self, users );
		userGrid.setAdapter( adapter);
		showLoading();
		requestData();
	}
	
	
	final void  requestData(){
		Log.i("applog", "requestData...");
		RequestParams params = new RequestParams();
		// Each page asks for up to 50 users; page 1 sends pageNum "1".
		params.addParam("pageNum", "" +  page);
		params.addParam("pageSize", "50");
		params.addParam("topicCode", topicCode);
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls3.getTopicAttentionUserUrl(),
				new AttentionUserCallback(this));
	}
	
	
	ArrayList<TopicUser>  users = new ArrayList<TopicUser>();
	
	private String topicCode;

	TopicDetail topicInfo;
	int page = 1;
	PullToRefreshScrollView scrollView;
	AttentionUserAdapter adapter;
	
	private View contentView;
	
	
	private void showLoadError( String   message ){
		showContent();
		showError(new AttentionUserRetryListener(this),
				message);
	}
	final void refresh() {
		showLoading();
		page = 1;
		// The list is emptied before the request, so page 1 is loaded into an empty grid rather
		// than after the old entries.
		users.clear();
		requestData();
	};

	final void stopRefreshing() {
		scrollView.onRefreshComplete();
	}
}
