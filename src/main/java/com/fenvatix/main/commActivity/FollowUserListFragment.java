/*
 * Loads, page by page, the users behind one statistic type of an event and lists them under a
 * summary card. reloadData resets the page to 1, and requestData sends it through
 * InstitutionResponseHelp with FollowUserListHandler, which calls showData, or calls showError
 * after undoing a page advance. showData replaces pageData on page 1 and appends later pages'
 * items to it, then hands the whole list to the adapter. hasNextPage advances and requests the
 * next page while the server total says more remain. initListView chooses labels and icons from
 * the type string and fills views from onCreateView, so it runs in onActivityCreated.
 */
package com.fenvatix.main.commActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.institution.StatisticUserList;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp.PageParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.obvivo.PageFrame;

/**
 * Shows the users behind one statistic type for one event: a summary card with total and today
 * counts above a paged list. requestParams.pageNumber holds the page number and starts at 1.
 */
public class FollowUserListFragment extends BaseListFragment2 {

	public final String fragmentName = "com.fenvatix.followuser.FollowUserListFragment";
	MyFragmentActivity activity;
	private InstitutionResponseHelp netHelper;
	private String statisticType;
	private String eventId;
	/**
	 * Kept so onReleaseSource can cancel a request that is still running.
	 */
	private NetTask requestTask;
	private PageFrame pageFrame;
	private View statisticLayout;
	/**
	 * Summary card size in pixels, computed in onActivityCreated before initListView uses it.
	 */
	private int itemHeight, itemWidth;
	private TextView totalNumView;
	/**
	 * The list accumulated across pages; its items list grows as later pages are appended.
	 */
	private StatisticUserList pageData;
	private TextView todayNumView;

	/**
	 * Both values are read back in onCreate under "type" and "event_id".
	 */
	public static FollowUserListFragment newInstance(String statisticType,
			String eventId) {
		FollowUserListFragment fragment = new FollowUserListFragment();
		Bundle args = new Bundle();
		args.putString("type", statisticType);
		args.putString("event_id", eventId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		Bundle args = getArguments();
		// Without arguments, the fragment finishes at once and skips reading the type and event id
		// and creating netHelper.
		if (args == null) {
			finish();
			return;
		}
		statisticType = args.getString("type");
		eventId = args.getString("event_id");
		netHelper = new InstitutionResponseHelp(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageFrame = PageFrame.create(activity, inflater, container);
		pageFrame.showContentById(R.layout.fh30_layout_data_tongji_des);
		ViewGroup contentGroup = (ViewGroup) pageFrame.getContentView();
		// The base class's list is placed inside the layout's users container, and statisticLayout
		// keeps the layout root so initListView can reach the summary card views.
		ViewGroup dataListContainer = (ViewGroup) contentGroup.findViewById(R.id.fh30_statistic_users_content);
		dataListContainer.addView(super.onCreateView(inflater,dataListContainer, savedInstanceState));
		statisticLayout = contentGroup;
		return pageFrame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(R.color.fh20_loginback_color);
		activity = (MyFragmentActivity) getActivity();
		int space = DensityUtil.dpToPx(10.0F, activity);
		// The card spans the width minus two margins at a 600:200 ratio. For example, a 1080 px
		// screen at 3x density gives 1080 - 60 = 1020 wide and 1020 * 200 / 600 = 340 high.
		itemWidth = activity.getWidth() - space * 2;
		itemHeight = itemWidth * 200 / 600;
		// Runs after the size is computed and before the first request.
		initListView();
		reloadData();
	}

	private void initListView() {
		// The defaults use the call name, icon and unit with the browse caption and title; a type
		// matching no branch below, including null, keeps them.
		int nameRes = R.string.fh30_data_statistic_callname;
		int iconRes = R.drawable.fh30_statistic_call_icon;
		int uniteRes = R.string.fh30_data_statistic_unite_ci;
		int userDes= R.string.fh30_data_statistic_browsname;
		int pageTitle = R.string.fh30_data_statistic_browser_title;
		if (TextUtils.equals(statisticType, "browse")) {
			nameRes = R.string.fh30_data_statistic_browsname;
			iconRes = R.drawable.fh30_statistic_share_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ci;
			userDes= R.string.fh30_data_statistic_browsusername;
			pageTitle = R.string.fh30_data_statistic_browser_title;
		} else if (TextUtils.equals(statisticType, "call")) {
			nameRes = R.string.fh30_data_statistic_callname;
			iconRes = R.drawable.fh30_statistic_call_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ci;
			userDes= R.string.fh30_data_statistic_callusers;
			pageTitle = R.string.fh30_data_statistic_call_title;
		} else if (TextUtils.equals(statisticType, "collection")) {
			nameRes = R.string.fh30_data_statistic_collectionname;
			iconRes = R.drawable.fh30_statistic_baoban_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ci;
			userDes= R.string.fh30_data_statistic_collectionuser;
			pageTitle = R.string.fh30_data_statistic_collectionuser_title;
		} else if (TextUtils.equals(statisticType, "traderate")) {
			nameRes = R.string.fh30_data_statistic_traderatename;
			iconRes = R.drawable.fh30_statistic_valuation_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ci;
			userDes= R.string.fh30_data_statistic_replyuser;
			pageTitle = R.string.fh30_data_statistic_replyuser_title;
		} else if (TextUtils.equals(statisticType, "share")) {
			nameRes = R.string.fh30_data_statistic_sharename;
			iconRes = R.drawable.fh30_statistic_guanzhu_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ci;
			userDes= R.string.fh30_data_statistic_shareuser;
			pageTitle = R.string.fh30_data_statistic_shareuser_title;
		}else if (TextUtils.equals(statisticType, "order")) {
			nameRes = R.string.fh43_data_statistic_order_name;
			iconRes = R.drawable.fh30_statistic_reply_icon;
			uniteRes = R.string.fh43_data_statistic_order_unit;
			userDes= R.string.fh43_data_statistic_order_name;
			pageTitle = R.string.fh43_data_statistic_order_title;
		}else if (TextUtils.equals(statisticType, "follow")) {
			nameRes = R.string.fh30_data_statistic_followname;
			iconRes = R.drawable.fh30_statistic_reply_icon;
			uniteRes = R.string.fh30_data_statistic_unite_ren;
			userDes= R.string.fh30_data_statistic_followname;
			pageTitle = R.string.fh30_data_statistic_followuser_title;
		}
		pageFrame.setCenterTitleRes(pageTitle);
		pageFrame.setLeftBackButton(new BackClickListener(this));
		// The summary card sits inside the layout's item group and gets the size computed in
		// onActivityCreated.
		View statisticGroup = statisticLayout.findViewById(R.id.fh30_data_statistic_item_group).findViewById(R.id.fh30_statistic_group);
		statisticGroup.setBackgroundResource(iconRes);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
		statisticGroup.setLayoutParams(params);
		((TextView) statisticGroup.findViewById(R.id.fh30_statistic_name)).setText(nameRes);
		// Kept as a field so showData can update the total count on each response.
		totalNumView = (TextView) statisticGroup.findViewById(R.id.fh30_statistic_num);
		((TextView) statisticGroup.findViewById(R.id.fh30_statistic_num_unit)).setText(uniteRes);
		((TextView) statisticGroup.findViewById(R.id.fh30_statistic_tody_name)).setText(R.string.fh30_data_statistic_tody);
		// Kept as a field, like totalNumView, for showData.
		todayNumView = (TextView) statisticGroup.findViewById(R.id.fh30_statistic_tody_num);
		((TextView) statisticGroup.findViewById(R.id.fh30_statistic_tody_unit)).setText(uniteRes);
		((TextView)statisticLayout.findViewById(R.id.fh30_statistic_users_des)).setText(userDes);
	}

	/**
	 * A null response ends paging. A response with statisticInfo updates both counts on any page.
	 */
	protected void showData(StatisticUserList data) {
		pageFrame.showContentOnly();
		if (data == null) {
			onNoMoreData();
			return;
		}
		if(data.statisticInfo!=null){
			totalNumView.setText(data.statisticInfo.sumNum);
			todayNumView.setText(data.statisticInfo.todayNum);
			// pageData is seeded here so the counts are kept even when the first page has no
			// items.
			if(null==pageData||requestParams.pageNumber==1){
				pageData = data;
			}
		}
		// With no items, noResultsDesc is shown as an error, or paging ends if that text is empty.
		if (data.items == null) {
			String errorMsg = data.noResultsDesc;
			if (TextUtils.isEmpty(errorMsg)) {
				onNoMoreData();
			} else {
				showError(errorMsg);
			}
		} else {
			// Page 1, or a first response, replaces the whole list; later pages append to
			// pageData.items, so that list must accept additions.
			if(null==pageData||requestParams.pageNumber==1){
				pageData=null;
				pageData=data;
				hasData();
			}else{
				pageData.items.addAll(data.items);
			}
			// The whole accumulated list is passed each time. For example, after pages of 20 and
			// 20 items, all 40 are set.
			setData(pageData.items);
		}
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// Positions index pageData.items, the same list passed to setData.
		if(pageData==null||pageData.items==null){
			return;
		}
		FollowUser followUser=pageData.items.get(position);
		if(followUser!=null){
			// Without an action link, the user's author page opens; otherwise the action is routed
			// as a link.
			if(TextUtils.isEmpty(followUser.action)){
				WeMediaActivity.showAuthorCentre(activity, followUser.id,20);
			}else{
				LinkRouter.openHrefLink(activity, followUser.action);
			}
		}
		
	}

	/**
	 * Package-private because FollowUserListHandler reads pageNumber and steps it back.
	 */
	PageParams requestParams;

	@Override
	public void reloadData() {
		// The params object is reused across reloads, and only its fields are reset.
		if (requestParams == null)
			requestParams = new PageParams();
		requestParams.eventId = eventId;
		requestParams.eventType = statisticType;
		requestParams.pageNumber = 1;
		requestData();
	}

	// shows the loading state if nothing is displayed yet, then requests the current page
	private void requestData() {
		// With no data at all, the whole frame shows loading; with an empty list, only the list's
		// own loading state shows.
		if(null==pageData){
			pageFrame.showLoading();
		}else if(null==pageData.items||pageData.items.size()<1 ){
			showLoading();
		}
		// The task is stored so it can be cancelled on release.
		requestTask = netHelper.getStatisticUserList(requestParams, handler, null);
	}

	@Override
	public boolean hasNextPage() {
		if(requestParams!=null){
			// With no data, total counts as 0, so paging stops at once. For example, with total
			// 45, pageNumber 2 passes because 45 is not below 41 and page 3 is requested; at
			// pageNumber 3, 45 is below 61 and the last-page toast shows. With total 40, it stops
			// at pageNumber 2.
			int total=pageData!=null?pageData.total:0;
			// pages hold 20 entries each
			if(total<requestParams.pageNumber*20+1){
				activity.showToast(R.string.content_lastpage);
				showLastPage();
				return false;
			}else{
				// The page number advances before the request, and FollowUserListHandler steps it
				// back if that request fails.
				requestParams.pageNumber++;
			}
			requestData();
			return true;
		}
		return false;
	}

	@Override
	public BaseListHolder createHolder() {
		// The holder receives the statistic type along with the activity.
		return new FollowUserHolder(activity,statisticType);
	}

	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		// Cancels any request in flight so its response is not handled after release.
		if (requestTask != null) {
			requestTask.cancel();
			requestTask = null;
		}
	}

	/**
	 * Created during field initialization on the constructing thread's looper; requestData passes
	 * it with every request.
	 */
	private Handler handler = new FollowUserListHandler(this);

}
