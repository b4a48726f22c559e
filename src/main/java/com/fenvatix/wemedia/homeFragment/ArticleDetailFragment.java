/*
 * Shows one article's detail page and applies the replies to its comment, praise, collection and
 * add-friend requests. onCreate reads the article id from the arguments. onCreateView wraps the
 * base scroll view in a PageFrame title bar. onActivityCreated inflates the detail layout and
 * hides the bottom comment bar, and showDetail and loadData rely on the views these steps create.
 * loadData asks WeMediaResponseHelp for the detail, DetailResponseHandler receives the reply and
 * calls showDetail, and showDetail fills the header, web content, tag rows, related links and
 * comment list. Listener classes in this package hold the fragment and read its package-private
 * fields, such as activity, articleDetail and titleBar.
 */
package com.fenvatix.wemedia.homeFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.BaseScrollViewFragment;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.wemedia.ArticleDetailPageData;
import com.fenvatix.baseData.wemedia.CommentData;
import com.fenvatix.baseData.wemedia.KeyValueData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.util.input.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Implements MessageListener so the image loader can hand finished downloads back through
 * updataMessage.
 */
public class ArticleDetailFragment extends BaseScrollViewFragment 
		implements MessageListener{
	
	public final String tag = "com.fenvatix.wemedia.homeFragment.WeMediaDetailFragment";

	/**
	 * Article id read from the "id" argument; it is sent with every detail request, and
	 * recordShare falls back to it when the loaded detail gives no id.
	 */
	String articleId;
	String fallbackId;
	
	WeMediaResponseHelp articleRequest;
	/**
	 * Detail currently on screen. It is null before the first reply and after a deleted article is
	 * shown. hasData depends on it, and the response handler and listeners read its detail and
	 * author.
	 */
	ArticleDetailPageData articleDetail;

	private View bottomView;
	PageFrame titleBar;
	NetTask netTask;
	MyBaseUtils.StopBackgroundJob backgroundJob;
	private View detailView;
	String commentContent;
	EditText commentEdit;
	private Button submitCommentButton;
	Button collectButton;
	Button praiseButton;
	/**
	 * Checked in onResume: when true it is cleared and the page reloads once.
	 */
	boolean needsRefresh;

	TextView praiseNumView;
	
	/**
	 * Every detail request is given this handler, so all replies reach DetailResponseHandler; a
	 * Handler built without arguments is bound to the Looper of the thread that creates the
	 * fragment.
	 */
	Handler handler = new DetailResponseHandler(this);
	
	private boolean firstLoad = true;

	final int tagMarginRight = 50;
	final int tagRowMarginTop = 50;
	
	/**
	 * The framework re-creates fragments through this public no-argument constructor, so the
	 * article id travels in the arguments bundle instead of a constructor parameter.
	 */
	public ArticleDetailFragment(){
	    
	}
	
	/**
	 * Stores the id under "id", the key onCreate reads back, so the id survives the framework
	 * rebuilding the fragment from its arguments.
	 */
	public static ArticleDetailFragment newInstance(String articleId){
		ArticleDetailFragment f = new ArticleDetailFragment();
		Bundle args = new Bundle();
		args.putString("id", articleId);
		f.setArguments(args);
		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(activity, "ArticleDetails");
		
		// Created here and again in loadData if still null, so a detail request always has a
		// helper.
		if(articleRequest == null){
			articleRequest = new WeMediaResponseHelp(activity);
		}
		
		Bundle args = getArguments();
		if(args != null){
			articleId = args.getString("id");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The title bar frame becomes the fragment's root view, and the base class's scroll view
		// is added inside its content group.
		titleBar = PageFrame.create(activity, inflater, container);
		titleBar.getContentGroupView().addView(
				super.onCreateView(inflater, titleBar.getContentGroupView(), savedInstanceState));
		return titleBar.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		

		// Needs titleBar, which onCreateView sets; the framework runs onCreateView before
		// onActivityCreated.
		setupShareButton();
		
		titleBar.setCenterTitleRes(ResourceIds.string.fh50_article_detail_title);
		titleBar.setLeftButton(R.layout.fh41_backbutton, new BackClickListener2(this));
		titleBar.showSlideView(10, ResourceIds.layout.fh50_article_detail_bottem_view);

		PullToRefreshScrollView refreshView = getRefreshView();
		// With attachToRoot true, inflate returns refreshView itself. detailView is therefore the
		// scroll view, and the later findViewById calls search the layout inflated beneath it.
		detailView = (View) activity.getLayoutInflater().inflate(
				ResourceIds.layout.fh50_article_detail_layout,
				refreshView, true);

		// The slide view holds the comment box and submit button; it stays hidden until showDetail
		// gets an article that is not deleted.
		bottomView = titleBar.getSlideViewContent();
		bottomView.setVisibility(View.GONE);

		
		setBackground(ResourceIds.color.white);
	}
	
	protected void showDetail(ArticleDetailPageData detail){
		// A reply that arrives after the activity is destroyed is dropped before any view is
		// touched.
		if(activity.isDestroy()) return;
		showRefreshView();
		titleBar.showContentOnly();
		// The bar is shown for any reply; the deleted branch below hides it again.
		bottomView.setVisibility(View.VISIBLE);
		articleDetail = detail;
		if (articleDetail != null) {
			// is_delete "1" clears articleDetail, so hasData is false and the next load shows the
			// loading state again. The error view replaces the page, and the title bar's right
			// group and the comment bar are hidden.
			if("1".equals(articleDetail.is_delete)){
				articleDetail = null;
				bottomView.setVisibility(View.GONE);
				titleBar.hideRightGroup();
				showError(getString(R.string.fh50_no_or_delete_content));
			}else{
				// detail may be null. In that case the header, praise and collect views are not
				// updated, and the web view loads an empty string.
				if(articleDetail.detail != null){
					((TextView)detailView.findViewById(R.id.article_detail_title_textview)).setText(articleDetail.detail.title);
					
					((TextView)detailView.findViewById(R.id.nick_textview)).setText(articleDetail.detail.author != null ? articleDetail.detail.author.nick : null);
					((TextView)detailView.findViewById(R.id.nick_textview)).setOnClickListener(new NickClickListener(this));
					
					if(articleDetail.detail.author != null){
						TextView lvTextView = (TextView)detailView.findViewById(ResourceIds.id.lv_textview);
						// An empty level hides the level row; a non-empty level is put into the
						// level format string.
						if(!TextUtils.isEmpty(articleDetail.detail.author.level)){
							lvTextView.setText(String.format(getString(R.string.fh50_level_text_format),articleDetail.detail.author.level));
						}else{
							lvTextView.setVisibility(View.GONE);
						}
						
						ImageView isTougaoIMageView = (ImageView)detailView.findViewById(R.id.is_tougao_image);
						// The icon beside the name appears only when icon_url is non-empty;
						// loadImage fills it later.
						if(!TextUtils.isEmpty(articleDetail.detail.icon_url)){
							isTougaoIMageView.setVisibility(View.VISIBLE);
							loadImage(articleDetail.detail.icon_url, isTougaoIMageView);
						}else{
							isTougaoIMageView.setVisibility(View.GONE);
						}
						
						TextView schoolAndTeacherTextView = (TextView)detailView.findViewById(R.id.fh50_school_and_teacher_textview);
						// With only a position, the trimmed position is shown. With a school, the
						// text is school, three spaces, then position: school "North" and position
						// "Teacher" give "North   Teacher". With neither, the row is hidden.
						if(!TextUtils.isEmpty(articleDetail.detail.author.school) ||
								!TextUtils.isEmpty(articleDetail.detail.author.position)){
							String schoolAndTeacher = "";
							if(TextUtils.isEmpty(articleDetail.detail.author.school)){
								schoolAndTeacher = articleDetail.detail.author.position.trim();
							}else{
								schoolAndTeacher = articleDetail.detail.author.school+"   "+articleDetail.detail.author.position;
							}
							schoolAndTeacherTextView.setText(schoolAndTeacher);
							schoolAndTeacherTextView.setVisibility(View.VISIBLE);
						}else{
							schoolAndTeacherTextView.setVisibility(View.GONE);
						}
					}
					
					((TextView)detailView.findViewById(R.id.create_time_textview)).setText(articleDetail.detail.create_time);
					((TextView)detailView.findViewById(R.id.author_comment_num_textview)).setText(articleDetail.detail.comment_num);
					((TextView)detailView.findViewById(R.id.fh50_wemedia_browse_textview)).setText(articleDetail.detail.browse_num);

					praiseNumView = (TextView)detailView.findViewById(R.id.praise_num);
					praiseNumView.setText(articleDetail.detail.praise_num);
					praiseButton = (Button)detailView.findViewById(R.id.praise_button);
					praiseButton.setOnClickListener(new PraiseClickListener(this));
					// An article already praised gets the done drawable and a button that is not
					// clickable. The handler sets the same state after a successful praise, so the
					// page never sends a second praise.
					if("1".equals(articleDetail.detail.is_praise)){
						praiseButton.setBackgroundResource(R.drawable.zan_ok);
						praiseButton.setClickable(false);
					}else{
						praiseButton.setBackgroundResource(R.drawable.article_zan_selector);
					}
					
					
					collectButton = (Button)detailView.findViewById(R.id.select_button);
					// The drawable follows is_collection. The click listener is attached in both
					// states, and the handler changes the drawable and flag from the reply.
					if("1".equals(articleDetail.detail.is_collection)){
						collectButton.setBackgroundResource(R.drawable.article_select_bycancel_selector);
					}else{
						collectButton.setBackgroundResource(R.drawable.article_select_selector);
					}
					collectButton.setOnClickListener(new CollectionClickListener(this));
				}
				LinearLayout contetLayout = (LinearLayout)detailView.findViewById(R.id.article_content_group_layout);
				final WebView contentWebView = (WebView)contetLayout.findViewById(R.id.webview);
				// The charset is given here and to loadDataWithBaseURL, which takes the content as
				// it is, so a percent sign or hash is not read as URL encoding.
				contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
				contentWebView.loadDataWithBaseURL(null, articleDetail.detail != null ? articleDetail.detail.content : "","text/html","UTF-8",null);
				
				((TextView)contetLayout.findViewById(R.id.content_textview)).setVisibility(View.GONE);
				//用过的标签
				tagLayout = (LinearLayout)detailView.findViewById(R.id.about_reader_tag_layout);
				// showDetail runs on every reload, including the reloads after comment replies, so
				// old tag rows are removed before showTags builds new ones.
				if(articleDetail.detail != null && articleDetail.detail.tagList != null && articleDetail.detail.tagList.size() > 0){
					tagLayout.setVisibility(View.VISIBLE);
					tagLayout.removeAllViews();
					showTags(articleDetail.detail.tagList);
				}else{
					tagLayout.setVisibility(View.GONE);
				}
				
				//相关文章
				LinearLayout aboutReaderLayout = (LinearLayout)detailView.findViewById(R.id.about_reader_article_layout);
				if(articleDetail.relatedList != null && articleDetail.relatedList.size() > 0){
					aboutReaderLayout.setVisibility(View.VISIBLE);
					aboutReaderLayout.removeAllViews();
					for(int i = 0; i < articleDetail.relatedList.size(); i++){
						// Builds one row per related article and adds it at index i to keep list
						// order; the row's listener gets the whole KeyValueData, and the text view
						// carries its key as a tag.
						LinearLayout aboutReaderTextview = (LinearLayout)activity.getLayoutInflater().inflate
								(R.layout.fh50_textview_layout, null);
						KeyValueData data = articleDetail.relatedList.get(i);
						TextView contentTextView = (TextView)aboutReaderTextview.findViewById(R.id.article_about_reader_textview);
						// setFlags replaces every paint flag with underline, so anti-aliasing has
						// to be switched back on on the next line.
						contentTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
						contentTextView.getPaint().setAntiAlias(true);
						
						contentTextView.setText(data.value);
						contentTextView.setTag(data.key);
						aboutReaderTextview.setOnClickListener(new WeMediaItemClickListener(this, data));
						aboutReaderLayout.addView(aboutReaderTextview, i);
					}
				}else{
					aboutReaderLayout.setVisibility(View.GONE);
				}
				//查看全部评论
				((LinearLayout)detailView.findViewById(R.id.more_comment_layout)).setOnClickListener(new ArticleDetailClickListener(this));
				//评论部分
				submitCommentButton = (Button)bottomView.findViewById(R.id.submit_comment_button);
				commentEdit = (EditText)bottomView.findViewById(R.id.comment_edittext);
				// The comment box and commentContent are reset and the keyboard is hidden on each
				// load, so after a comment reloads the page the input starts empty.
				commentEdit.setText("");
				commentContent = "";
				KeyboardUtils.hideSoftInput(activity);
				submitCommentButton.setOnClickListener(new CommentClickListener(this));
				
				MyListView listView = (MyListView)detailView.findViewById(R.id.article_comment_listview);
				// A new adapter is built on each load, so the list shows exactly the comments of
				// the latest reply.
				if(articleDetail.commentList == null || 
						articleDetail.commentList == null || 
						articleDetail.commentList.size() == 0){
					listView.setVisibility(View.GONE);
				}else{
					listView.setVisibility(View.VISIBLE);
					CommentAdapter arrayAdapter = new CommentAdapter(listView, activity);
					listView.setAdapter(arrayAdapter);
					arrayAdapter.setComments(articleDetail.commentList);
					arrayAdapter.notifyDataSetChanged();
				}
			}
		} else {
			showNoContent();
		}
	}
	
	@Override
	protected void loadData() {
		Log.i("com.fenvatix.wemedia.homeFragment.WeMediaDetailFragment", "onRefresh...");
		// Loading indicators show only when nothing is on screen yet; a refresh with content
		// already shown keeps that content visible until the reply replaces it.
		if (!hasData()) {
			showLoading();
			titleBar.showLoading();
		}

		if (articleRequest == null) {
			articleRequest = new WeMediaResponseHelp(activity);
		}
		// The reply is delivered to handler, which ends the refresh and, for the detail reply,
		// calls showDetail.
		articleRequest.requestWeMediaDetail(articleId, handler, null);
	}

	@Override
	protected boolean hasData() {
		// A deleted article counts as no data, because showDetail sets articleDetail to null for
		// it.
		return articleDetail != null;
	}
	

	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {
			needsRefresh = false;
			loadData();
		}
	}
	
	@Override
	public void onReleaseSource() {

	}
	

	private LinearLayout tagLayout = null;
	/**
	 * Lays tags out left to right in horizontal rows inside tagLayout, starting a new row when the
	 * next tag no longer fits. A tag's width is its text measured at the template view's text size
	 * plus that view's compound padding, and each placed tag also takes a 50-pixel right margin.
	 * Nothing happens when tagLayout is null or the list is empty.
	 */
	public void showTags(ArrayList<String> aboutReaderTags) {
		if(tagLayout != null){
			if(aboutReaderTags == null || aboutReaderTags.size() == 0){
				
			}else {
				// Row width is the screen width minus tagLayout's left and right padding, for
				// example 1080 - 30 - 30 = 1020.
				int aviableWidth = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getWidth() - tagLayout.getPaddingRight() - tagLayout.getPaddingLeft();
				
				LayoutInflater layoutInflater = activity.getLayoutInflater();
				Paint paint = new Paint();
				// This view is used only for measuring and is not added to the layout.
				TextView textViewTemp = (TextView)layoutInflater.inflate(R.layout.fh50_tags_textview, null);
				
				int addWidth = textViewTemp.getCompoundPaddingLeft() +
						textViewTemp.getCompoundPaddingRight();
				// One params object is shared by every tag view and carries the 50-pixel gap to
				// the next tag.
				LayoutParams textViewParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textViewParam.setMargins(0, 0, 50, 0);
				
				paint.setTextSize(textViewTemp.getTextSize());
				
				LinearLayout currentLinearLayout = new LinearLayout(activity);
				currentLinearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				currentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				tagLayout.addView(currentLinearLayout);
				LinearLayout.LayoutParams linearLayoutParams = 
						new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Rows after the first get a 50-pixel top gap; the first row was given params
				// without one.
				linearLayoutParams.setMargins(0, 50, 0, 0);
				
				int currentAviableWidth = aviableWidth;
				for(int i = 0; i < aboutReaderTags.size(); i++){
					String tag = aboutReaderTags.get(i);
					float stringWidth = paint.measureText(tag) + addWidth;
					
					// A tag fits while the remaining width is larger than the tag. An empty row
					// takes any tag, so a tag wider than the row is placed alone instead of being
					// lost.
					if(currentAviableWidth > stringWidth || currentLinearLayout.getChildCount() == 0){
						addTagView(layoutInflater, currentLinearLayout, textViewParam, tag);
					}else{
						// Before a row is closed, its last tag gets plain wrap-content params
						// without the right margin.
						adjustLastChild(currentLinearLayout);//调整最后一个检查宽度
						
						currentLinearLayout = new LinearLayout(activity);
						currentLinearLayout.setLayoutParams(linearLayoutParams);
						currentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
						addTagView(layoutInflater, currentLinearLayout, textViewParam, tag);
						tagLayout.addView(currentLinearLayout);
						currentAviableWidth = aviableWidth;
					}
					// Worked example with width 1020 and tags measuring 200, 300, 400 and 100:
					// remaining width goes 770, 420, then -30. The fourth tag opens a second row,
					// whose width is reset to 1020 and then drops to 870.
					currentAviableWidth = (int)(currentAviableWidth - stringWidth + 0.5f) - 50;
				}
				// The last row is closed the same way after the loop.
				adjustLastChild(currentLinearLayout);//调整最后一个检查宽度
			}
		}
	}
	
	/**
	 * Expects at least one child and expects every child to be a TextView; both hold here because
	 * each row gets a tag as soon as it is created.
	 */
	private void adjustLastChild(ViewGroup layout){
		int lastChildIndex = layout.getChildCount() - 1;
		TextView lastChild = (TextView)layout.getChildAt(lastChildIndex);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lastChild.setLayoutParams(params);
	}
	
	private void addTagView(LayoutInflater layoutInflater, 
			ViewGroup viewGroup, LayoutParams params, String tag){
		TextView textView = (TextView)layoutInflater.inflate(R.layout.fh50_tags_textview, null);
		textView.setText(tag);
		viewGroup.addView(textView, params);
	}

	/**
	 * Does nothing if called before onCreateView has set titleBar.
	 */
	private void setupShareButton(){
		if (titleBar != null) {
			titleBar.setRightButton(ResourceIds.layout.fh41_sharebutton, new ShareClickListener(this));
		}
	}
	
	/**
	 * Records a "news" share event with the loaded detail's id when it is non-empty, otherwise with
	 * articleId when that is non-empty.
	 */
	final void recordShare() {
		CommNetResponseHelp attention =
				new CommNetResponseHelp(activity);

		if(articleDetail != null && articleDetail.detail != null && !"".equals(articleDetail.detail.id)){
			attention.setShareEvent("news", articleDetail.detail.id,
					null, null);
		}else if(!"".equals(articleId)){
			attention.setShareEvent("news", articleId,
					null, null);
		}	
	}
	
	/**
	 * Blank URLs are skipped and others are trimmed. The ImageView goes in the message's target so
	 * updataMessage can find where the bitmap belongs.
	 */
	private void loadImage(String url, ImageView imageView) {
		if(!TextUtils.isEmpty(url)){
			String workUrl = url.trim();
			PadMessage mes = new PadMessage();
			mes.target = imageView;
			activity.getImageController().submitLoad(this, mes, workUrl);
		}
	}

	@Override
	public void updataMessage(PadMessage padMessage) {
		// The request message is recovered from the reply to get back the target ImageView set in
		// loadImage.
		PadMessage reqMes = BitmapLoader.requestMessageOf(padMessage);
		ResponseData response = BitmapLoader.extractResponse(padMessage);

		// Only a response with code 3 is applied, and only while the activity is alive. View
		// changes must run on the UI thread, so the bitmap is posted there, and SetBitmapRunnable2
		// checks again when it runs.
		if(response.code == 3 && !activity.isDestroy()) {
			final Bitmap bitmap = (Bitmap) response.body;
			final ImageView imageView = (ImageView) reqMes.target;
			
			activity.runOnUiThread(new SetBitmapRunnable2(this, bitmap, imageView));
		}
	}
	
	/**
	 * Called by DetailResponseHandler; the name goes into the dialog message. Parameters come name
	 * first, but AddFriendClickListener2 takes the id first.
	 */
	void showAddFriendDialog(String userName,String userId){

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = String.format(activity.getString(R.string.fh51_article_comment_addfriend_text), 
				userName);
		builder.setMessage(message)
		.setTitle(R.string.fh50_add_friend_title)
		.setPositiveButton(R.string.fh50_confirm, new AddFriendClickListener2(this, userId,userName))
		.setNegativeButton(R.string.fh50_cancel, new DismissClickListener(this));
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Adapter for the comment list: each row uses a CommentHolder, and all rows share one
	 * ReplyClickListener.
	 */
	class CommentAdapter extends GridAdapter{
		private View.OnClickListener itemClickListener = 
				new ReplyClickListener(this);
		MyFragmentActivity activity;
		final ArticleDetailFragment owner = ArticleDetailFragment.this;
		public CommentAdapter(SuiteHelper.SuiteImp suite, MyFragmentActivity activity) {
			super(suite, null);
			this.activity = activity;
		}
		
		
		@Override
		public com.fenvatix.ui.Listview.SuiteHelper.Holder createNewHolder() {
			return createHolder();
		}
		
		/**
		 * A null list is ignored, and the adapter keeps its previous items.
		 */
		public void setComments(ArrayList<CommentData> commentList){
			if(commentList != null){
				setItems(commentList);
			}
		}
		
		@Override
		public BaseListHolder createHolder(){
			return new CommentHolder();
		}
		
		/**
		 * getHolderView inflates a row and caches its child views through bindViews; bindItem then
		 * fills those cached views, so it needs getHolderView to have run for this holder first.
		 */
		class CommentHolder extends BaseListHolder<CommentData>{
			final ArticleDetailFragment owner = ArticleDetailFragment.this;
			private TextView nameView;
			private ImageView avatarView;
			private TextView contentView;
			private TextView timeView;

			private CommentHolder() {}
			
			@Override
			public void bindItem(CommentData data, int position, View groupView) {
				// Comments without an author skip the name and avatar click, but content and time
				// are still set. A reply reads nick, reply text, reply_nick, with both names
				// colored.
				if(data.author != null){
					if("1".equals(data.is_reply)){
						Spanned text = Html.fromHtml("<font color='#3b9cfc'>"+data.author.nick+"</font>"+
								ArticleDetailFragment.this.getString(R.string.fh50_article_detail_reply)+"<font color='#3b9cfc'>"+data.reply_nick+"</font>");
						nameView.setText(text);
					}else{
						Spanned text = Html.fromHtml("<font color='#3b9cfc'>"+data.author.nick+"</font>");
						nameView.setText(text);
					}

					// Each comment with an author gets its own avatar listener bound to that
					// comment's data.
					avatarView.setOnClickListener(new MoreClickListener(this, data));
				}
				
				contentView.setText(data.content);
				
				timeView.setText(data.create_time);
				
				// The whole row uses the adapter's single shared listener rather than one per
				// comment.
				groupView.setOnClickListener(CommentAdapter.this.itemClickListener);
				
			}
			
			@Override
			public View getHolderView(ViewGroup container, int position) {
				LayoutInflater inflater = LayoutInflater.from(CommentAdapter.this.activity);
				View groupView = inflater.inflate
						(ResourceIds.layout.fh50_article_comm_item, container, false);
				bindViews(groupView);
				return groupView;
			}
			
			private void bindViews(View view){
				avatarView = (ImageView)view.findViewById(ResourceIds.id.fh40_user_headimg);
				// The avatar view is handed to the base holder; getImageResid below returns the
				// same default head-image resource for every position.
				setImageView(avatarView);
				nameView = (TextView)view.findViewById(ResourceIds.id.fh40_user_name);
				contentView = (TextView)view.findViewById(ResourceIds.id.fh40_comm_content);
				timeView = (TextView)view.findViewById(ResourceIds.id.fh50_comment_creat_time_textview);
			}


			@Override
			public int getImageResid(int position) {
				return ResourceIds.drawable.fh20_persion_default_headimg;
			}
		}
		
	}
	
	/**
	 * Called by the handler on each reply: it stops the background job if one is set and cancels
	 * netTask, then clears netTask so the same task is not cancelled twice.
	 */
	final void cancelJobs() {
		if(backgroundJob != null){
			backgroundJob.stop();
		}
		
		if(netTask != null) {
			netTask.cancel();
			netTask = null;
		}
	}

}
