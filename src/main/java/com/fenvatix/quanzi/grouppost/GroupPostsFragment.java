/*
 * Paged list screen of group posts, or of posts fetched by type or by the user's replies, chosen
 * by the arguments packed in newInstance and read in onCreate. onCreateView nests the base list in
 * a layout with a hidden info header, wrapped in a new PageFrame in tab mode. onActivityCreated
 * then loads page 1. reloadData and hasNextPage share one request object whose pageNumber drives
 * requestPage. handleResult merges each response into postsData, shows the group or personal
 * header, and hands the items to the list, while row clicks open a recommendation link or a post's
 * reply list.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.MyPostsList;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.baseData.quanziNetHelp.RecommendMessage;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.umeng.analytics.MobclickAgent;

public class GroupPostsFragment extends BaseListFragment2 implements
		MessageListener {
	MyFragmentActivity activity;
	/**
	 * Defaults to true, both here and when onCreate finds the argument missing.
	 */
	private boolean isTab = true;
	public final String tag = "com.fenvatix.quanzi.GroupPostsList.GroupPostsListFragment";
	String groupId;
	private boolean listByType;
	private boolean myPostsByReply;
	/**
	 * Built once by reloadData and reused for every page. Its concrete type matches the listByType
	 * and myPostsByReply flags, and requestPage relies on that for its casts.
	 */
	BaseNetResponseHelp.BaseParams request;
	/**
	 * The accumulated result. Its items list is the one handed to setData, and it grows as later
	 * pages are appended.
	 */
	MyPostsList postsData;
	/**
	 * Set the first time a group header is handled, so the title bar buttons are set up only once.
	 */
	private boolean headerShown;
	/**
	 * Null in non-tab mode unless the activity is a PageFrame.PageFactory. Code that can run
	 * outside tab mode checks it before use.
	 */
	private PageFrame pageFrame;
	private View infoView;
	private QuanziNetRequest netHelper;
	private NetTask requestHandle;
	/**
	 * Passed as the callback to every network call made here.
	 */
	private Handler handler = new GroupActionHandler(this);

	@Override
	public BaseListHolder createHolder() {
		return createListHolder();
	}

	public static GroupPostsFragment newInstance(String groupId,
			boolean listByType, boolean myPostsByReply, boolean isTab) {
		GroupPostsFragment list1 = new GroupPostsFragment();
		Bundle extras = new Bundle();
		extras.putBoolean("isgetPostsListByType", listByType);
		extras.putBoolean("MyPostsByReply", myPostsByReply);
		extras.putString("groupId", groupId);
		extras.putBoolean("isTab", isTab);
		list1.setArguments(extras);
		return list1;
	}

	public void followGroup(boolean follow) {
		// netHelper is created only in requestPage, so these calls and deletePost need a page
		// request to have run first.
		if (follow) {
			netHelper.followGroup(groupId, handler, null);
		} else {
			netHelper.unfollowGroup(groupId, handler, null);
		}
	}

	public void deletePost(PostData postdata) {
		// The post itself goes as the last argument, where the follow calls pass null.
		netHelper.deletePost(postdata.id, handler, postdata);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		Bundle args = getArguments();
		// Without arguments the defaults stay: tab mode, the group list, and a null groupId.
		if (args != null) {
			this.listByType = args.getBoolean("isgetPostsListByType");
			this.myPostsByReply = args.getBoolean("MyPostsByReply");
			if (listByType) {
				MobclickAgent.onEvent(activity, "Group_Dynamic_page");
			} else {
				MobclickAgent.onEvent(activity, "Group_post_page");
			}
			isTab = args.getBoolean("isTab", true);
			groupId = args.getString("groupId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// In non-tab mode the hosting activity may supply the page frame. Otherwise pageFrame
		// stays null, and later calls to it are skipped.
		if (!isTab) {
			if (activity instanceof PageFrame.PageFactory) {
				pageFrame = ((PageFrame.PageFactory) activity).createPage();
			}
			View view = inflater.inflate(
					R.layout.fh30_quanzi_group_postlist_group, container, false);
			// Both branches nest the base list view in fh20_quanzi_post_list and hide the info
			// header until a result fills it.
			ViewGroup viewGroup = (ViewGroup) view
					.findViewById(R.id.fh20_quanzi_post_list);
			infoView = view.findViewById(R.id.fh30_quanzi_info_group);
			infoView.setVisibility(View.GONE);
			viewGroup.addView(super.onCreateView(inflater, viewGroup,
					savedInstanceState));
			return view;
		} else {
			pageFrame = PageFrame.create(activity, inflater, container);
			pageFrame.showContentById(R.layout.fh30_quanzi_group_postlist_group);
			View view = pageFrame.getContentView();
			ViewGroup viewGroup = (ViewGroup) view
					.findViewById(R.id.fh20_quanzi_post_list);
			infoView = view.findViewById(R.id.fh30_quanzi_info_group);
			infoView.setVisibility(View.GONE);
			viewGroup.addView(super.onCreateView(inflater, viewGroup,
					savedInstanceState));
			return pageFrame.getRootView();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(R.color.fh20_loginback_color);
		// pageFrame is always set in tab mode, so these calls need no null check.
		if (isTab) {
			pageFrame.setCenterTitleText("社区动态");
			pageFrame.setRightText(R.string.fh20_quanzi_discovertitle,
					new OpenCommunityClickListener(this));
			pageFrame.addFooter(10, 1);
			TextView textView = pageFrame.getFooterCenterButton();
			textView.setText(R.string.fh20_quanzi_woyaofatie);
			textView.setOnClickListener(new PublishClickListener(this));
		}
		reloadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 200 is compared directly. It is not Activity.RESULT_OK, which is -1, so only a caller
		// that sets 200 triggers a reload.
		if (resultCode == 200) {
			reloadData();
		}
	}

	/**
	 * newValue true gives the fh20_wode_guanzhu label and false gives fh20_wode_quxiaoguanzhu.
	 * Either way, the footer button is set up first with the same value.
	 */
	void updateFollowButton(boolean newValue) {
		setupTitleBar(newValue);
		if (pageFrame != null) {
			pageFrame
					.setRightText(
							!newValue ? R.string.fh20_wode_quxiaoguanzhu
									: R.string.fh20_wode_guanzhu,
							new FollowClickListener(this, newValue));
		}
	}

	private void setupTitleBar(boolean isFollow) {
		if (pageFrame != null) {
			pageFrame.addFooter(10, 1);
			TextView textView = pageFrame.getFooterCenterButton();
			textView.setText(R.string.fh20_quanzi_woyaofatie);
			// isFollow travels with the listener; for the group master it is always false.
			textView.setOnClickListener(new GroupActionClickListener(this,
					isFollow));
		}
	}

	void handleResult(MyPostsList result) {
		// completeRefresh runs before any branch, including a null result.
		completeRefresh();
		if (result == null) {
			onNoMoreData();
		} else {
			infoView.setVisibility(View.GONE);
			if (result.groupInfo != null) {
				// Runs only once per fragment, and never for lists by type.
				if (!(headerShown || listByType)) {
					headerShown = true;
					if (result.isMaster) {
						setupTitleBar(false);
					} else {
						// isAdded "1" makes newValue false; any other value, null included, makes
						// it true.
						updateFollowButton(!TextUtils.equals(
								result.groupInfo.isAdded, "1"));
					}
				}
				showGroupInfo(result.groupInfo);
			} else if (result.myData != null) {
				updateItem(result.myData);
			}
			// Null items with an empty noResultsDesc end paging; a non-empty one is shown as the
			// error.
			if (result.items == null) {
				String desc = result.noResultsDesc;
				if (TextUtils.isEmpty(desc)) {
					onNoMoreData();
				} else {
					showError(desc);
				}
			} else {
				if (postsData != null) {
					// pageNumber is the page counter. Page 1 replaces the data and resets the
					// adapter, and later pages append.
					if (request.pageNumber == 1) {
						postsData = null;
						postsData = result;
						resetAdapter();
					} else {
						postsData.items.addAll(result.items);
					}
				} else {
					postsData = null;
					postsData = result;
					resetAdapter();
				}
				// setData gets the same list object each time, and appended pages grow it in
				// place.
				setData(postsData.items);
			}
		}
	}

	private void showGroupInfo(GroupData groupData) {
		if (pageFrame != null) {
			pageFrame.setCenterTitleText(groupData.name);
		}
		infoView.setVisibility(View.VISIBLE);
		ImageView imageView = (ImageView) infoView
				.findViewById(R.id.fh30_quanzi_userhead_icon);
		TextView view = (TextView) infoView
				.findViewById(R.id.fh30_groupinfo_content);
		view.setText(groupData.content);
		loadImage(groupData.icon, imageView);
		infoView.setOnClickListener(new GroupInfoClickListener(this, groupData));
	}

	private void updateItem(MyPostsList.MyPostsData myPostsData) {
		infoView.setVisibility(View.VISIBLE);
		ImageView imageView = (ImageView) infoView
				.findViewById(R.id.fh30_quanzi_userhead_icon);
		TextView contentView = (TextView) infoView
				.findViewById(R.id.fh30_groupinfo_content);
		TextView replyView = (TextView) infoView
				.findViewById(R.id.fh30_groupinfo_reply);
		TextView nameView = (TextView) infoView
				.findViewById(R.id.fh30_groupinfo_acitionname);
		nameView.setText(R.string.fh30_quanzi_mygroupinfo);
		contentView.setText(myPostsData.postsText);
		replyView.setText(myPostsData.replyText);
		replyView.setVisibility(View.VISIBLE);
		loadImage(myPostsData.headPortrait, imageView);
		infoView.setOnClickListener(new OpenCommunityTabListener(this));
	}

	@Override
	public void onItemClick(View view, View contentView, int position, long id) {
		// postsData must be set here. The range check drops positions outside items, such as
		// position 5 when there are five items.
		if (position >= 0 && position <= postsData.items.size() - 1) {
			PostData item = postsData.items.get(position);
			if (item.isRecommended) {
				RecommendMessage message = (RecommendMessage) item;
				LinkRouter.openHrefLink(activity, message.action);
			} else {
				QuanziCommActivity.startGroupReplyList(activity, item.id, "",
						1000, item.groupId);
			}
		}
	}

	@Override
	public void reloadData() {
		// The request is built once, so later reloads keep its type and only reset pageNumber.
		if (request == null) {
			if (listByType || myPostsByReply) {
				QuanziNetRequest.PraiseParam praiseParam = new QuanziNetRequest.PraiseParam();
				// In these modes groupId is sent in the type field.
				praiseParam.type = groupId;
				request = praiseParam;
			} else {
				QuanziNetRequest.VoiceInfoParam voiceInfoParam = new QuanziNetRequest.VoiceInfoParam();
				voiceInfoParam.groupId = groupId;
				request = voiceInfoParam;
			}
		}
		request.pageNumber = 1;
		requestPage();
	}

	public boolean isNewOrHot() {
		return TextUtils.equals(groupId, "new")
				|| TextUtils.equals(groupId, "hot");
	}

	private void requestPage() {
		// The loading view shows only before the first result, so later pages and reloads keep the
		// list on screen.
		if (postsData == null) {
			showLoading();
		}
		if (netHelper == null) {
			netHelper = new QuanziNetRequest(activity);
		}
		// Uses the same flag test as reloadData, so each cast matches the object built there.
		if (listByType || myPostsByReply) {
			requestHandle = netHelper.fetchPostsListByType(
					(QuanziNetRequest.PraiseParam) request, handler, null, myPostsByReply);
		} else {
			requestHandle = netHelper.fetchPostsList(
					(QuanziNetRequest.VoiceInfoParam) request, handler, null);
		}
	}

	@Override
	public boolean hasNextPage() {
		if (request == null) {
			return false;
		} else {
			// max is 20 per page plus one. With pageNumber 2, max is 41. A total of 40 ends paging,
			// and 41 fetches page 3.
			int total = postsData != null ? postsData.total : 0;
			int size = request.pageNumber;
			int max = size * 20 + 1;
			if (total < max) {
				showLastPage();
				return false;
			}
			// pageNumber rises before the request, so handleResult sees a page above 1 and appends
			// instead of replacing.
			request.pageNumber++;
			requestPage();
			return true;
		}
	}

	public GroupPostListHolder createListHolder() {
		return new GroupPostListHolder(this);
	}

	private void loadImage(String s, ImageView imageView) {
		// An empty or null URL loads nothing and leaves the view's current image.
		if (TextUtils.isEmpty(s)) {
			return;
		} else {
			s = s.trim();
			PadMessage message = new PadMessage();
			// The target view travels in the message and is read back in updataMessage.
			message.target = imageView;
			activity.getImageController().requestImage(this, message, s);
		}
	}

	@Override
	public void updataMessage(PadMessage message) {
		PadMessage myPadMessage = BitmapLoader.requestMessageOf(message);
		ResponseData responseData = BitmapLoader.extractResponse(message);
		// code 3 means the bitmap finished loading
		if (responseData.code == 3 && !activity.isDestroy()) {
			// A destroyed activity skips the update. Otherwise the bitmap is set on the UI thread
			// through SetBitmapRunnable.
			Bitmap bitmap = (Bitmap) responseData.body;
			ImageView imageView = (ImageView) myPadMessage.target;
			activity.runOnUiThread(new SetBitmapRunnable(this, bitmap,
					imageView));
		}
	}
}
