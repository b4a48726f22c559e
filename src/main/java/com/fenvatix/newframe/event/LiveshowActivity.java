/*
 * Lists live-show items for one card. start passes cardId, which onCreate reads before any
 * request. initViews binds the list, the praise layout and the count view, and initData shows the
 * loading view, sends a request and attaches an adapter over liveshowList. Every request goes
 * through loadData, which posts the current page, the page size, the card id and one city id. The
 * listeners receive this activity, so they can reach pageNum, the list and onLoadComplete.
 */
package com.fenvatix.newframe.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.adapter.LiveshowAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ShowItem;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;
import com.drasaVel.manager.LoginManager2;

import java.util.ArrayList;
import java.util.List;

/**
 * 现场秀
 *
 */
public class LiveshowActivity extends MybaseActivity{
	
	XListView listView;
	LiveshowAdapter adapter;
	String searchText;
	public String cardId;
	List<ShowItem> liveshowList=new ArrayList<ShowItem>();//用于存放现场秀条目
	boolean destroyed=false;
	int pageNum=1;
	int pageSize=20;
	TextView showNumView;
	private View contentView;
	private LinearLayout praiseLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// cardId must be read here, before initData, because loadData sends it; a launch without
		// start leaves it null.
		cardId=getIntent().getStringExtra("cardId");
		contentView=inflater.inflate(R.layout.activity_liveshow,getContentContainer(),false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews(){
		setCenterText("现场秀");
		setLeftButton(R.layout.fh41_backbutton, new LiveshowBackListener(this));
		// These two views are looked up on the whole activity window rather than on contentView,
		// so they are found even if they sit outside the inflated content.
		praiseLayout=(LinearLayout)findViewById(R.id.ll_publish_prise);
		praiseLayout.setOnClickListener(new PraiseClickListener(this));
		listView=(XListView)contentView.findViewById(R.id.xlv);
		showNumView=(TextView)findViewById(R.id.tv_shownum);
		listView.setXListViewListener(new LiveshowXListListener(this));
	}
	protected void initData() {
		
		showLoading();
		loadData();
		adapter=new LiveshowAdapter(this, liveshowList);
		listView.setAdapter(adapter);
	}
	protected void onResume() {
			super.onResume();
		// onResume runs after onCreate and on every return to this screen. Each time it resets
		// paging to the first page and calls loadData, so a launch sends a request from both
		// initData and here.
		pageNum=1;
		loadData();
	}
	
	final void loadData(){//从网络获取数据
			RequestParams params=new RequestParams();
			params.put("pageNum", pageNum+"");
			params.put("pageSize", pageSize+"");
			params.put("cardId", cardId);
			// Only the first of LoginManager2's city ids is sent; an empty array would throw
			// ArrayIndexOutOfBoundsException at this index.
			params.put("cityId", LoginManager2.getInstance().getCityIds()[0]);
			params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.liveshowListUrl(), new LiveshowDataListener(this));
	}
	final void onLoadComplete(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	protected void onDestroy() {
		super.onDestroy();
		// The flag turns true after the base teardown, and it is package-visible so objects
		// holding the activity can read it.
		destroyed=true;
	}
	public static void start(Context context,String cardId){
		Intent intent=new Intent(context,LiveshowActivity.class);
		intent.putExtra("cardId", cardId);
		context.startActivity(intent);
	};
}
