/*
 * Loads news pages through NewsResponseHelp and shows them in the base list. reloadData starts at
 * page 1, and hasNextPage asks for the next page when the reported total allows it.
 * NewsListHandler routes each response to handleData or showError. Loaded pages build up in
 * newsData, and a tap opens the item in the app or through LinkRouter.
 */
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
 * Paged news list. pageParam.pageNumber is the 1-based page number at 20 items per page. isSearch
 * picks NewsRequestParams with userId as queryUserId, otherwise NewsDetailParams with category.
 */
public class NewsListFragment extends BaseListFragment2 {
	/**
	 * Every page loaded so far; null means the next response is treated as a first page.
	 */
	private NewsList newsData;
	protected boolean isSearch;
	protected String userId;
	private String category = "";
	protected BaseNetResponseHelp.BaseParams pageParam;
	private NewsResponseHelp netHelper;
	/**
	 * The request in flight; at most one is kept, because requestData cancels the old one first.
	 */
	private NetTask request;
	protected MyFragmentActivity hostActivity;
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
        hostActivity=(MyFragmentActivity) getActivity();
        netHelper = new NewsResponseHelp(hostActivity);

    }

    public NewListItemHolder initListView(){
        NewListItemHolder holder=new NewListItemHolder(hostActivity);
        return holder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(R.color.fh20_loginback_color);
    };

    void handleData(NewsList d) {
        clearContainer();
        // No response ends the list. A response without items shows its noResultsDesc as an error,
        // or ends the list when that text is empty.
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
            // A first page replaces newsData and sets the ad view, which is created once and then
            // reused. Later pages are appended to the first response's item list, and the whole
            // list is passed to setData.
            if (newsData == null || pageParam.pageNumber == 1) {
                newsData = null;

                if (d.adObject != null) {
                    if (advertView == null) {
                        this.advertView = new AdVertViewManager(this.getListView(), hostActivity);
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
        NewDataItem temp = newsData.items.get(paramInt);
        String url = temp.detailUrl;
        if (url.startsWith("appTarget://")) {
            // in-app target: drop the "appTarget://" prefix
            url = url.substring(12);
            KJSContentShowActivity.launchConsult(hostActivity, url, temp.id, temp.shareInfo, temp.isCollection);
        } else {
            LinkRouter.openHrefLink(hostActivity, url);
        }
    }

	@Override
	public void reloadData() {
		// The parameter type is fixed on the first call by isSearch, and requestData casts to that
		// type. So isSearch must be set before the first reload.
		if (pageParam == null) {
			if(isSearch){
				pageParam = new NewsResponseHelp.NewsRequestParams();
			}else{
				pageParam = new NewsResponseHelp.NewsDetailParams();
			}
		}
		pageParam.pageNumber = 1;
		requestData();
	}

	@Override
	public boolean hasNextPage() {
		if (pageParam != null) {
			// Example: a total of 40 on page 2 gives 40 < 41, so the last page is shown, while a
			// total of 41 requests page 3. A missing newsData counts as a total of 0.
			int total = newsData != null ? newsData.total : 0;
			// 20 items per page
			if (total < pageParam.pageNumber * 20 + 1) {
                hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
			} else {
				pageParam.pageNumber++;
				requestData();
				return true;
			}
		}
		return false;
	}

	private void requestData() {
		if (request != null) {
			request.cancel();
			request = null;
		}
		if (newsData == null) {
			// Only the first load shows the loading view; later pages keep the current rows on
			// screen.
			showLoading();
		}
		if(isSearch){
			NewsResponseHelp.NewsRequestParams p=(NewsResponseHelp.NewsRequestParams) pageParam;
			p.queryUserId=userId;
			request=netHelper.requestCollectionNewsList(p, handler, null);
		}else{
			NewsResponseHelp.NewsDetailParams p=(NewsResponseHelp.NewsDetailParams) pageParam;
			p.category=category;
			request=netHelper.requestNewsList(p, handler, null);
		}
	}

	public void setCategory(String category) {
		this.category = category;
		// Clearing newsData makes the next response replace the list, and loading shows again.
		newsData = null;
        reloadData();
	}

}
