/*
 * Shows a paged list of notices in an XListView, 20 per page, with pull-to-refresh, load-more and
 * a retry on error. initView must run before initData because initData sets the adapter on the
 * list view that initView finds; initData then shows loading and requests page pageNum. The
 * request callback and the list listeners are separate objects given this activity, and they use
 * pageNum, informList, informData and the package-private methods.
 */
package com.fenvatix.newframe.fragment.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls3;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.topic.InformData;
import com.fenvatix.newframe.bean.topic.InformItem;
import com.fenvatix.newframe.fragment.topic.adapter.InformAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;

public class MyInformActivity extends MybaseActivity {
    private MyInformActivity activity;
    private View contentView;
    XListView listView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyInformActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        contentView = inflater.inflate(R.layout.my_inform_actiivty_layout, getContentContainer(), false);
        setMyContentView(contentView);
        initView();
        initData();
    }

    protected void initView() {
        setCenterText(R.string.fh56_my_inform_title);
        setLeftButton(R.layout.fh41_backbutton, new InformBackClickListener(this));
        listView = (XListView) contentView.findViewById(R.id.xlv);
        listView.setXListViewListener(new InformListListener(this));
        listView.setOnItemClickListener(new InformItemClickListener(this));
    }

    InformAdapter adapter;

    protected void initData() {
        // The adapter is built over informList, the same list that reloadFirstPage clears.
        adapter = new InformAdapter(activity, informList);
        listView.setAdapter(adapter);
        showLoading();
        requestData();
    }

    /**
     * Page counter sent with each request; it starts at 1 and reloadFirstPage puts it back to 1.
     */
    int pageNum = 1;
    ArrayList<InformItem> informList = new ArrayList<>();
    InformData informData;

    final void requestData() {
        Log.i("zhl", "requestData...");
        RequestParams params = new RequestParams();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "20");
        params.send(HttpRequest.HttpMethod.POST, ApiUrls3.getInformListUrl(), new InformRequestCallback(this));
    }

    private void showLoadError(String message) {
        showContent();
        showError(new InformRetryListener(this), message);
    }

    /**
     * Resets paging to the first page and empties the list before requesting, so a reload does not
     * mix old rows with the new page 1.
     */
    final void reloadFirstPage() {
        showLoading();
        pageNum = 1;
        informList.clear();
        requestData();
    }

    /**
     * Both indicators are stopped together because either a refresh or a load-more may be in
     * progress.
     */
    public final void stopLoading() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }
}
