/*
 * Shows a paged list of requirements in a pull-to-refresh XListView. onCreate binds the list, then
 * initAdapter attaches an adapter over the shared requireList and fires the first request. The
 * item-click, scroll and data listeners each receive this activity, so they can reach pageNum,
 * requireList, loadData and onLoadComplete.
 */
package com.fenvatix.newframe.activity.require;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.adapter.RequireListAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.require.RequireBean;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class RequireListActivity extends MybaseActivity{
	private View contentView;
	private com.fenvatix.newframe.view.xlist.XListView listView;
	RequireListAdapter adapter;
	List<RequireBean> requireList=new ArrayList<RequireBean>();
	/**
	 * The page counter starts at 1 and is sent as text; loadData reads it but never changes it, so
	 * whoever asks for another page must set it first.
	 */
	int pageNum=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=inflater.inflate(R.layout.activity_requirelist, getContentContainer(),false);
		setMyContentView(contentView);
		initViews();
		initAdapter();
	}
	protected void initViews(){
		setCenterText("需求列表");
		setLeftButton(R.layout.fh41_backbutton, new RequireListBackListener(this));
		listView=(com.fenvatix.newframe.view.xlist.XListView)contentView.findViewById(R.id.xlv);
		listView.setOnItemClickListener(new RequireListItemClickListener(this));
		listView.setXListViewListener(new RequireListXListListener(this));
	}
	final void loadData(){
		RequestParams params=new RequestParams();
		params.put("pageNum", pageNum+"");
		// The page size is the literal "20" on every request, not a field, so changing it means
		// editing this line.
		params.put("pageSize", "20");
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,ApiUrls3.requireListUrl(), new RequireListDataListener(this));
	}
	public static void start(Context context){
		Intent intent=new Intent(context,RequireListActivity.class);
		context.startActivity(intent);
	}
	protected void initAdapter(){
		// The adapter is attached before showLoading and the first request, so a response always
		// finds an adapter already on the list.
		adapter=new RequireListAdapter(this,requireList);
		listView.setAdapter(adapter);
		showLoading();
		loadData();
	}
	/**
	 * Both stop calls run every time, so one method ends either a load-more or a refresh,
	 * whichever the user started.
	 */
	final void onLoadComplete(){
		listView.stopLoadMore();//上拉加载更多
		listView.stopRefresh();//下拉刷新
	}

}
