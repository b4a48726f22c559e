/*
 * Shows a paged list of articles, sorted by browse count, inside a PageFrame with a back button.
 * onActivityCreated calls reloadData, which resets request to page 1 and sends it through
 * WeMediaResponseHelp together with a ResponseHandler. Loaded pages reach showArticles, which
 * replaces or extends articleList and passes its items to the list. hasNextPage uses the stored
 * total to decide whether to request another page, and tapping a row opens that article in
 * WeMediaActivity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.c.ResourceIds;

/**
 * A paged article list. request.pageNumber is the 1-based page counter: page 1 replaces
 * the list, and later pages append to it.
 */
public class ArticleListFragment extends BaseListFragment2 implements MessageListener{
	public final String className = "com.fenvatix.wemedia.homeFragment.ArticleListFragment";
	protected MyFragmentActivity hostActivity;
	private PageFrame titleBar;
	private View contentView;
    private WeMediaResponseHelp netHelper;
    private NetTask netRequest;
    /**
     * Created once by reloadData and reused for every page, so requestData and hasNextPage depend
     * on reloadData having run first.
     */
    protected WeMediaResponseHelp.WeMediaParams request;
	public static ArticleListFragment newInstance(){
		ArticleListFragment fg = new ArticleListFragment();
		Bundle args = new Bundle();
		fg.setArguments(args);
		return fg;
	}
	// lets the response handler hand over a loaded page
	static void onArticlesLoaded(ArticleListFragment fragment, RecommendSearchListData data) {
		fragment.showArticles(data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a MyFragmentActivity. onCreateView uses hostActivity, and onCreate runs
		// before it, so the field is set in time.
		hostActivity = (MyFragmentActivity) this.getActivity();
		netHelper = new WeMediaResponseHelp(hostActivity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar =  PageFrame.create(hostActivity, inflater, container);
		R.layout layoutId = ResourceIds.layout;
		contentView = inflater.inflate(R.layout.fh50_layout_wemedia_item, titleBar.getContentGroupView(),false);
		titleBar.showContent(contentView);
		
		R.id id = ResourceIds.id;
		ViewGroup registerPager=(ViewGroup)contentView.findViewById(R.id.fh30_layout_jiajiao_group);
		// The base list view is placed inside a group within the inflated layout, not directly in
		// the PageFrame content area.
		registerPager.addView(super.onCreateView(inflater,registerPager,savedInstanceState));
		return titleBar.getRootView();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		R.color color = ResourceIds.color;
		setBackground(R.color.fh20_loginback_color);
		R.string stringId = ResourceIds.string;
		titleBar.setCenterTitleRes(R.string.fh50_article_list_title);
		titleBar.setLeftButton(R.layout.fh41_backbutton,new BackClickListener3(this));
		
		reloadData();
	}
	
	private RecommendSearchListData articleList;
	private Handler handler = new ResponseHandler(this);
	
	@Override
	public void onItemClick(View parent, View v, int position, long id) {
		// position indexes articleList.items, the same list that was passed to setData, so each
		// row matches its data.
		String aid = articleList.items.get(position).id;
		WeMediaActivity.showWemediaDetail(hostActivity, aid);
	}
	@Override
	public void reloadData() {
		if(request==null){
			request = new WeMediaResponseHelp.WeMediaParams();
		}
		request.pageNumber = 1;
		requestData();
	}
	
	private void showArticles(RecommendSearchListData data) {
		// The container is cleared before every result, whether the result is data, no more data
		// or an error.
		clearContainer();
		
		if (data == null) {
			onNoMoreData();
		} else {
			// A reply without items counts as no more data unless noResultsDesc is set; in that
			// case the text is shown as an error.
			if (data.items == null) {
				String error = data.noResultsDesc;
				if (TextUtils.isEmpty(error)) {
					onNoMoreData();
				} else {
					showError(error);
				}
			} else {
				// Later pages are appended to the first reply's items, so articleList.total keeps
				// the total from page 1.
				if (articleList == null || request.pageNumber == 1) {
					articleList = data;
					resetAdapter();
				} else {
					articleList.items.addAll(data.items);
				}
				
				setData(articleList.items);
			}
		}
	}
	
	@Override
	public boolean hasNextPage() {
		boolean result = false;
		if (hasData()) {
			int total = articleList != null? articleList.total:0;
			int pageSize = 20;
			// With pageSize 20 and a total of 45, page 1 gives 21 and page 2 gives 41, neither
			// above 45, so pages 2 and 3 are requested. Page 3 gives 61, which shows the last-page
			// toast. With a total of 0, the first check already ends paging.
			if (request.pageNumber * pageSize + 1 > total) {
				R.string resId = ResourceIds.string;
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
			} else {
				// The counter is raised before the request, so showArticles sees a page above 1
				// and appends.
				request.pageNumber++;
				result = true;
				requestData();
			}
		}
		return result;
	}
	private void requestData() {
		// When later pages load, the current list stays visible and no loading view is shown.
		if(!hasData()){
			showLoading();
		}
		request.sort = "browseNum";
		// The task is kept so that onReleaseSource can cancel a pending request.
		netRequest = netHelper.requestWeMediaList(request,handler, null);
	}
	@Override
	public BaseListHolder<SearchArticleData> createHolder(){
		return new WeMediaListItemHolder(hostActivity);
	}
	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		if (netRequest != null) {
			netRequest.cancel();
			netRequest = null;
		}
	}
	@Override
	public void updataMessage(PadMessage message) {
	}
}
