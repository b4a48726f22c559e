/*
 * Shows a paged list of articles sorted by browse count under a PageFrame header. Fetches go
 * through WeMediaResponseHelp, and results come back on ArticleTopTenHandler, which calls showData
 * or showError and then completeRefresh. onCreate must run before onCreateView, since both the
 * header and the network helper take hostActivity from it. The request object is shared with the
 * handler for the page number, and data accumulates the shown items that item clicks index into.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp.WeMediaParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

public class ArticleTopTenFragment extends
		BaseListFragment2 implements MessageListener {
	private View contentView;
	private PageFrame header;	
	protected MyFragmentActivity hostActivity;
	/**
	 * Shared with ArticleTopTenHandler, which steps pageNumber back after a failed fetch.
	 */
	protected WeMediaParams request;
	private WeMediaResponseHelp netHelper;
	/**
	 * Items shown so far; null until the first successful page, which makes requestData show the
	 * loading view.
	 */
	private RecommendSearchListData data;
	private NetTask task;
	public final String className = "com.fenvatix.wemedia.homeFragment.ArticleTopTenFragment";
	
	public static ArticleTopTenFragment newInstance(){
		ArticleTopTenFragment fragment = new ArticleTopTenFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only here, so hostActivity is null until onCreate has run.
		this.hostActivity = (MyFragmentActivity) this.getActivity();

		netHelper = new WeMediaResponseHelp(this.hostActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.header = PageFrame.create(this.hostActivity, inflater, container);
		this.contentView = inflater.inflate(
				com.fenvatix.c.ResourceIds.layout.fh50_layout_article_topten,
				this.header.getContentGroupView(), false);
		this.header.showContent(this.contentView);
		
		// The base list is inflated into the group inside the content layout rather than into
		// container, so it sits under the header.
		ViewGroup groupLayout = (ViewGroup) this.contentView.findViewById(com.fenvatix.c.ResourceIds.id.fh30_layout_jiajiao_group);
		View childView = super.onCreateView(inflater, groupLayout, savedInstanceState);
		groupLayout.addView(childView);
		
		return header.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		this.setBackground(com.fenvatix.c.ResourceIds.color.fh20_loginback_color);		
		this.header.setCenterTitleRes(com.fenvatix.c.ResourceIds.string.fh50_article_topten_list_title);		
		this.header.setLeftButton(com.fenvatix.c.ResourceIds.layout.fh41_backbutton, new ArticleTopTenBackListener(this));
		this.header.setRightText(com.fenvatix.c.ResourceIds.string.fh50_article_topten_right, new ArticleTopTenRightListener(this));
		
		reloadData();
	}

	/**
	 * Null data, or null items with an empty noResultsDesc, end paging; a non-empty description is
	 * shown as an error. Otherwise page 1 or a first result replaces the list and resets the
	 * adapter, and later pages are appended, so 10 items then 10 more passes 20 to setData.
	 */
	void showData(RecommendSearchListData data){
		this.clearContainer();
		if (data == null) {
			onNoMoreData();
		} else {
			if(data.items == null){
				String m = data.noResultsDesc;
				if(TextUtils.isEmpty(m))
				{
					onNoMoreData();
                }
                else
                {
					this.showError(m);
                }
			}
			else{
				if (this.data == null || request.pageNumber == 1){
					this.data = data;										
					resetAdapter();
				} else {
					this.data.items.addAll(data.items);
				}
				setData(this.data.items);
			}
		}
	}
	
	@Override
	public void onItemClick(View container, View v, int position, long id) {
		String weMediaId = data.items.get(position).id;
		WeMediaActivity.showWemediaDetail(this.hostActivity, weMediaId);
	}

	@Override
	public void reloadData() {
		// request is reused across reloads; only sort and page are reset.
		if(request == null){
			request = new WeMediaParams();
		}		
		request.sort = "browseNum";
		request.pageNumber = 1;		
		requestData();
	}
	
	@Override
	public boolean hasNextPage() {
		// Returns false only before the first reloadData; otherwise it fetches again with
		// pageNumber left as it is, so a page-1 response replaces the list in showData.
		if (request == null){
			return false;
		}	
		requestData();
		return true;
	}

	private void requestData() {
		if(this.data == null){
			this.showLoading();
		}
		// The task is kept so onReleaseSource can cancel a fetch still in flight.
		task = netHelper.requestWeMediaListPage(this.request, this.handler, null);
	}
	/**
	 * Built during construction, so the handler uses the looper of the thread creating the
	 * fragment.
	 */
	private Handler handler = new ArticleTopTenHandler(this);
	
	@Override
	public BaseListHolder<SearchArticleData> createHolder() {
		return new WeMediaListItemHolder(this.hostActivity);
	}
	
	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		if(task != null)
		{
			task.cancel();
			task = null;
		}
	}

	@Override
	public void updataMessage(PadMessage mMessage) {
		
	}
}
