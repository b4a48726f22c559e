/*
 * Shows the user's card list in a pull-to-refresh XListView and reloads it from the server.
 * onCreate inflates the layout, registers payReceiver, wires the list listeners, then binds the
 * cards list to a CardBagAdapter and sends the first POST through refresh. Requests are paged by
 * the page field and answered by CardBagRequestCallback. The "payed" and "card_login" broadcasts
 * restart from page 1, and stopRefreshing ends both the refresh and the load-more indicators.
 */
package com.fenvatix.newframe.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.CardBagAdapter;
import com.fenvatix.newframe.bean.CardBean;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;

public class MyCardBagActivity  extends MybaseActivity{
	MyCardBagActivity self;

	
	public static void start(  Context context ){
		Intent i = new Intent(context, MyCardBagActivity.class);
		context.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;
		contentView = inflater
				.inflate(R.layout.mycardbag_activity_layout, getContentContainer(), false);
		setMyContentView(contentView);
	
		IntentFilter filter = new IntentFilter();
		filter.addAction("payed");
		filter.addAction("card_login");
		// Registered here and unregistered in onDestroy; the two calls must stay paired, because
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		registerReceiver( payReceiver, filter );
		initViews();

		initData();
	}
	
	protected void initViews(){
		setCenterText("我的卡包");
		setLeftButton(R.layout.fh41_backbutton, new CardBagBackClickListener(this));
		setRightButton(R.layout.card_explain_right, new CardExplainClickListener(this));
		
		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new CardBagListListener(this));
		listView.setOnItemClickListener(new CardItemClickListener(this));
	}
	
	protected void initData(){
		adapter = new CardBagAdapter(self, cards);
		listView.setAdapter(  adapter );
		showLoading();
		refresh();
	}
	
	
	
	final void  requestData(){
		Log.i("applog", "requestData...");
		RequestParams params = new RequestParams();
		// pageNum is built as a string from page, so page 1 sends "1"; pageSize is fixed at "20".
		params.addParam("pageNum", "" +  page);
		params.addParam("pageSize", "20");
		params.send(
				com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
				ApiUrls.getMyCardListUrl(),
				new CardBagRequestCallback(this));
	}
	
	ArrayList<CardBean>  cards = new ArrayList<CardBean>();
	
	int page = 1;
	XListView listView;
	CardBagAdapter adapter;
	
	private View contentView;
	
	
	private void showLoadError( String   message ){
		showContent();
		showError(new CardBagRetryListener(this),
				message);
	}
	/**
	 * Only resets to the first page and re-requests; cards is left as it is here.
	 */
	final void refresh() {
		page = 1;
		requestData();
	};

	final void stopRefreshing() {
		 listView.stopRefresh();
		 listView.stopLoadMore();
	}
	
	/**
	 * Any broadcast matching the filter, "payed" or "card_login", triggers a reload from page 1;
	 * the intent's contents are not read.
	 */
	private BroadcastReceiver payReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	};

	
	
	@Override
	protected void onDestroy() {
		unregisterReceiver( payReceiver );
		super.onDestroy();
	}

}
