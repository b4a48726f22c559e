/*
 * Shows a paged list of show items for one event item and opens a photo screen for the same event.
 * initData reads the item_id and event_name extras. Each request sends item_id with pageNum and
 * pageSize. A reply for page 1 replaces the list and replies for later pages are appended.
 * onResume also resets to page 1 and reloads, so the list is fetched again each time the screen
 * comes back to the front, for example after returning from the photo screen.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.ShowAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ShowItem;
import com.fenvatix.newframe.bean.ShowList;
import com.fenvatix.newframe.http.GHttpCallback;
import com.fenvatix.newframe.http.GHttpException;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.newframe.view.xlist.XListViewListener;
import com.fenvatix.net.api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class YearcardShowActivity extends MybaseActivity {

	private View contentView;
    String itemId, eventName ;

	XListView listView;
    ShowAdapter adapter;
    List<ShowItem> items = new ArrayList<ShowItem>();

	public static void launch(Context ctx, String eventName, String itemId) {
		Intent it = new Intent(ctx, YearcardShowActivity.class);
		it.putExtra("event_name", eventName);
        it.putExtra("item_id", itemId);

		ctx.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflater.inflate(R.layout.frag_integral, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
	    setCenterText("现场秀");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
			@Override
			public void onClick(View v) {
				YearcardShowActivity.this.finish();
			}
		});

        setRightTextButton(R.string.i_show, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the event name and item id that initData read from the intent.
                YearcardTakePhotoActivity.launch(YearcardShowActivity.this, eventName, itemId);
            }
        });


		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListViewListener() {
			@Override
			public void onRefresh() {
				pageNum = 1;
				requestShowList();

			}

			@Override
			public void onLoadMore() {
				pageNum++;
				requestShowList();
			}
		});

	}
	protected void initData() {
        // The extras must be read before requestShowList, because each request sends itemId.
        itemId = getIntent().getStringExtra("item_id");
        eventName = getIntent().getStringExtra("event_name");
        showLoading();
        requestShowList();
        adapter = new ShowAdapter(YearcardShowActivity.this, items);
        listView.setAdapter(adapter);
	}


    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        requestShowList();
    }


	/**
	 * Page counter shared by refresh, load-more and onResume; pageSize is sent with every request.
	 */
	int pageNum = 1, pageSize=20;

	final void requestShowList() {
		RequestParams rp = new RequestParams();
        rp.put("item_id", itemId);
        rp.put("pageNum", ""+pageNum);
        rp.put("pageSize", ""+pageSize);
        // Captures the page at send time, so the reply checks the page it asked for even if
        // pageNum has changed before it arrives.
        final int requestedPage = pageNum;

        rp.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.yearcardShowUrl(), new GHttpCallback<ShowList>(){
            @Override
            public void onSuccess(ShowList t) {
                ShowList sl = t;
                YearcardShowActivity.this.showContent();
                // Example: after pull-to-refresh sets pageNum to 1, the reply clears the list and
                // refills it; a reply for page 3 adds its items after those of page 2.
                if (requestedPage == 1) {
                    items.clear();
                }
                items.addAll(sl.items);
                adapter.notifyDataSetChanged();
                finishLoading();
            }
            @Override
            public void onFailure(GHttpException reason) {
                // On failure the list is left as it was; only the loading view and the list
                // indicators are cleared.
                showContent();
                finishLoading();
            }
        });

	}

	final void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	boolean destroyed=false;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true ;
    }
}
