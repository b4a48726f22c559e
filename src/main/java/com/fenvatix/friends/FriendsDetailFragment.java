/*
 * Shows one friends-feed post with its praises and comments and lets the user praise it or comment
 * on it. loadData asks netHelper for the feed by the id from the arguments, and
 * FriendsDetailHandler gets each reply. It calls bindFeed for the feed, or updates praises and
 * comments after requests from startPraise and from showCommentInput's submit listener.
 * onActivityCreated must run before bindFeed, since it inflates the feed view and finds the views
 * bindFeed fills. netTask and backgroundJob hold the running request and its progress dialog until
 * cancelJobs ends them.
 */
package com.fenvatix.friends;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PaintDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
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

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.quanziImageViews.QuanziImageViews;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.util.input.KeyboardUtils;
import com.dradatro.BaseListHolder;
import com.dradatro.BaseScrollViewFragment;
import com.dradatro.GridAdapter;

import java.util.ArrayList;

public class FriendsDetailFragment extends BaseScrollViewFragment implements
		MessageListener {

	/**
	 * Feed id read from the "id" argument; loadData passes it to getFeedInfo.
	 */
	String feedId;
	/**
	 * Target id of the praise or comment in progress; set by startPraise and startComment, and
	 * cleared by the handler after a praise reply.
	 */
	String replyTarget;
	/**
	 * View made visible when a praise succeeds; the handler sets it back to null after each praise
	 * reply.
	 */
	View praiseTarget;
	com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp netHelper;
	/**
	 * Last feed bound. It is null until the first feed reply, and hasData relies on that to decide
	 * whether to show the loading state.
	 */
	com.fenvatix.baseData.friends.FriendsDetailData feedData;
	public PopupWindow popupWindow;
	private View commentLayout;
	private ImageView commentIcon;
	private View praiseCommentLayout;
	MyListView commentList;
	private View feedView;
	private View praiseCommentView;
	private ImageView praiseIcon;
	MyFragmentActivity hostActivity;

	public final String fragmentClassName = "com.fenvatix.friends.FriendsDetailFragment";
	View commentPanel;
	private Button submitButton;
	EditText commentEdit;
	View praiseLayout;
	TextView praiseText;
	private View divider;
	private ImageView praiseButton;

	String commentDraft;

	/**
	 * Stores the id under "id", which onCreate reads back; fragment arguments are kept when the
	 * system re-creates the fragment.
	 */
	public static FriendsDetailFragment newInstance(String id) {
		FriendsDetailFragment fragment = new FriendsDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = (MyFragmentActivity) getActivity();
		if (netHelper == null) {
			netHelper = new FriendsNetResponseHelp(hostActivity);
		}
		Bundle arguments = getArguments();
		if (arguments != null) {
			feedId = arguments.getString("id");
		}
	}
	/**
	 * Request started by loadData or by a praise runnable; cancelJobs cancels it and sets it back
	 * to null.
	 */
	com.fenvatix.net.http.NetTask netTask;
	/**
	 * Receives every network reply for this fragment; see FriendsDetailHandler.
	 */
	Handler handler = new FriendsDetailHandler(this);
	com.obvivo.PageFrame titleBar;

	/**
	 * Fills the feed view from the loaded data. A null feed clears feedData and only rewires the
	 * submit button. A null or empty praise list is replaced by an empty list so that a later
	 * praise reply can add the new name to it.
	 */
	void bindFeed(com.fenvatix.baseData.friends.FriendsDetailData feedData) {
		showRefreshView();
		titleBar.showContentOnly();
		this.feedData = feedData;

		if (this.feedData != null) {
			MyImageView headImageView = (MyImageView) feedView
					.findViewById(R.id.fh50_friends_feed_head);
			loadImage(this.feedData.feedInfo.userInfo.avatar, headImageView);
			View imageLayout = feedView
					.findViewById(R.id.fh50_friends_feed_imgs_group);
			QuanziImageViews imgLayout = (QuanziImageViews) feedView
					.findViewById(R.id.fh50_friends_feed_imgs);
			ArrayList<ImageView> imgs = imgLayout.getImages();
			if (this.feedData.feedInfo.imageList != null
					&& this.feedData.feedInfo.imageList.size() > 0) {
				imageLayout.setVisibility(View.VISIBLE);
				imgLayout.setImages(this.feedData.feedInfo.imageList, true);
				// URL i is loaded into image view i of the QuanziImageViews group.
				for (int i = 0; i < this.feedData.feedInfo.imageList.size(); i++) {
					loadImage(this.feedData.feedInfo.imageList.get(i),
							imgs.get(i));
				}
			} else {
				imageLayout.setVisibility(View.GONE);
			}

			TextView postName = (TextView) feedView
					.findViewById(R.id.fh50_friends_feed_name);
			TextView postContent = (TextView) feedView
					.findViewById(R.id.fh50_friends_feed_content);
			TextView postTime = (TextView) feedView
					.findViewById(R.id.fh50_friends_feed_time);
			ImageView badgeIcon = (ImageView) feedView.findViewById(R.id.fh54_angelababy);
			badgeIcon.setVisibility(this.feedData.feedInfo.userInfo.isLama ? View.VISIBLE:View.GONE);
			postName.setText(this.feedData.feedInfo.userInfo.nickname);
			postContent.setText(this.feedData.feedInfo.content);
			postTime.setText(this.feedData.feedInfo.createTime);
			
			postContent.setOnClickListener(new ContentClickListener(this));
			
			// The line between praises and comments shows only when both lists are non-empty; 2
			// praises and 0 comments hide it.
			if (this.feedData.praises == null
					|| this.feedData.praises.size() <= 0
					|| this.feedData.comments == null
					|| this.feedData.comments.size() <= 0) {
				divider.setVisibility(View.GONE);
			} else {
				divider.setVisibility(View.VISIBLE);
			}

			if (this.feedData.praises != null && this.feedData.praises.size() >= 1) {
				praiseLayout.setVisibility(View.VISIBLE);
				praiseText.setText(buildPraiseText(this.feedData.praises));
				praiseText.setGravity(Gravity.CENTER_VERTICAL);
			}else{
				praiseLayout.setVisibility(View.GONE);
				// The praise handler inserts names into this list, so it must not stay null.
				this.feedData.praises = new ArrayList<String>();
			}
			
			if (this.feedData.comments != null
					&& this.feedData.comments.size() >= 1) {
				commentList.setVisibility(View.VISIBLE);
			} else {
				commentList.setVisibility(View.GONE);
			}
			// A new adapter is made on each bind and is also handed to the praise button's toggle
			// listener.
			CommentAdapter commentAdapter = new CommentAdapter(commentList,
					hostActivity, this.feedData.feedInfo.id);
			commentList.setAdapter(commentAdapter);
			commentList.setDivider(null);
			commentAdapter.setItems(this.feedData.comments);
			commentList.setOnItemClickListener(new CommentItemClickListener(this));
			
			praiseButton.setOnClickListener(new PopupToggleClickListener(this,commentAdapter));
		}

		// Looked up on each bind; showCommentInput later replaces this button's listener with one
		// that carries the reply prefix.
		submitButton = (Button) commentPanel
				.findViewById(R.id.submit_comment_button);
		commentEdit = (EditText) commentPanel
				.findViewById(R.id.comment_edittext);

		submitButton.setOnClickListener(new SendCommentClickListener(this));
		
		
		
	}

	/**
	 * Progress-dialog job of the current praise; cancelJobs stops it.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class's scroll view goes into PageFrame's content group, and the frame's root
		// view is what the fragment shows.
		titleBar = com.obvivo.PageFrame.create(hostActivity, inflater,
				container);
		titleBar.getContentGroupView().addView(
				super.onCreateView(inflater, titleBar.getContentGroupView(),
						savedInstanceState));
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setCenterTitleText("详情");
		titleBar.setLeftButton(R.layout.fh41_backbutton,
				new CloseClickListener2(this));
		// The bottom slide view holds the comment panel, which stays hidden until
		// showCommentInput.
		titleBar.showSlideView(20,
				R.layout.fh50_article_detail_bottem_view);

		PullToRefreshScrollView mPullToRefreshView = getRefreshView();

		setBackground(R.color.white);

		// Inflated with attachToRoot true, so the feed layout is added straight into the refresh
		// view.
		feedView = hostActivity
				.getLayoutInflater()
				.inflate(
						R.layout.fh50_friends_homepage_feed_list_item,
						mPullToRefreshView, true);
		praiseButton = (ImageView) feedView
				.findViewById(R.id.fh50_friends_feed_btn_icon);

		praiseCommentView = feedView
				.findViewById(R.id.praise_and_comment_show_view);
		
		praiseIcon = (ImageView) feedView
				.findViewById(R.id.fh50_friends_main_feed_icon_zan);
		commentIcon = (ImageView) feedView
				.findViewById(R.id.fh50_friends_main_feed_icon_trade);

		praiseCommentLayout = feedView
				.findViewById(R.id.praise_and_comment_layout);

		praiseLayout = feedView.findViewById(R.id.praise_layout);
		praiseText = (TextView) feedView.findViewById(R.id.praise_textview);
		commentLayout = feedView.findViewById(R.id.comment_layout);
		commentList = (MyListView) feedView.findViewById(R.id.comment_listview);
		divider = feedView.findViewById(R.id.line_view);

		commentPanel = titleBar.getSlideViewContent();
		commentPanel.setVisibility(View.GONE);

	}

	/**
	 * Opens a small popup with praise and comment icons beside parent. The layout is measured with
	 * UNSPECIFIED specs so that its content size becomes the popup size.
	 */
	public void showPraiseCommentPopup(View parent,
			com.fenvatix.baseData.friends.FeedData feedData, View targetView,
			String commentId, MyListView commentListView,
			String replyPrefix, String replyToId, CommentAdapter commentAdapter) {
		final View popLayout = hostActivity.getLayoutInflater().inflate(
				R.layout.praise_and_comment_show_popwindow, null);
		popLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		ImageView popupPraise = (ImageView) popLayout
				.findViewById(R.id.fh50_friends_main_feed_icon_zan);

		ImageView popupComment = (ImageView) popLayout
				.findViewById(R.id.fh50_friends_main_feed_icon_trade);

		popupPraise.setOnClickListener(new PopupDismissClickListener(this,targetView));

		popupComment.setOnClickListener(new PopupSubmitClickListener(this,commentListView,commentId,replyPrefix,replyToId,commentAdapter));

		popupWindow = new PopupWindow(popLayout, popLayout.getMeasuredWidth(),
				popLayout.getMeasuredHeight());
		popupWindow.setBackgroundDrawable(new PaintDrawable());
		popLayout.setOnKeyListener(new BackKeyListener(this));
		// The offsets put the popup's right edge at parent's left edge and its vertical centre on
		// parent's. With popup height 60 and parent height 40, yoff = -60 + (60 - 40) / 2 = -50. A
		// parent spanning 60 to 100 then gets a popup from 50 to 110, both centred at 80.
		popupWindow
				.showAsDropDown(
						parent,
						-popLayout.getMeasuredWidth(),
						-popLayout.getMeasuredHeight()
								+ (popLayout.getMeasuredHeight() - parent
										.getHeight()) / 2);
		popupWindow.update();
	}
	
	/**
	 * Records the praise target, then starts a background job whose runnable sends setPraise and
	 * stores the task in netTask; the handler's 1203 reply finishes the praise.
	 */
	public void startPraise(View targetView,String articleId){
		praiseTarget = targetView;
		replyTarget = articleId;
		// Kept so cancelJobs can stop it once a response arrives.
		backgroundJob = MyBaseUtils.startBackgroundJob(hostActivity, new PraiseJob2(this,articleId));
		
	}
	
	/**
	 * Saves the list, target and adapter that the comment reply will update, then opens the input
	 * prefilled with replyPrefix.
	 */
	public void startComment(MyListView commentListView,String commentId,String replyToId,String replyPrefix,CommentAdapter commentAdapter){
		commentList = commentListView;
		replyTarget = commentId;
		this.commentAdapter = commentAdapter;
		showCommentInput(replyToId,replyPrefix);
	}
	
	String replyDraft;
	CommentAdapter commentAdapter;
	/**
	 * Shows the comment input panel, prefilled with the given prefix.
	 */
	private void showCommentInput(String replyToId, String commentPrefix) {
		commentPanel.setVisibility(View.VISIBLE);
		
		submitButton = (Button) commentPanel
				.findViewById(R.id.submit_comment_button);
		commentEdit = (EditText) commentPanel
				.findViewById(R.id.comment_edittext);
		
		// commentPrefix must not be null; its length places the cursor after the prefix, so a
		// 5-character prefix puts it at 5.
		commentEdit.setText(commentPrefix);
		commentEdit.setSelection(commentPrefix.length());
		
		// showSoftInput only acts on a view that can take focus, so focusability is set before the
		// keyboard is requested.
		commentEdit.setFocusable(true);  
		commentEdit.setFocusableInTouchMode(true);  
		
		KeyboardUtils.showKeyboard(hostActivity,  commentEdit);
		InputMethodManager imm = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(commentEdit, 0);

		
		// Replaces bindFeed's listener so that submit sends with this prefix and reply id.
		submitButton.setOnClickListener(new CommentSubmitClickListener(this,commentPrefix,replyToId));
	}

	@Override
	protected void loadData() {
		// The loading state shows only before the first feed arrives; later calls keep the bound
		// content on screen while the request runs.
		if (!hasData()) {
			showLoading();
			titleBar.showLoading();
		}
		// Same lazy creation as in onCreate, so the request never uses a null helper.
		if (netHelper == null) {
			netHelper = new FriendsNetResponseHelp(hostActivity);
		}
		netTask = netHelper
				.getFeedInfo(feedId, handler, null);
	}

	@Override
	protected boolean hasData() {
		return feedData != null;
	}

	@Override
	public void onReleaseSource() {

	}

	/**
	 * Empty URLs are skipped. The target view travels in the PadMessage and comes back to
	 * updataMessage when the load finishes.
	 */
	private void loadImage(String url, ImageView image) {
		if (!TextUtils.isEmpty(url)) {
			url = url.trim();
			PadMessage msg = new PadMessage();
			msg.target = image;
			hostActivity.getImageController().submitLoad(this, msg, url);
		}
	}

	@Override
	public void updataMessage(PadMessage paramPadMessage) {
		// requestMessageOf recovers the message sent by loadImage, and so the target view. Only
		// response code 3 with a live activity sets a bitmap, and it is posted through
		// runOnUiThread because views may only be changed on the UI thread.
		PadMessage localPadMessage = BitmapLoader
				.requestMessageOf(paramPadMessage);
		com.fenvatix.net.http.ResponseData ReSponse = BitmapLoader
				.extractResponse(paramPadMessage);
		if ((ReSponse.code == 3)
				&& !hostActivity.isDestroy()) {
			Bitmap bitmap = (Bitmap) ReSponse.body;
			ImageView imageView = (ImageView) localPadMessage.target;
			hostActivity.runOnUiThread(new SetBitmapRunnable3(this,bitmap,imageView));
		}
	}

	/**
	 * The handler calls this for each reply it handles. It stops the progress dialog and cancels
	 * netTask, then clears netTask so cancel listeners find null.
	 */
	final void cancelJobs() {
		if (backgroundJob != null) {
			backgroundJob.stop();
		}
		if (netTask != null) {
			netTask.cancel();
			netTask = null;
		}
	}

	/**
	 * Joins the praise names into one line, led by the praise icon.
	 * 
	 * @param praises
	 * @return
	 */
	public CharSequence buildPraiseText(
			ArrayList<String> praises) {
		// Returned as is when praises is null.
		CharSequence names = "";
		if (praises != null && praises.size() >= 0) {
			StringBuffer nameBuilder = new StringBuffer();
			// Names are HTML-escaped and joined with the fh50_douhao string, with none after the
			// last. For example, ["A", "B<C"] gives "A" + separator + "B&lt;C", which is shown
			// again as B<C.
			for (int i = 0; i < praises.size(); i++) {
				if (i < praises.size() - 1) {
					nameBuilder.append(escapeHtml(praises.get(i))).append(
							hostActivity.getString(R.string.fh50_douhao));
				} else {
					nameBuilder.append(escapeHtml(praises.get(i)));
				}
			}
			// PraiseImageGetter resolves the img tag, which puts the praise icon in front of the
			// names.
			names = Html
					.fromHtml(
							"<img src='praise_textview_left'/>    "
									+ nameBuilder.toString(),
							new PraiseImageGetter(this), null);
		}
		return names;
	}

	/**
	 * Keeps user text from being read as markup by Html.fromHtml; null passes through unchanged.
	 */
	private static String escapeHtml(String text) {
		return text == null ? null : TextUtils.htmlEncode(text);
	}

	/**
	 * Adapter for the comment list of a feed.
	 */
	class CommentAdapter extends GridAdapter {

		public final String adapterClassName = "com.fenvatix.friends.CommentAdapter";
		final FriendsDetailFragment owner = FriendsDetailFragment.this;
		/**
		 * One listener is shared by all rows; each bindItem attaches it to its row view.
		 */
		private View.OnClickListener itemClickListener = new ReplyClickListener2(this);
		private MyFragmentActivity activity;
		/**
		 * Id of the feed the comments belong to.
		 */
		String targetId;
		

		public CommentAdapter(SuiteHelper.SuiteImp suite,
				MyFragmentActivity activity,String id) {
			super(suite, null);
			this.activity = activity;
			targetId = id;
		}

		/**
		 * A null list is ignored and the current rows stay.
		 */
		public void setComments(
				ArrayList<com.fenvatix.baseData.friends.FeedComment> comments) {
			if (comments!= null) {
				setItems(comments);
			}
		}

		@Override
		public SuiteHelper.Holder createNewHolder() {
			return createHolder();
		}

		private class CommentHolder extends
				BaseListHolder<com.fenvatix.baseData.friends.FeedComment> {

			private TextView contentText;

			public CommentHolder() {
			}

			@Override
			public void bindItem(com.fenvatix.baseData.friends.FeedComment data, int position,
					View convertView) {
				// When isReply is "1", the row shows the name, 回复, replyNick, then the fh50_maohao
				// string and the content. Any other value shows the name, fh50_maohao and the
				// content. Names are drawn in #505a74.
				if ("1".equals(data.isReply)) {
					Spanned temp = Html
							.fromHtml("<font color='#505a74'>"
									+ escapeHtml(data.userInfo.nickname) + "</font>"
									+ " 回复 <font color='#505a74'>"
									+ escapeHtml(data.replyNick)
									+ activity.getString(R.string.fh50_maohao)
									+ "</font>" + escapeHtml(data.content));
					contentText.setText(temp);
				} else {
					Spanned temp = Html
					.fromHtml("<font color='#505a74'>"
							+ escapeHtml(data.userInfo.nickname) + activity.getString(R.string.fh50_maohao)+"</font>"
									+ escapeHtml(data.content));
					contentText.setText(temp);
				}
				convertView.setOnClickListener(itemClickListener);
			}

			@Override
			public View getHolderView(ViewGroup parent, int viewType) {
				LayoutInflater inflater = LayoutInflater
						.from(activity);
				View convertView = inflater.inflate(
						R.layout.fh50_string_feed_comment_item, parent, false);
				// Kept for bindItem, which fills this view.
				contentText = (TextView) convertView
						.findViewById(R.id.comment_textview);
				return convertView;
			}

		}

		@Override
		public BaseListHolder<com.fenvatix.baseData.friends.FeedComment> createHolder() {
			return new CommentHolder();
		}
	}
}
