/*
 * Base for paged list fragments that replay their last request. requestData shows the loading
 * dialog, stores the url, parameters and callback, and posts them with the current pageNum.
 * PageRefreshListener replays that request from page 1 after clearing items, and loadNextPage
 * replays it for the following page. A RequestCallback dismisses the dialog, ends the pull state,
 * passes the body to handleResponse and redraws through the adapter given to setAdapter.
 */
package com.fenvatix.newframe.party.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment extends LoadingBaseFragment implements AdapterView.OnItemClickListener {
    public static String TAG2 = "BaseListFragment";
    //last request, reused for refresh and paging
    private String url;
    private String[] paramNames;
    private String[] paramValues;
    private RequestCallback callback;
    protected XListView listView;
    protected BaseAdapter adapter;
    protected LoadingDialog loadingDialog;
    protected List<BaseListItemData> items = new ArrayList<>();
    /**
     * Page sent with the next request. It starts at 1, is reset by refresh or resetPageNum, is
     * raised by loadNextPage and is lowered again when a later page fails.
     */
    private int pageNum = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialogStyle);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The subclass must have assigned listView before this point, because load-more is enabled
        // on it next.
        super.onActivityCreated(savedInstanceState);
        // page of listview
        listView.setPullLoadEnable(true);
    }

    /*
    * load next page request
    */
    protected void loadNextPage() {
        pageNum++;
        // Replays the stored request, so requestData must have run once before any load-more.
        requestData(url, paramNames, paramValues, callback);
    }

    /*
    * request the current page and remember the request
    */
    protected void requestData(String url, String[] paramNames, String[] paramValues, RequestCallback callback) {
        loadingDialog.show();
        // Overwritten on every call, so a refresh or next page always repeats the latest url,
        // parameters and callback.
        this.url = url;
        this.paramNames = paramNames;
        this.paramValues = paramValues;
        this.callback = callback;
        ApiRequest request = new ApiRequest();
        // Extra parameters are sent only when both arrays are given, and pageNum is added after
        // them in every case.
        if (paramNames != null && paramValues != null)
            request.addParams(paramNames, paramValues);
        request.addParam("pageNum", pageNum + "");
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, callback);
    }

    protected void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /*
    * init listener
    */
    protected void initListeners() {
        listView.setXListViewListener(new PageRefreshListener());
        listView.setOnItemClickListener(this);
    }

    public abstract void handleResponse(String s);

    /*
    * notify adapter
    */
    protected void notifyDataChanged() {
        // setAdapter must be called before any successful reply or refresh, since both redraw
        // through here.
        if (adapter == null) throw new IllegalStateException("you must call the setAdapter");
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    public void resetPageNum(){
        pageNum = 1;
    }


    protected class PageRefreshListener implements XListView.OnPullListener {
        @Override
        public void onRefresh() {
            items.clear();
            notifyDataChanged();
            // items are cleared and redrawn first, so the list shows empty while page 1 loads.
            pageNum = 1;
            requestData(url, paramNames, paramValues, callback);
        }

        @Override
        public void onLoadMore() {
            loadNextPage();
        }
    }

    public class RequestCallback implements ApiRequest.ApiCallback {

        @Override
        public void onSuccess(String arg0) {
            loadingDialog.dismiss();
            finishRefresh();
            // handleResponse fills items before the adapter is told to redraw.
            handleResponse(arg0);
            notifyDataChanged();
        }

        @Override
        public void onFailure(int arg0, String arg1) {
            // items are left as they are (a refresh has emptied them already). A failed next page is
            // requested again on the next load-more.
            Log.e(TAG2, arg1);
            if (pageNum > 1) pageNum--;
            loadingDialog.dismiss();
            finishRefresh();
        }
    }
}
