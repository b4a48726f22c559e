/*
 * Loads replies page by page through QuanziNetRequest. The answers arrive in ReplyListHandler,
 * which passes list results to showReplyList; page 1 replaces the list and later pages append to
 * it. The first page also passes the post to showPostDetail, which fills a header whose buttons go
 * to ShareCollectClickListener and from there back to supportPost or applyActivity. Collect and
 * sign-up run as background jobs with a dialog, and stopBackgroundJob stops the held job before a
 * new one starts and whenever the handler gets a message. The shared request object and replyList
 * carry paging state between hasNextPage, requestPage and the handler.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.baseData.quanziNetHelp.PostReplyList;
import com.fenvatix.baseData.quanziNetHelp.ReplyData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

/**
 * Reply list for one post (type 1000) or for the children of one reply (type 2000);
 * request.pageNumber holds the 1-based page number.
 */
public class QuanziReplyListFragment extends BaseListFragment2 {

	public final String tag10 = "com.fashthandquanzi.grouplist.QuanziReplyListFragment";
	/**
	 * Created on first use in requestPage and reused by supportPost and SupportJobRunnable, so
	 * those calls need a page request to have run first.
	 */
	QuanziNetRequest netHelper;
	/**
	 * Built once in reloadData and kept across reloads; for type 2000 it holds a PostDetailParam,
	 * which requestPage casts back.
	 */
	QuanziNetRequest.ReplyParam request;
	private String postsId;
	private String parentReplyId;
	private PageFrame host;
	/**
	 * Pages accumulated so far; it stays null until the first result, and requestPage shows the
	 * loading state only while it is null.
	 */
	private PostReplyList replyList;
	private int type;
	public String supportPostsType;
	private View headView, activityHeadView;
	View currentHeadView;
	/**
	 * Set once an activity post header is bound; after that showTitle is not called again and
	 * showPostDetail takes the sign-up branch instead of the praise branch.
	 */
	private boolean headerBound;
	PersonCenterNetResponseHelp personCenterHelp;
	NetTask pendingTask;
	/**
	 * Handle to the running collect or sign-up job so it can be stopped before another starts.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;

	MyFragmentActivity activity;

	private BitmapDrawable defaultIcon;

	/**
	 * The argument keys must match the ones read in onCreate; type picks 1000 or 2000 behaviour in
	 * every switch below.
	 */
	public static QuanziReplyListFragment newInstance(String postId, String parentReplyId, int type, String supportPostsType) {
		QuanziReplyListFragment frag = new QuanziReplyListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("posts_id", postId);
		bundle.putString("parent_reply_id", parentReplyId);
		bundle.putString("support_posts_type", supportPostsType);
		bundle.putInt("Type", type);
		frag.setArguments(bundle);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = (MyFragmentActivity) getActivity();
		Bundle bundle = getArguments();
		// host stays null when the activity is not a PageFactory, and the title calls below check
		// for that.
		if (activity instanceof PageFrame.PageFactory) {
			host = ((PageFrame.PageFactory) this.activity).createPage();
		}
		// Without arguments the fragment finishes and the id fields and type keep their defaults.
		if (bundle == null) {
			finish();
		} else {
			postsId = bundle.getString("posts_id");
			parentReplyId = bundle.getString("parent_reply_id");
			supportPostsType = bundle.getString("support_posts_type");
			type = bundle.getInt("Type");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Type 2000 uses the base list view alone; other types nest the base list inside the reply
		// group layout, whose two headers start hidden.
		if (type == 2000)
			return super.onCreateView(inflater, container, savedInstanceState);
		else {
			final View view = inflater.inflate(R.layout.fh20_quanzi_reply_group, container, false);
			ViewGroup listView = (ViewGroup) view.findViewById(R.id.fh20_quanzi_reply_list);
			headView = view.findViewById(R.id.fh20_quanzi_reply_headview);
			activityHeadView = view.findViewById(R.id.fh20_quanzi_reply_activity_headview);
			headView.setVisibility(View.GONE);
			activityHeadView.setVisibility(View.GONE);
			// Passing listView as the container lets the base class inflate against it before its
			// result is added as a child.
			View viewListviewGroup = super.onCreateView(inflater,listView, savedInstanceState);
			listView.addView(viewListviewGroup);
			return view;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(R.color.fh20_loginback_color);
		// The 5 dp bottom padding is converted to pixels for the screen density.
		getListView().setPadding(0, 0, 0, DensityUtil.dipToPx(5.0F, activity));
		reloadData();
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 200 from a started screen reloads from page 1.
		if (resultCode == 200)
			reloadData();
	}

	@Override
	public BaseListHolder createHolder() {
		return createAdapter();
	}

	void showReplyList(PostReplyList posts) {
		if (isDestroy())
			return;
		clearContainer();
		// A null result, or one whose items are null with no noResultsDesc, ends paging; a
		// non-empty noResultsDesc is shown as an error instead.
		if (posts == null) {
			onNoMoreData();
			return;
		}
		if (posts.items == null) {
			String error = posts.noResultsDesc;
			if (TextUtils.isEmpty(error)) {
				onNoMoreData();
			} else {
				showError(error);
			}
			return;
		}
		// The parent reply, when sent, goes to index 0 of this page's items.
		if (posts.parentReply != null) {
			posts.items.add(0, posts.parentReply);
		}
		// No list yet or page 1 replaces the list and rebinds the header; later pages append, so
		// page 2 adds its items after the 20 of page 1.
		if (this.replyList == null || this.request.pageNumber == 1) {
			replyList = null;
			replyList = posts;
			showPostDetail(posts.posts);
			removeFooters();
		} else {
			replyList.items.addAll(posts.items);
		}
		// setData always receives the accumulated list, not just the new page.
		setData(replyList.items);
	}

	/**
	 * Both headers are hidden first, then the one for the post type is shown: type "2" uses the
	 * activity header with sign-up state, and any other type uses the plain header with praise.
	 * The chosen view becomes currentHeadView, which the handler later uses to update the collect
	 * button.
	 */
	private void showPostDetail(PostData post) {
		if (post != null) {
			activityHeadView.setVisibility(View.GONE);
			headView.setVisibility(View.GONE);
			View headView2;
			if (TextUtils.equals("2", post.type)) {
				activityHeadView.setVisibility(View.VISIBLE);
				if (host != null)
					host.setCenterTitleRes(R.string.fh30_activity_posttitle);
				if (!this.headerBound)
					showTitle(post.id);
				headView2 = activityHeadView;
				this.headerBound = true;
			} else {
				headView.setVisibility(View.VISIBLE);
				headView2 = headView;
				refreshPlaceholder(post.groupId, post.groupName);
			}
			//赋值
			currentHeadView = headView2;
			// The value read from the arguments is replaced by the post's own value.
			supportPostsType = post.supportPostsType;
			TextView replyNumView = (TextView) headView2.findViewById(R.id.fh20_quanzi_post_reply_num);
			TextView browseNumView = (TextView) headView2.findViewById(R.id.fh20_quanzi_post_browse_num);
			TextView praiseNumView = (TextView) headView2.findViewById(R.id.fh20_quanzi_post_parise_num);
			TextView activityNumView = (TextView) headView2.findViewById(R.id.fh30_quanzi_activity_register_num);
			TextView deadlineView = (TextView) headView2.findViewById(R.id.fh30_quanzi_deadline);
			TextView nameView = (TextView) headView2.findViewById(R.id.fh20_quanzi_post_name);
			
			replyNumView.setText(post.replyNum);
			browseNumView.setText(post.browseNum);
			nameView.setText(post.title);
			ImageView shareView = (ImageView) headView2.findViewById(R.id.fh20_quanzi_post_share);
			ImageView praiseView = (ImageView) headView2.findViewById(R.id.fh20_quanzi_post_parise);
			ImageView collectView = (ImageView) headView2.findViewById(R.id.fh20_quanzi_post_collect);
			View baoMingView = headView2.findViewById(R.id.fh20_quanzi_activity_baoming);
			//分享图标的点击事件
			ShareCollectClickListener clickListener = new ShareCollectClickListener(this, shareView, post, collectView, praiseView, baoMingView);

			shareView.setOnClickListener(clickListener);
			// Only "1" sets the collected state; any other value leaves the button and the flag as
			// they were.
			if (TextUtils.equals("1", post.isCollection)) {
				collectView.setSelected(true);
				collected = true;
			}
			collectView.setOnClickListener(clickListener);
			// The listener is cleared first, so only the allowApply "0" case can be clicked. The
			// cases are checked in order: no attach hides the button, an invalid attach shows the
			// over text, applyStatus "1" shows the applied text, and anything else hides the
			// button.
			if (this.headerBound) {
				baoMingView.setOnClickListener(null);
				TextView desView = (TextView) baoMingView.findViewById(R.id.fh20_quanzi_activity_textview);
				if (post.attach == null) {
					baoMingView.setVisibility(View.GONE);
				} else if (!post.attach.isValid) {
					desView.setText(R.string.fh30_quanzi_activityover);
				} else if (TextUtils.equals("1", post.attach.applyStatus)) {
					desView.setText(R.string.fh30_quanzi_activityed);
				} else if (TextUtils.equals("0", post.attach.allowApply)) {
					baoMingView.setVisibility(View.VISIBLE);
					baoMingView.setOnClickListener(clickListener);
				} else {
					baoMingView.setVisibility(View.GONE);
				}
				// The count and the formatted deadline are filled whenever attach exists, even
				// when the sign-up button is hidden.
				if (post.attach != null) {
					activityNumView.setText(post.attach.applyNum);
					deadlineView.setText(String.format(getResources().getString(R.string.fh30_quanzi_postactivity_deadline), post.attach.validTime));
				}
			} else {
				// Plain headers show the praise count and take praise clicks instead of sign-up.
				praiseNumView.setText(post.praiseNum);
				praiseView.setOnClickListener(clickListener);
			}
		}
	}

	/**
	 * Sets a right-hand title action that hands the id it was given, unchanged, to
	 * UserUgcClickListener.
	 */
	private void showTitle(String userId) {
		if (host == null) {
			return;
		}
		host.setRightText(R.string.fh20_zixun_details_title, new UserUgcClickListener(this, userId));
	}

	private void refreshPlaceholder(String groupId, String groupName) {
		if (host == null) {
			return;
		}
	}

	boolean collected;
	
	/**
	 * Empty ids are ignored; the held job is stopped before the sign-up job replaces it.
	 */
	void applyActivity(String postId) {
		if (TextUtils.isEmpty(postId))
			return;
		stopBackgroundJob();
		backgroundJob = MyBaseUtils.startBackgroundJob(activity, new SupportJob(this, postId));
	}

	/**
	 * support=true sends the praise request straight to the handler; otherwise a progress job sends
	 * the collect change, with like as the new state.
	 */
	final void supportPost(final String postId, final boolean like, boolean support) {
		if (TextUtils.isEmpty(postId))
			return;
		stopBackgroundJob();
		if (support)
			netHelper.praisePost(postId, handler, null);
		else {
			backgroundJob = MyBaseUtils.startBackgroundJob(activity, new CollectJob(this, like, postId));
		}
	}

	@Override
	public void onItemClick(View view, View convertView, int position, long rowId) {
		// Only the post view opens children: a reply with at least one child opens a new type 2000
		// screen for that reply with an empty support type.
		if (type != 2000) {
			// Positions index replyList.items directly, which includes the parent reply at 0 when
			// one was sent.
			ReplyData item = replyList.items.get(position);
			if (item.children != null && item.children.size() >= 1)
				QuanziCommActivity.startGroupReplyList(activity, item.postsId, item.id, 2000, "");
		}
	}

	/**
	 * Receives every network reply for this fragment, including praise, collect and sign-up
	 * results.
	 */
	Handler handler = new ReplyListHandler(this);

	@Override
	public void reloadData() {
		switch (type) {
			case 1000:
				if (request == null) {
					request = new QuanziNetRequest.ReplyParam();
					request.postsId = postsId;
				}
				break;
			case 2000:
				if (request == null) {
					QuanziNetRequest.PostDetailParam param = new QuanziNetRequest.PostDetailParam();
					param.postsId = postsId;
					param.parentReplyId = parentReplyId;
					request = param;
				}
				break;
			default:
				break;
		}
		// Resetting to 1 makes the next result replace the list in showReplyList.
		request.pageNumber = 1;
		this.requestPage();
	}

	final void stopBackgroundJob() {
		if (pendingTask != null) {
		}
		// The handler calls this on every message, so a running job stops as soon as any reply
		// arrives.
		if (backgroundJob != null) {
			backgroundJob.stop();
		}
	}

	private void requestPage() {
		if (replyList == null) {
			showLoading();
		}
		if (netHelper == null)
			netHelper = new QuanziNetRequest(activity);
		// The returned task is kept in pendingTask; other type values send no request.
		switch (type) {
			case 1000:
				pendingTask = netHelper.fetchPostsInfo(request, handler, null);
				break;
			case 2000:
				pendingTask = netHelper.fetchPostReplies((QuanziNetRequest.PostDetailParam) request, handler, null);
				break;
			default:
				break;
		}

	}

	/**
	 * Requests the next page while the total shows more rows, otherwise shows the last-page state.
	 * With 20 per page on page 2, a total of 45 is not below 41, so page 3 is requested; a total
	 * of 40 is below 41, so paging stops.
	 */
	@Override
	public boolean hasNextPage() {
		boolean nextPage = false;
		if (this.request != null) {
			int total = replyList == null ? 0 : replyList.total;
			//每页20条
			if (total < request.pageNumber * 20 + 1) {
				showLastPage();
			} else {
				// The number is raised before the fetch, and the handler lowers it again if that
				// fetch fails.
				request.pageNumber++;
				requestPage();
				nextPage = true;
			}
		}
		return nextPage;
	}

	/**
	 * Copies the resource bitmap so onReleaseSource can recycle the copy without recycling the
	 * bitmap of the drawable returned by getDrawable.
	 */
	public QuanziReplyHolder createAdapter() {
		BitmapDrawable sharedIcon = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.fh30_quanzi_info_default_icon);
		defaultIcon = new BitmapDrawable(activity.getResources(), sharedIcon.getBitmap().copy(sharedIcon.getBitmap().getConfig(), false));
		return new QuanziReplyHolder(this, defaultIcon, type == 1000);
	}

	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		// Guards against a holder that was never created and against recycling twice.
		if (defaultIcon != null && defaultIcon.getBitmap() != null && !defaultIcon.getBitmap().isRecycled())
			defaultIcon.getBitmap().recycle();
	}

}
