/*
 * Shows the friends-circle feed in a paged list under a user header and drives the praise, comment
 * and publish actions on it. Requests go through netHelper with handler, a FeedHandler, which
 * calls bindFeed for pages and uses the shared fields praiseTarget, feedId, itemIndex,
 * commentListView and commentListener for praise and comment replies. reloadData requests page 1
 * and hasNextPage moves to the next page; bindFeed replaces or extends feed depending on the page
 * number. Small listener classes keep a reference back to this fragment and call its package-level
 * methods.
 */
package com.fenvatix.friends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.friends.FeedData;
import com.fenvatix.baseData.friends.FeedList;
import com.fenvatix.baseData.friends.FriendsCircleFeedData;
import com.fenvatix.baseData.friends.UserBaseInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;
import com.szjj.view.RoundImageView;

import java.util.ArrayList;

/**
 * Friends-circle feed list. Pages are counted in pageRequest.pageNumber; later pages are merged
 * into feed. It also owns the praise popup, the comment box and the publish menu.
 */
public class FriendsFragment extends BaseListFragment2 implements MessageListener{
	public final String TAG = "com.fenvatix.friends.FriendsRootFragment";
	private View bodyView;
	private PageFrame layoutHelper;
	private MyListView listView2;
	private View loadingView4;
	MyFragmentActivity hostActivity;

	private MyBaseUtils.StopBackgroundJob backgroundJob;
	com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp netHelper;
	/**
	 * Feed accumulated across the loaded pages; its items list is the one given to the list
	 * adapter, and FeedHandler edits items in it by itemIndex.
	 */
	FriendsCircleFeedData feed;
	/**
	 * The latest feed-list or praise request; cancelJobs, onReleaseSource and JobCancelListener
	 * cancel it.
	 */
	NetTask netTask;
	String userId,points;
	/**
	 * Created lazily by reloadData; pageNumber is 1-based and names the page currently requested.
	 */
	com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams pageRequest;
	public PopupWindow praisePopup;
	/**
	 * One handler shared by every request; FeedHandler dispatches on msg.what.
	 */
	Handler handler = new FeedHandler(this);
	/**
	 * State of the praise or comment waiting for its reply. startPraise or startComment sets it
	 * and FeedHandler reads it, with itemIndex -1 meaning none is set.
	 */
	View praiseTarget;
	String feedId;
	int itemIndex = -1;
	/**
	 * Set by startComment so FeedHandler can show that item's comment list and add the returned
	 * comments to the right adapter.
	 */
	FeedItemHolder.CommentAdapter commentListener;
	MyListView commentListView;
	View commentBox;
	EditText commentEditText;
	private Button submitButton;

	public FriendsFragment(){}

	public static FriendsFragment newInstance(){
		FriendsFragment friendsFragment = new FriendsFragment();
		return friendsFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity and network helper are kept for the fragment's whole life; requestData
		// recreates the helper if it is null.
		hostActivity = (MyFragmentActivity) getActivity();
		netHelper = new com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp(hostActivity);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page frame wraps the body layout, and the base list view is inflated into the body's
		// group so the header and footer views below attach to that list.
		layoutHelper = PageFrame.create(hostActivity, inflater, container);
		bodyView = inflater.inflate(R.layout.fh50_friends_main_body, layoutHelper.getContentGroupView(),false);
		layoutHelper.showContent(bodyView);
		ViewGroup group = (ViewGroup)bodyView.findViewById(R.id.fh50_friends_layout_group);

		//======================list view ====================
		group.addView(super.onCreateView(inflater, group, savedInstanceState));
		LayoutInflater inflater2 = hostActivity.getLayoutInflater();
		View headerView = inflater2.inflate(R.layout.fh50_friends_main_head, null);
		// Footer reused for the empty-feed message; bindFeed removes it before adding it, so it is
		// never attached twice.
		loadingView4 = inflater.inflate(R.layout.load_other_message_show_layout, null);
		listView2 = getListView();
		listView2 .addHeaderView(headerView);

		return layoutHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutHelper.hideHeader();
		// The slide view at the bottom is the comment box; it starts hidden and showCommentBox
		// reveals it.
		layoutHelper.showSlideView(10, R.layout.fh50_article_detail_bottem_view);
		commentBox = layoutHelper.getSlideViewContent();
		commentBox.setVisibility(View.GONE);
		// Touches on the list close the praise popup and the comment box.
		listView2.setOnTouchListener(new ListTouchListener(this));

		if ("".equals(RequestSigner.getLoginInfo().getUserId())) {
			cancelJobs();
			reloadData();
		}
	}

	/**
	 * Applies a feed page delivered by FeedHandler. A null result means no more data, and a result
	 * without userInfo changes nothing. A missing feedList is filled with an empty one. A null
	 * items list shows the no-content footer without dividers; otherwise dividers are restored and
	 * the footer is dropped.
	 */
	void bindFeed(FriendsCircleFeedData syncResult) {
		clearContainer();
		layoutHelper.showContentOnly();
		if (syncResult == null) {
			onNoMoreData();
		} else if (syncResult.userInfo != null) {
			if (syncResult.feedList == null) {
				syncResult.feedList = new FeedList();
			}
			if (syncResult.feedList.items == null) {
				syncResult.feedList.items = new ArrayList<FeedData>();
				listView2.removeFooterView(loadingView4);
				TextView error = (TextView) loadingView4.findViewById(R.id.error_loading_text);
				error.setText(hostActivity.getString(R.string.content_no_content));
				listView2.addFooterView(loadingView4);
				removeDivider();
			} else {
				listView2.setDivider(new ColorDrawable(hostActivity.getResources()
						.getColor(R.color.fh30_e3dfdf_color)));
				listView2.setDividerHeight(hostActivity.getResources()
						.getDimensionPixelSize(R.dimen.divider_height));
				listView2.removeFooterView(loadingView4);
			}
			// pageNumber 1 is a fresh load set by reloadData, so the old feed is dropped.
			if(feed != null&&pageRequest.pageNumber!=1){
				// Later pages append their items and merge the comment and praise maps, so keys
				// from the new page overwrite equal keys already held; e.g. a 20-item page 2 after
				// a 20-item page 1 leaves 40 items.
				feed.feedList.items.addAll(syncResult.feedList.items);
				feed.commentMap.putAll(syncResult.commentMap);
				feed.praiseMap.putAll(syncResult.praiseMap);
			}else{
				feed = syncResult;
				removeFooters();
			}
			if (syncResult.userInfo != null) {
				bindHeader(syncResult.userInfo);
			}
			// The adapter always receives feed's own list, so appended items appear without a new
			// list object.
			setData(feed.feedList.items);
			clearContainer();
		}
	}

	/**
	 * Fills the header from the user info and stores userId for the space link and points for the
	 * help-post check in PublishHelpsListener.
	 */
	private void bindHeader(UserBaseInfoData userInfo){
		userId = userInfo.userId;
		points = userInfo.integral;
		RoundImageView headImg = (RoundImageView)bodyView.findViewById(R.id.fh50_friends_main_headImg);
		loadAvatar(userInfo.avatar, headImg);
		ImageView lama = (ImageView) bodyView.findViewById(R.id.fh54_angelababy);
		lama.setVisibility(userInfo.isLama?View.VISIBLE:View.GONE);
		headImg.setOnClickListener(new SpaceClickListener(this));

		TextView name = (TextView)bodyView.findViewById(R.id.fh50_friends_main_name);
		name.setText(userInfo.nickname);

		bodyView.findViewById(R.id.fh50_friends_circle_woyaofatie).setOnClickListener(new ShowMenuClickListener(this));
		// Reads feed rather than userInfo, so it relies on bindFeed assigning feed before calling
		// this method.
		if("1".equals(feed.hasNewFriend)){//有新的好友申请
			bodyView.findViewById(R.id.add_friend_has_request).setVisibility(View.VISIBLE);
		}else{
			bodyView.findViewById(R.id.add_friend_has_request).setVisibility(View.GONE);
		}
		bodyView.findViewById(R.id.add_friend_img).setOnClickListener(new FriendsListClickListener(this));
	}

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
	    // The position is checked against the loaded items; out-of-range positions are ignored,
	    // and items without an action open nothing.
	    if(position>=0&&position<=feed.feedList.items.size()-1){
	        FeedData data = feed.feedList.items.get(position);
	        if(!TextUtils.isEmpty(data.action)){
	            LinkRouter.openHrefLink(hostActivity, data.action);  
	        }
	    } 
    }

    /**
     * Resets to page 1 and requests it; bindFeed then replaces feed instead of appending to it.
     */
    @Override
	public void reloadData(){
		if(pageRequest == null){
			pageRequest = new com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams();
		}
		pageRequest.pageNumber = 1;
		requestData();
	}

	@Override
	protected boolean hasData(){
		// A feed with user info counts as loaded, so requestData shows no loading view when paging
		// or reloading over it.
		if(feed != null&&feed.userInfo !=null){
			return true;
		}else{
			return super.hasData();
		}
	}

	private void requestData(){
		if(!hasData()){
			showLoading();
		}
		if(netHelper == null){
			netHelper = new com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp(hostActivity);
		}
		// The returned task replaces netTask, so only the latest request can be cancelled.
		netTask = netHelper.getFeedList(pageRequest, handler, null);
	}

	@Override
	public boolean hasNextPage(){
		if(pageRequest!=null){
			int size = feed!=null?feed.feedList.total:0;
			// 每页 20 条
			if(size<pageRequest.pageNumber*20+1){
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
				return false;	
			}else{
				// pageNumber is raised before the request goes out; FeedHandler lowers it again if
				// the request fails.
				pageRequest.pageNumber++;
				requestData();
				return true;
			}
		}
		return false;
	}

	@Override
	public BaseListHolder<FeedData> createHolder() {
		return new FeedItemHolder(this);
	}

	/**
	 * The target view travels in the PadMessage, and updataMessage later takes it back out to set
	 * the bitmap.
	 */
	private void loadAvatar(String avatarUrl,ImageView headImg){
		if (!TextUtils.isEmpty(avatarUrl)) {
			avatarUrl = avatarUrl.trim();
			PadMessage message = new PadMessage();
			message.target = headImg;
			hostActivity.getImageController().loadImage(this,message,avatarUrl);
		}
	}

	@Override
	public void onResume() {
		if (!"".equals(RequestSigner.getLoginInfo().getUserId())) {
			// Pending work is cancelled before the reload, so the old request is dropped in favour
			// of the fresh page 1.
			cancelJobs();
			reloadData();
		}
		super.onResume();
	}

	@Override
	public void updataMessage(PadMessage taskMsg) {
		PadMessage markMsg = BitmapLoader.requestMessageOf(taskMsg);
		ResponseData response = BitmapLoader.extractResponse(taskMsg);

		// 3: 图片加载成功
		if (response.code == 3&&!hostActivity.isDestroy()) {
			Bitmap bitmap = (Bitmap) response.body;
			ImageView view = (ImageView) markMsg.target;
			hostActivity.runOnUiThread(new SetBitmapRunnable(this, bitmap, view));
		}
	}

    @Override
	public void onReleaseSource() {
    	super.onReleaseSource();
		if(netTask!=null){
			netTask.cancel();
			netTask = null;	
		}
    }

	/**
	 * Builds a new praise/comment popup for one item on every call and replaces praisePopup; the
	 * praise and comment icons get listeners that carry this item's data.
	 */
	public void showPraiseMenu(View anchor, final FeedData data, final View listItemView, final String itemId, final int itemIndex, final MyListView commentListView,
							   final String commentHint, final String default_content, final com.fenvatix.friends.FeedItemHolder.CommentAdapter listener){
		View contentView = hostActivity.getLayoutInflater().inflate(R.layout.praise_and_comment_show_popwindow, null);
        // Measuring with unspecified specs gives the content size before the popup is shown; that
        // size sets both the popup's size and its placement.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
	        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED) );
        ImageView praise = (ImageView)contentView.findViewById(R.id.fh50_friends_main_feed_icon_zan);
        ImageView comment = (ImageView)contentView.findViewById(R.id.fh50_friends_main_feed_icon_trade);
        praise.setOnClickListener(new PraiseClickListener(this,listItemView,data,itemIndex));
        comment.setOnClickListener(new CommentClickListener(this,commentListView,itemId,itemIndex,commentHint,default_content,listener));
        praisePopup = new PopupWindow(contentView,contentView.getMeasuredWidth(),contentView.getMeasuredHeight());
		praisePopup.setBackgroundDrawable(new PaintDrawable());
		contentView.setOnKeyListener(new MenuBackKeyListener(this));
		// The popup sits left of the anchor and is centred on it vertically. E.g. content 60 px
		// high and anchor 40 px give offset 10, so the y offset is -60+10 = -50 from the anchor's
		// bottom, and both centres line up 20 px above that bottom.
		int offest = (contentView.getMeasuredHeight()-anchor.getHeight())/2;
		praisePopup.showAsDropDown(anchor, -contentView.getMeasuredWidth(), -contentView.getMeasuredHeight()+offest);
		praisePopup.update();
	}

	/**
	 * Stores the target before the job starts, because FeedHandler reads praiseTarget, feedId and
	 * itemIndex when the praise reply arrives. The background job shows the praising message and
	 * runs PraiseRunnable.
	 */
	public void startPraise(View praiseTarget,String itemId,int itemIndex){
		this.praiseTarget = praiseTarget ;
		this.feedId = itemId;
		this.itemIndex = itemIndex;
		backgroundJob =  MyBaseUtils.startBackgroundJob(hostActivity,
				new PraiseJob(this,itemId));
	}
	/**
	 * Records which item and comment adapter the next comment reply belongs to, then opens the
	 * comment box.
	 */
	public void startComment(MyListView commentListView,String itemId,int itemIndex,final String commentHint,final String default_content, final com.fenvatix.friends.FeedItemHolder.CommentAdapter listener){
		this.commentListView = commentListView;
		this.feedId = itemId;
		this.itemIndex = itemIndex;
		this.commentListener = listener;
		showCommentBox(commentHint, default_content);
	}

	private void showCommentBox(String commentHint,String default_content){
		if(praisePopup!=null && praisePopup.isShowing()){
			praisePopup.dismiss();
		}
		commentBox.setVisibility(View.VISIBLE);
		submitButton = (Button) commentBox.findViewById(R.id.submit_comment_button);
		commentEditText = (EditText) commentBox.findViewById(R.id.comment_edittext);
		// default_content must not be null here, since its length places the cursor at the end of
		// the prefilled text.
		commentEditText.setText(default_content);
		commentEditText.setSelection(default_content.length());
		commentEditText.setFocusable(true);
		commentEditText.setFocusableInTouchMode(true);
		KeyboardUtils.showKeyboard(hostActivity, commentEditText);// 开启软键盘
		InputMethodManager inputManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(commentEditText, 0);
		// A new submit listener is attached each time the box opens; it carries default_content as
		// the prefix to strip and commentHint as the reply target.
		submitButton.setOnClickListener(new CommentSubmitListener(this,default_content,commentHint));
	}


	@Override
	public void onPause() {
		// The praise popup is closed when the fragment pauses, so it does not stay over another
		// screen.
		if(praisePopup!=null && praisePopup.isShowing()){
			praisePopup.dismiss();
		}
    	super.onPause();
	}

	/**
	 * Stops the praise job and cancels the current request. Either field may be null, and netTask
	 * is cleared so the same task is not cancelled twice.
	 */
	final void cancelJobs(){
		if(backgroundJob!=null){
			backgroundJob.stop();
		}
		if(netTask!=null){
			netTask.cancel();
			netTask = null;
		}
	}

	PopupWindow menuPopup ;
	/**
	 * Shows a full-screen, focusable publish menu at the bottom with a translucent backdrop.
	 * Touching its content dismisses it through MenuDismissTouchListener, and each entry also
	 * dismisses it after starting its screen.
	 */
	void showMenuPopup(View anchor){
		LayoutInflater inflater = LayoutInflater.from(hostActivity);
		View view = inflater.inflate(R.layout.fh55_popupwin_bbm,null);
		view.setOnTouchListener(new MenuDismissTouchListener(this));
		view.findViewById(R.id.fh55_friends_fatie).setOnClickListener(new PublishTrendsListener(this));
		view.findViewById(R.id.fh55_friends_help).setOnClickListener(new PublishHelpsListener(this));
		menuPopup = new  PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT ,true);
		menuPopup.setTouchable(true);
		menuPopup.setTouchInterceptor(new NoopTouchListener(this));
		menuPopup.setFocusable(true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
		menuPopup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		menuPopup.setAnimationStyle(R.style.biaopopwindow_anim_style);
	}
}
