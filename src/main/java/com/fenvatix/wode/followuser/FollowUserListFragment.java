/*
 * Shows a paged list of users whose source depends on followType. newInstance stores the type and
 * query id as arguments, and onCreate reads them back. onActivityCreated styles the list and calls
 * reloadData, which builds the request parameters once and asks for page 1. requestData picks the
 * matching helper call and names FollowUserHandler as the reply target; replies come back into
 * showData or showError. hasNextPage advances pageNumber, FollowUserHandler steps it back on
 * errors, and onReleaseSource cancels the pending request.
 */
package com.fenvatix.wode.followuser;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.FollowUserList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.deeplink.LinkRouter;

/**
 * User list whose request and parameters depend on followType (10, 20, 30 or 40); the pageNumber
 * field of the parameters is the page number.
 */
public class FollowUserListFragment extends BaseListFragment2 {

	public final String className = "com.fenvatix.followuser.FollowUserListFragment";

	public MyFragmentActivity hostActivity;

	BaseNetResponseHelp.BaseParams pageParam;
	public FollowUserList pageData;

	private Handler handler = new FollowUserHandler(this);
	private NetTask request;
	private int followType;

	public String queryId;
	private PersonCenterNetResponseHelp personHelper;
	public QuanziNetRequest followHelper;

	/**
	 * The keys written here must match the ones onCreate reads.
	 */
	public static FollowUserListFragment newInstance(int type, String qeryId) {
		FollowUserListFragment fragment = new FollowUserListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("followType", type);
		bundle.putString("querryID", qeryId);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hostActivity = (MyFragmentActivity) getActivity();

		Bundle bundle = getArguments();
		// Without arguments, finish is called and neither the type, the id nor the person helper
		// is set.
		if (bundle == null) {
			finish();
		} else {
			followType = bundle.getInt("followType");
			queryId = bundle.getString("querryID");
			personHelper = new PersonCenterNetResponseHelp(hostActivity);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		removeDivider();
		reloadData();
		setBackground(R.color.fh20_loginback_color);
		// Bottom padding of 5 dp is converted to pixels for the host's screen density.
		getListView().setPadding(0, 0, 0, DensityUtil.dpToPx(5.0F, hostActivity));
	}

	public void showData(FollowUserList data) {
		clearContainer();
		if (data == null) {
			onNoMoreData();
		} else if (data.users == null) {
			String errorMsg = data.emptyDesc;
			if (TextUtils.isEmpty(errorMsg)) {
				onNoMoreData();
			} else {
				showError(errorMsg);
			}
		} else {
			// the first page replaces the list, later pages are appended
			if (pageData == null
					|| pageParam.pageNumber == 1) {
				pageData = null;
				// Only the first page's object is kept, so the total used by hasNextPage stays the
				// first page's value.
				pageData = data;
				resetAdapter();
			} else {
				pageData.users.addAll(data.users);
			}
			setData(pageData.users);
		}
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// Clicks before any list has loaded are ignored.
		if (pageData != null && pageData.users != null) {
			FollowUser user = pageData.users.get(position);

			LinkRouter.openFollowUser(hostActivity, user);
		}
	}

	@Override
	public void reloadData() {
		// Parameters are built once, and later reloads keep the same object and only reset
		// pageNumber. Type 10 fills a group id, types 20 and 30 an order id, and type 40 a reply
		// type, all taken from queryId.
		if (pageParam == null) {
			// the request parameters depend on the list type
			switch (followType) {
			case 10:
				QuanziNetRequest.GroupQueryParam params = new QuanziNetRequest.GroupQueryParam();
				params.groupId = queryId;
				pageParam = params;
				break;
			case 20:
			case 30:
				PersonCenterNetResponseHelp.OrderRequest orderRequest = new PersonCenterNetResponseHelp.OrderRequest();
				orderRequest.orderId = queryId;
				pageParam = orderRequest;
				break;
			case 40:

				QuanziNetRequest.ReplyQueryParam replyQueryParam = new QuanziNetRequest.ReplyQueryParam();
				replyQueryParam.type = queryId;
				pageParam = replyQueryParam;
				break;
			default:

				break;
			}
		}
		pageParam.pageNumber = 1;
		requestData();
	}

	@Override
	public boolean hasNextPage() {
		boolean result = false;
		if (pageParam != null) {
			// pages hold 20 items; fewer items than the loaded pages means the last page was reached
			int totle = this.pageData == null ? 0 : this.pageData.total;
			// Example: a total of 45 gives bounds of 21 and 41 for pages 1 and 2, so pages 2 and 3
			// load. At page 3 the bound of 61 exceeds 45, and the last page is reported.
			int currenttotle = pageParam.pageNumber * 20 + 1;
			if (totle < currenttotle) {
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
			} else {
				pageParam.pageNumber++;
				requestData();
				result = true;
			}
		}
		return result;
	}

	private void requestData() {
		if (this.pageData == null) {
			showLoading();
		}
		switch (followType) {
		case 10:
		case 40:
			// The Quanzi helper is created on the first request of type 10 or 40 and kept for
			// later pages.
			if (followHelper == null) {
				followHelper = (QuanziNetRequest) new QuanziNetRequest(hostActivity);
			}
			if (followType == 40) {
				request = followHelper.fetchDarenUserList(
						(QuanziNetRequest.ReplyQueryParam) pageParam, handler, null);
			} else {
				request = followHelper.fetchGroupFollowUserList(
						(QuanziNetRequest.GroupQueryParam) pageParam, handler, null);
			}
			break;
		case 20:
		case 30:
			// Each cast matches the parameter class that reloadData built for the same followType.
			if (followType == 20) {
				request = personHelper.getFollowList(
						(PersonCenterNetResponseHelp.OrderRequest) pageParam, handler, null);
			} else {
				request = personHelper.getFansList(
						(PersonCenterNetResponseHelp.OrderRequest) pageParam, handler, null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public BaseListHolder createHolder() {
		// Type 40 rows show post and fans counts instead of age and city.
		return new FollowUserHolder(this, followType == 40);
	}
	
    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        // Clearing the reference makes a repeated release do nothing further.
        if(request!=null){
            request.cancel();
            request=null;
        }
    }

}
