/*
 * Shows the all-time collected-article ranking as a paged XListView. onCreate inflates the layout,
 * initView wires the back button and list listeners, and initData binds the adapter to items and
 * sends the first request. Unlike the month ranking, it always queries with queryMonth "all" and
 * without header data, so there is no tab row. refresh always shows the full-screen loading view,
 * resets pageNum to 1 and clears items before requesting again.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenvatix.baseData.strategy.CollectArticleItem;
import com.fenvatix.baseData.strategy.CollectArticleRankData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.maintab.strategy.adapter.CollectArticleAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;

/**
 * Class Info:
 * 我的收藏---月度最热
 */
public class CollectArticleMonthTopActivity extends MybaseActivity {

    CollectArticleMonthTopActivity activity;
    private View contentView;
    CollectArticleRankData rankData;

    XListView listView;
    CollectArticleAdapter adapter;
    int pageNum = 1;
    /**
     * Backing list shared with the adapter, so changes made here change what the list shows.
     */
    ArrayList<CollectArticleItem> items = new ArrayList<CollectArticleItem>();

    public static void show(Context activity) {
        Intent intent = new Intent(activity, CollectArticleMonthTopActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = CollectArticleMonthTopActivity.this;
        contentView = inflater.inflate(R.layout.collect_article_month_top_layout,
                getContentContainer(), false);
        setMyContentView(contentView);

        initView();
        initData();
    }

    protected void initView(){
        setCenterText(R.string.collect_article_month_top_title);
        setLeftButton(R.layout.fh41_backbutton, new MonthTopBackClickListener(this));

        listView = (XListView) contentView.findViewById(R.id.xlv);
        listView.setXListViewListener(new MonthTopListListener(this));
        listView.setOnItemClickListener(new MonthTopItemClickListener(this));

    }
    protected void initData(){
        adapter = new CollectArticleAdapter(activity, items);
        listView.setAdapter(adapter);
        showLoading();
        requestData();
    }

    final void requestData() {
        Log.i("", "requestData...");

        RequestParams params = new RequestParams();
        // Header data is never requested here, whatever earlier responses contained.
        params.put("isShowHeader", "0");
        params.put("queryMonth", "all");
        params.put("pageNum", pageNum + "");
        // The page size is fixed at 20; pageNum selects which page of that size is fetched.
        params.put("pageSize", "20");
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls3.getCollectArticleRankUrl(), new MonthTopRequestCallback(this));
    }

    /**
     * Uses the base class error view, passing it a click listener built on this activity.
     */
    private void showLoadError(String msg) {
        showContent();
        showError(new MonthTopErrorClickListener(this), msg);
    }

    final void refresh() {
        showLoading();
        pageNum = 1;
        items.clear();
        requestData();
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicators.
     */
    final void stopRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
