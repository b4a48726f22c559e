/*
 * Shows one article category as a paged list inside a page frame, with an optional
 * recommended-article banner above the items. newInstance stores the id, title and type as
 * fragment arguments, and onCreate reads them back. onActivityCreated calls reloadData, which
 * fills the shared WeMediaParams request and sends it. Each response comes back through
 * FragmentMessageHandler to showPageData or showError. hasNextPage advances request.pageNumber for
 * the next page and showPageData appends that page, so the request and pageData persist across
 * calls. The banner image is loaded through the activity's image controller, and the result
 * returns in updataMessage.
 */
package com.fenvatix.wemedia.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp.WeMediaParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaListItemHolder;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

public class CategoryFragment extends BaseListFragment2 implements MessageListener {

	public final String fragmentClassName = "com.fenvatix.wemedia.homeFragment.WeMediaCommonFragment";
	
	/**页面的总布局*/
	protected View rootView;
	/**活动的实例变量*/
	protected MyFragmentActivity activity;
	
	/**页面框架*/
	protected PageFrame pageFrame;
	
	/**
	 * List header inflated in onCreateView and added to the list view above the article rows.
	 */
	private View headView;
	
	/**网络请求需要的参数*/
	protected WeMediaParams request;
	/**专门处理该页面发起的网络请求逻辑*/
	private WeMediaResponseHelp netHelper;
	/**保存网络请求*/
	private NetTask netTask;
	
	/**保存网络请求的结果*/
	private RecommendSearchListData pageData;
	
	/**当前内容的分类ID*/
	private String categoryId;
	
	/**当前内容的分类名称*/
	private String title;

	/**
	 * Selects which request field receives categoryId in reloadData; it stays 1 when the arguments
	 * carry no "type".
	 */
	private int type = 1;

	/**
	 * Receives the network responses for requestData and calls back into showPageData, showError
	 * and completeRefresh on this fragment.
	 */
	private Handler handler = new FragmentMessageHandler(this);

	public CategoryFragment() {
	}
	
	/**
	 * Type 1 puts the id into categoryId of the request.
	 */
	public static CategoryFragment newInstance(String categoryId, String title) {
		return newInstance(categoryId, title, 1);
	}
	
	/**
	 * type chooses the request field for categoryId: 1 → categoryId, 2 → keyword, 3 → themeId. Any other
	 * value sets none of them.
	 */
	public static CategoryFragment newInstance(String categoryId, String title, int type) {
		// Values travel in the arguments bundle rather than in fields, so onCreate can read them
		// from getArguments().
		CategoryFragment fragment = new CategoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", categoryId);
		bundle.putString("title", title);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The activity is cached here because the listeners, the image task and the message
		// handler all reach it through this field.
		activity = (MyFragmentActivity) getActivity();
		netHelper = new WeMediaResponseHelp(activity);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			categoryId = bundle.getString("id");
			title = bundle.getString("title");
			// A missing "type" key falls back to 1, the same default as the field.
			type = bundle.getInt("type", 1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// The page frame supplies the title bar and the content area, and rootView is shown inside
		// that content area.
		pageFrame = PageFrame.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.fh50_layout_wemedia_item, pageFrame.getContentGroupView(), false);
		pageFrame.showContent(rootView);
		
		ViewGroup vinflejiaoGroup = (ViewGroup) rootView.findViewById(R.id.fh30_layout_jiajiao_group);
		// The list view built by the base class is nested inside the layout's group view rather
		// than returned directly.
		vinflejiaoGroup.addView(super.onCreateView(inflater, vinflejiaoGroup, savedInstanceState));
		
		headView = inflater.inflate(R.layout.fh55_wemedia_common_head_layout, null);
		// The header is inflated without a parent, so its layout params come from the list view
		// when it is added.
		getListView().addHeaderView(headView);
		
		return pageFrame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// The pager adapter creates these fragments with an empty title, so on the home pager they
		// show no header and no back button.
		if (TextUtils.isEmpty(title)) {
			pageFrame.hideHeader();
		} else {
			pageFrame.setCenterTitleText(title);
			pageFrame.setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
		}
		
		
		
		setBackground(R.color.fh20_loginback_color);
		// Starts the first-page request once the views and title are ready.
		reloadData();
	}
	
	/**
	 * Renders one response page. request.pageNumber is the page number: page 1, or no earlier data,
	 * replaces pageData and rebuilds the recommended banner, while later pages append their items
	 * to pageData.
	 */
	void showPageData(RecommendSearchListData searchListData) {
		// Clears the container first, so each response replaces any loading or error state before
		// the empty, error or list case is chosen.
		clearContainer();
		if (searchListData == null) {
			onNoMoreData();
		} else if (searchListData.items == null && searchListData.recommendArticle == null) {
			String error = searchListData.noResultsDesc;
			if (TextUtils.isEmpty(error)) {
				onNoMoreData();
			}else{
				this.showError(error);
			}
		}else{
			// A first page, or a response with nothing yet stored, replaces everything; for
			// example, pull-to-refresh sets pageNumber back to 1 through reloadData, so the banner
			// and items are rebuilt from scratch.
			if (pageData == null || request.pageNumber == 1) {
				pageData = null;
				
				ViewGroup themeLayout = (ViewGroup) rootView.findViewById(R.id.theme_recommend_layout);
				if (searchListData.recommendArticle != null) {
					themeLayout.setVisibility(View.VISIBLE);
					MyImageView theme_recommend_picture_imageview = (MyImageView) themeLayout.findViewById(R.id.theme_recommend_picture_imageview);
					WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					int width = display.getWidth();
					// The banner keeps a 640:240 aspect, so a 1080-pixel-wide display gives a
					// height of 1080 * 240 / 640 = 405.
					int height = width * 240 / 640;// 按640 x 240的比例计算高度
					theme_recommend_picture_imageview.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
					loadImage(searchListData.recommendArticle.image_url, theme_recommend_picture_imageview);
					TextView nameTextView = (TextView) themeLayout.findViewById(R.id.theme_recommend_name_textview);
					nameTextView.setText(searchListData.recommendArticle.title);
					
					// The value handed to the click listener is the recommended article's id,
					// which is later opened as a detail page.
					String url = searchListData.recommendArticle.id;
					themeLayout.findViewById(R.id.theme_recommend_layout).setOnClickListener(new ThemeClickListener(this, url));
				}else{
					themeLayout.setVisibility(View.GONE);
				}
				
				pageData = searchListData;
				
				// Footers from an earlier list are removed only when a fresh first page replaces
				// the data.
				removeFooters();
			}else{
				// Later pages are appended to the stored first-page object, so pageData.items
				// grows across pages and keeps its earlier entries.
				pageData.items.addAll(searchListData.items);
			}
			
			// The adapter always receives the accumulated list, not only the page that just
			// arrived.
			setData(pageData.items);
		}
	}
	
	@Override
	public void onItemClick(View parentView, View view, int pos, long id) {
		// pos is used directly as an index into pageData.items.
		String docId = pageData.items.get(pos).id;
		WeMediaActivity.showWemediaDetail(activity, docId);
	}

	@Override
	public void reloadData() {
		// One request object is created and then reused; fields set by an earlier call keep their
		// values unless they are overwritten here.
		if (request == null) {
			request = new WeMediaParams();
		}
		
		request.pageNumber = 1;
		request.sort = "";
		// Only the field that matches type receives categoryId; with any other type, none of the
		// three fields is set.
		switch (type) {
		case 1:
			request.categoryId = categoryId;
			break;
		case 2:
			request.keyword = categoryId;
			break;
		case 3:
			request.themeId = categoryId;
			break;
		}
		
		request.pageNumber = 1;
		
		// pageNumber is 1 at this point, so the request always asks for the first page.
		requestData();
	}

	@Override
	public boolean hasNextPage() {
		boolean reloadData = false;
		if (request != null) {
			// No pages are left when total < pageNumber * 20 + 1; for example, with total 45, page
			// 2 gives 45 < 41, which is false, so page 3 is requested, and on page 3, 45 < 61
			// shows the last-page toast instead.
			int total = (pageData != null) ? pageData.total : 0;
			// 判断是否有下一页
			if (total < request.pageNumber * 20 + 1) {
				activity.showToast(R.string.content_lastpage);
				showLastPage();
			}else{
				reloadData = true;
				// pageNumber is incremented before the request is sent; FragmentMessageHandler
				// decrements it again if the request fails.
				request.pageNumber++;
				requestData();
			}
		}
		return reloadData;
	}

	private void requestData() {
		// The full loading view appears only before any data exists; refreshes and later pages
		// keep the current list on screen.
		if (pageData == null) {
			showLoading();
		}
		
		// The task is kept so that onReleaseSource can cancel it.
		netTask = netHelper.requestWeMediaList(request, handler, null);
	}

	@Override
	public BaseListHolder<SearchArticleData> createHolder() {
		return new WeMediaListItemHolder(activity);
	}
	
	/**
	 * 当Fragment被回收的时候会调用该方法
	 */
	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		
		// Any pending list request is cancelled and its reference dropped when the fragment is
		// released.
		if (netTask != null) {
			netTask.cancel();
			netTask = null;
		}
	}
	
	private void loadImage(String url, ImageView icon) {
		// An empty or null URL loads nothing; otherwise surrounding whitespace is trimmed before
		// the URL is submitted.
		if (!TextUtils.isEmpty(url)) {
			url = url.trim();
			PadMessage message = new PadMessage();
			message.imageView = icon;
			message.mode = 1;
			// This fragment is passed as the listener, so the result arrives in updataMessage, and
			// the message carries the target image view.
			activity.getImageController().submitLoad(this, message, url);
		}
	}

	@Override
	public void updataMessage(PadMessage message) {
		// The original request message is recovered to find which image view asked for the bitmap.
		PadMessage requestMsg = BitmapLoader.requestMessageOf(message);
		ResponseData response = BitmapLoader.extractResponse(message);
		// The body is treated as a Bitmap only when the response code is 3; all other codes are
		// ignored.
		if(response.code == 3){
			if (!activity.isDestroy()) {
				Bitmap bitmap = (Bitmap) response.body;
				ImageView view = (ImageView) requestMsg.imageView;
				// The bitmap is applied on the UI thread, because view updates must run there.
				activity.runOnUiThread(new ThemeImageTask(this, bitmap, view));
			}
		}
	}
}
