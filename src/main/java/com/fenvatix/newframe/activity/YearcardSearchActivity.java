/*
 * Searches the places tied to a card by keyword and shows the results in a paged list. The search
 * button and pull-to-refresh restart at page 1, while load-more advances pageNum. A reply for page
 * 1 replaces the items, and a reply for any later page is appended. A broadcast with action
 * consumed also clears the list and reloads from page 1; the receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.fenvatix.newframe.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.SearchAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.CardItem;
import com.fenvatix.newframe.bean.SearchResult2;
import com.fenvatix.newframe.http.GHttpCallback;
import com.fenvatix.newframe.http.GHttpException;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.newframe.view.xlist.XListViewListener;
import com.fenvatix.net.api.ApiUrls;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class YearcardSearchActivity extends MybaseActivity {

	/**
	 * Set to this in onCreate; used as the Context for the adapter and for registering the
	 * receiver.
	 */
	YearcardSearchActivity activity;

	private View contentView;
	private String cardId, myCardId;
	private boolean isBuy;
	XListView listView;
	SearchResult2 searchData;
	SearchAdapter adapter;
	public static void launch(Context ctx, String cardId, String myCardId, boolean isBuy) {
		Intent it = new Intent(ctx, YearcardSearchActivity.class);
		it.putExtra("cardId", cardId);
		it.putExtra("myCardId", myCardId);
		it.putExtra("isBuy", isBuy);
		ctx.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent it = getIntent();
		cardId = it.getStringExtra("cardId");
		myCardId = it.getStringExtra("myCardId");
		isBuy = it.getBooleanExtra("isBuy",false);

		contentView = inflater.inflate(R.layout.frag_member_search, getContentContainer(), false);
		setMyContentView(contentView);
		registerConsumedReceiver();
		initViews();
		initData();
	}

	protected void initViews() {

		showSearchHint("搜索你要去的场馆");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				YearcardSearchActivity.this.finish();
			}
		});
		// Starts again from page 1, so the results replace what is already shown.
		setRightButton(R.layout.title_search_button, new OnClickListener() {
			@Override
			public void onClick(View v) {
				pageNum = 1;
				showLoading();
				requestSearchList();
			}
		});

		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				reloadFromFirstPage();
			}

			@Override
			public void onLoadMore() {
				pageNum++ ;
				requestSearchList();
			}
		});

	}


	ArrayList<CardItem> items = new ArrayList<CardItem>();
	int pageNum = 1;
	protected void initData() {
		adapter = new SearchAdapter(activity, items, isBuy, false);
		listView.setAdapter(adapter);
	}

	public void requestSearchList() {
		RequestParams rp = new RequestParams();
		rp.put("cardId", cardId);
		if(myCardId!=null) rp.put("myCardId", myCardId);
		rp.put("type", "cardActivity");
		rp.put("pageNum", "" + pageNum);
		rp.put("pageSize", "" + 20);
		// The keyword is read from the title's edit field when the request is sent and is trimmed;
		// a null text is sent as an empty string.
		rp.put("searchKey", centerEdit.getText()==null?"":centerEdit.getText().toString().trim());
		// noAutoCorrect is 1 when the screen was opened with isBuy set, otherwise 0.
		rp.put("noAutoCorrect", isBuy?"1":"0");

        rp.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.yearcardSearchUrl(), new GHttpCallback<SearchResult2>(){
            @Override
            public void onFailure(GHttpException reason) {
                showContent();
                // Undoes a load-more step so the failed page is requested again next time; on page
                // 1 the counter stays at 1.
                if (pageNum > 1) pageNum--;
                YearcardSearchActivity.this.finishLoading();
            }


            @Override
            public void onSuccess(SearchResult2 t) {
                showContent();
                searchData = t ;
                // Example: the search button sets pageNum to 1, so the first 20 results for a new
                // keyword replace the old list; the reply for page 2 is then added after them.
                if (pageNum == 1) items.clear();
                items.addAll(searchData.cards);
                adapter.notifyDataSetChanged();
                // List indicators are stopped here and on the failure path.
                YearcardSearchActivity.this.finishLoading();
            }


        });

	}

	/**
	 * Runs the base class search helper with key. When its callback fires, it shows the loading
	 * view and requests with the current pageNum.
	 */
	private void search(String key) {
		showContent();
		super.startSearch(new MyCallBack(){
			@Override
			public void onSearch(String key) {
				showContent();
				showLoading();
				requestSearchList();
			}
			
		}, key);
	}


	final void reloadFromFirstPage() {
		pageNum = 1;
		requestSearchList();
	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

    private ConsumedReceiver consumedReceiver;

    @Override
    public void onDestroy() {
        // Checked for null because the field is set only by registerConsumedReceiver.
        if(consumedReceiver!=null) unregisterReceiver(consumedReceiver);
        super.onDestroy();
    }


    private void registerConsumedReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("consumed");
        consumedReceiver = new ConsumedReceiver();
        activity.registerReceiver(consumedReceiver, filter);
    }

    /**
     * Clears the items before reloading, so the old results are gone while page 1 loads again.
     */
    class ConsumedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            items.clear();
            pageNum=1;
            showLoading();
            requestSearchList();
        }

    }

}
