/*
 * Lists the cards on sale, 20 per page, for the city that LoginManager2 reports. The list is
 * backed by cardList through a CardAdapter. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy. The list, item, back, retry and receiver objects are handed this, and
 * call reloadFirstPage, requestCards, stopRefresh or the static notifyCardAction bridge. The back
 * key opens the main tab screen instead of simply closing.
 */
package com.fenvatix.newframe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.adapter.CardAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.CardItem2;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.newframe.view.xlist.XListView;
import com.drasaVel.manager.LoginManager2;

import java.util.ArrayList;

/** 
 * 购买一卡通列表界面
 */
public class BuyCardListActivity extends MybaseActivity{
	
	BuyCardListActivity self;
	
	private View rootView3;
	
	/**
	 * 卡列表
	 */
	ArrayList<CardItem2> cardList=new ArrayList<CardItem2>();
	
	XListView listView;
	
	CardAdapter cardAdapter;
	
	/**
	 * 请求列表数据时的页码，初始1
	 */
	int pageNum=1;

	/**
	 * Static bridge to the private onCardAction for the receiver and callbacks.
	 */
	static void notifyCardAction(BuyCardListActivity activity, String state) {
		activity.onCardAction(state);
	}

	/**
	 * 跳转函数
	 */
	public static void start(Context context){
		Intent intent=new Intent(context,BuyCardListActivity.class);			
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self=this;
		
		//卡片支付等状态的广播
		IntentFilter intentFilter=new IntentFilter();
		// The receiver only hears these four action strings, so senders must use exactly these
		// names.
		intentFilter.addAction("payed");
		intentFilter.addAction("no_pay");
		intentFilter.addAction("cancel_card_order");
		intentFilter.addAction("card_login");
		// payReceiver is already set here: field initializers run when the object is constructed,
		// before onCreate, even though the field is declared further down.
		self.registerReceiver(payReceiver, intentFilter);
		
		rootView3=(View)inflater.inflate(R.layout.buycardlist_activity_layout, getContentContainer(),false);
		setMyContentView(rootView3);
		
		initViews();		
		initData();
	}

	protected void initViews() {
		setCenterText("购买一卡通");
		setLeftButton(R.layout.fh41_backbutton, new BuyCardBackClickListener(
				this));
		listView=(XListView)rootView3.findViewById(R.id.xlv);
		listView.setXListViewListener(new BuyCardListListener(this));
		listView.setOnItemClickListener(new BuyCardItemClickListener(this));
	}

	protected void initData() {
		cardAdapter=new CardAdapter(self, cardList);
		listView.setAdapter(cardAdapter);
		// The loading view goes up first, then the first page is requested.
		showLoading();
		reloadFirstPage();
	}	
	
	/**
	 * 获取卡列表
	 */
	final void requestCards(){
		Log.i("dev", "requestData...");
		RequestParams params=new RequestParams();
		params.put("pageNum", pageNum+"");
		params.put("pageSize", "20");
		// Only the first element of the city info array is sent, as the city id.
		params.put("cityId", LoginManager2.getInstance().getCityInfo()[0]);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.cardListUrl(),
				new BuyCardListCallback(this));
	}
	
	/**
	 * 显示带重试的错误信息
	 */
	private void onCardAction(String state){
		showContent();
		// Content is shown before the error, so the error with its retry listener appears over the
		// loaded screen, with state as its text.
		showError(new BuyCardRetryListener(this), state);
	}
	
	final void reloadFirstPage(){
		// Always starts again from page 1, whatever page has been loaded so far.
		pageNum=1;
		requestCards();
	}
	
	/**
	 * 按返回键时打开主界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, parent handling is skipped and the main tab is opened with argument 0.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			MainTabelActivity.start(self, 0);
			// false is returned after the main screen is started, and the parent's handling is
			// skipped.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private BroadcastReceiver payReceiver=new BuyCardStateReceiver(this);
	
	/**
	 * Both the refresh and load-more indicators are stopped, because one callback may end either
	 * kind of request.
	 */
	final void stopRefresh(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}	
	
	/*  
	 * 注销广播接收器
	 */
	@Override
	protected void onDestroy() {
		// The receiver is set at construction and never cleared in this class, so this check
		// always passes here.
		if(payReceiver!=null){
			unregisterReceiver(payReceiver);
		}
		super.onDestroy();
	}
	
	
}
