package com.fenvatix.zixun.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.adObject.NewDataItem;
import com.fenvatix.baseData.adObject.NewsList;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.NewsResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.zixun.advert.AdVertViewManager;
import com.sylaVia.KJSContentShowActivity;

/**
 * Paged news list. pageParam.imageMode is the 1-based page number at 20 items per page. isSearch
 * picks NewsRequestParams with userId as category, otherwise NewsDetailParams with keyword.
 */
public class NewsListFragment extends BaseListFragment2 {
	private NewsList newsData;
	protected boolean isSearch;
	protected String userId;
	private String keyword = "";
	protected BaseNetResponseHelp.BaseParams pageParam;
	private NewsResponseHelp netHelper;
	private NetTask request;
	protected MyFragmentActivity activity51;
	private AdVertViewManager advertView;

	public final String className = "com.fenvatix.zixun.homeFragment.NewsListFragment";

	private Handler handler = new NewsListHandler(this);


    @Override
    public BaseListHolder createHolder() {
        return initListView();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity51=(MyFragmentActivity) getActivity();
        netHelper = new NewsResponseHelp(activity51);

    }

    public NewListItemHolder initListView(){
        NewListItemHolder holder=new NewListItemHolder(activity51);
        return holder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(R.color.fh20_loginback_color);
    };

    void handleData(NewsList d) {
        clearContainer();
        if (d == null) {
            onNoMoreData();
        } else if (d.items == null) {
            String errMsg = d.noResultsDesc;
            if (TextUtils.isEmpty(errMsg)) {
                onNoMoreData();
            }else{
                showError(errMsg);
            }
        } else {
            // Page 1 replaces the list even when data exists; that is how a reload drops old
            // items. Later pages append.
            if (newsData == null || pageParam.imageMode == 1) {
                newsData = null;

                if (d.adObject != null) {
                    if (advertView == null) {
                        this.advertView = new AdVertViewManager(this.getListView(), activity51);
                    }
                    this.advertView.setData(d.adObject);
                }
                newsData = d;
                removeFooters();
            } else {
                newsData.items.addAll(d.items);
            }
            this.setData(newsData.items);
        }
    }
    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    @Override
    public void onItemClick(View paramView1, View paramView2, int paramInt, long paramLong) {
        // paramInt indexes newsData.items directly, so list positions must match item order.
        NewDataItem temp = newsData.items.get(paramInt);
        String url = temp.detailUrl;
        if (url.startsWith("appTarget://")) {
            // in-app target: drop the "appTarget://" prefix
            url = url.substring(12);
            KJSContentShowActivity.launchConsult(activity51, url, temp.id, temp.shareInfo, temp.isCollection);
        } else {
            LinkRouter.openHrefLink(activity51, url);
        }
    }

	@Override
	public void reloadData() {
		if (pageParam == null) {
			if(isSearch){
				pageParam = new NewsResponseHelp.NewsRequestParams();
			}else{
				pageParam = new NewsResponseHelp.NewsDetailParams();
			}
		}
		pageParam.imageMode = 1;
		requestData();
	}

	@Override
	public boolean hasNextPage() {
		if (pageParam != null) {
			int total = newsData != null ? newsData.total : 0;
			// 20 items per page
			if (total < pageParam.imageMode * 20 + 1) {
                activity51.showToast(R.string.content_lastpage);
				showLastPage();
			} else {
				pageParam.imageMode++;
				requestData();
				return true;
			}
		}
		return false;
	}

	/**
	 * Requests the current page and keeps the task for onReleaseSource to cancel. Loading is shown
	 * only while nothing is loaded. The casts rely on isSearch matching the params type made in
	 * reloadData.
	 */
	private void requestData() {
		if (request != null) {
			request.cancel();
			request = null;
		}
		if (newsData == null) {
			showLoading();
		}
		if(isSearch){
			NewsResponseHelp.NewsRequestParams p=(NewsResponseHelp.NewsRequestParams) pageParam;
			p.category=userId;
			request=netHelper.requestNewsExtra(p, handler, null);
		}else{
			NewsResponseHelp.NewsDetailParams p=(NewsResponseHelp.NewsDetailParams) pageParam;
			p.param1=keyword;
			request=netHelper.requestNewsDetail(p, handler, null);
		}
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		// Clearing the data makes the reload show loading and replace the list.
		newsData = null;
        reloadData();
	}

}
