/*
 * Shows a paged list of nearby messages for one category id, read from the fragment arguments that
 * newInstance sets. reloadData and hasNextPage both set the page number on the shared request and
 * then call requestData. The answer reaches NearbyHandler, which passes it back into updateItem,
 * where the new page either replaces the list or is appended to pageData. A tap on a row opens
 * that row's action through LinkRouter, and the inner holder class draws the rows.
 */
package com.fenvatix.main.nearby;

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
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.channel.NearbyMessageItem;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.net.NetResponseHelp.UserNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.UserNetResponseHelp.UserDetailRequest;
import com.umeng.analytics.MobclickAgent;

public class NearbyFragment extends BaseListFragment2 {

	@SuppressWarnings("unused")
	public final String className = "com.fenvatix.test.listviewFragment.TestFragmentList";

	private MyFragmentActivity hostActivity;

	private String categoryId;

	/**
	 * NearbyHandler reads this and lowers its pageNumber after a failed load; it stays null until
	 * the first reloadData.
	 */
	UserDetailRequest requestParams;

	private UserNetResponseHelp responseHelper;

	/**
	 * Holds every page loaded since the last first-page load; its items list is what setData
	 * shows.
	 */
	private BaseListData pageData;

	/**
	 * Built with this fragment instance, so each response message is delivered back into this
	 * fragment's updateItem or showError.
	 */
	private Handler handler = new NearbyHandler(this);

	/**
	 * Called by NearbyHandler with a successful response. The container is cleared first. A null
	 * result means no more data. A result without items shows its noResultsDesc as an error, or no
	 * more data when that text is empty.
	 */
	void updateItem(BaseListData data) {
		clearContainer();
		if (data == null) {
			onNoMoreData();
		} else if (data.items == null) {
			String desc = data.noResultsDesc;
			if (TextUtils.isEmpty(desc)) {
				onNoMoreData();
			} else {
				showError(desc);
			}
		} else {
			// A page after the first is appended to the held list, so page 2 of 20 items leaves 40
			// rows. Page 1, or the first result at all, replaces pageData and drops the list
			// footers.
			if (pageData != null && requestParams.pageNumber != 1) {
				pageData.items.addAll(data.items);
			} else {
				pageData = null;
				pageData = data;
				removeFooters();
			}
			setData(pageData.items);
		}
	}

	/**
	 * The id is stored under "category_id", the key onCreate reads back.
	 */
	public static NearbyFragment newInstance(String id) {
		NearbyFragment fragment = new NearbyFragment();

		Bundle bundle = new Bundle();

		bundle.putString("category_id", id);

		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The cast requires the host to be a MyFragmentActivity; this instance is used for
		// analytics, link routing, the holder and the network helper.
		hostActivity = (MyFragmentActivity) getActivity();
		MobclickAgent.onEvent(hostActivity, "NearbyHome");

		Bundle bundle = getArguments();

		// categoryId goes into the request, so there is nothing to load without it.
		if (bundle == null) {
			finish();
		} else {
			categoryId = bundle.getString("category_id");
			if (TextUtils.isEmpty(categoryId)) {
				finish();
			}
		}

	}

	@Override
	public void onActivityCreated(Bundle arg0) {

		super.onActivityCreated(arg0);

		this.setBackground(R.color.fh30_F7F7F7_color);
		this.removeDivider();
		this.getListView()
				.setPadding(0, DensityUtil.dip2px(1, hostActivity), 0, 0);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads only when the list is empty, so coming back to the screen keeps the pages already
		// loaded.
		if (!this.hasData()) {
			reloadData();
		}
	}

	@Override
	public void onItemClick(View adapterView, View view, int position, long id) {

		// The adapter row at the clicked position is taken as a NearbyMessageItem, and its action
		// string is the link that opens.
		NearbyMessageItem item = (NearbyMessageItem) this.adapter
				.getItemAt(position);

		LinkRouter.openHrefLink(hostActivity, item.action);
	}

	@Override
	public void reloadData() {

		// The request object is created once and keeps the category id. Later calls only reset the
		// page number to 1, which makes updateItem replace the list.
		if (requestParams == null) {
			requestParams = new UserDetailRequest();
			requestParams.categoryId = categoryId;
		}
		requestParams.pageNumber = 1;
		requestData();

	}

	private void requestData() {

		// The full loading view appears only before any data is held; later pages load behind the
		// rows already shown.
		if (pageData == null) {
			showLoading();
		}

		if (responseHelper == null) {
			responseHelper = new UserNetResponseHelp(hostActivity);
		}

		// The response is delivered as a message to handler rather than returned here.
		responseHelper.requestNearbyMessageList(requestParams, handler, null);
	}

	/**
	 * Decides from pageData.total whether more pages exist and, if so, requests the next one
	 * itself. Example: on page 2 with total 45 the threshold is 41, so page 3 is requested; with
	 * total 40 the last-page view is shown and false is returned. With no request made yet it
	 * returns false.
	 */
	@Override
	public boolean hasNextPage() {

		if (requestParams != null) {

			int total = pageData != null ? pageData.total : 0;

			// 20 items per page
			int expect = requestParams.pageNumber * 20 + 1;

			if (total < expect) {
				this.showLastPage();
				return false;
			} else {
				// The page number goes up before the request is sent; NearbyHandler lowers it
				// again if that request fails.
				requestParams.pageNumber++;

				requestData();
				return true;
			}

		}

		return false;
	}

	@Override
	public BaseListHolder createHolder() {

		return new NearbyMessageAdapter(hostActivity);
	}

	/**
	 * Binds NearbyMessageItem rows. getHolderView stores the row's text views in fields, and
	 * bindItem writes into those fields, not into the sub_view it receives.
	 */
	private class NearbyMessageAdapter extends BaseListHolder<NearbyMessageItem> {

		MyFragmentActivity activity;

		private TextView timeView, typeView, contentView, distanceView;

		public NearbyMessageAdapter(MyFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void bindItem(NearbyMessageItem item, int position, View sub_view) {

			View group = sub_view
					.findViewById(R.id.fh30_nearby_content_group);

			if (item.createTime != null) {
				timeView.setText(item.createTime);
			} else {
				timeView.setText("");
			}

			typeView.setText(item.typeDesc);

			if (item.content != null) {
				contentView.setText(item.content);
			} else {
				contentView.setText("");
			}

			// An empty or null distance hides the distance view; otherwise the view is made
			// visible again before its text is set.
			if (TextUtils.isEmpty(item.distance)) {
				distanceView.setVisibility(View.GONE);
			} else {
				distanceView.setVisibility(View.VISIBLE);
				distanceView.setText(item.distance);
			}

		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			View sub_view = activity.getLayoutInflater().inflate(
					R.layout.fh30_nerby_message_itme, parent, false);

			timeView = (TextView) sub_view
					.findViewById(R.id.fh30_nerby_time);
			typeView = (TextView) sub_view
					.findViewById(R.id.fh30_nerby_type);
			contentView = (TextView) sub_view
					.findViewById(R.id.fh30_nearby_content);

			distanceView = (TextView) sub_view
					.findViewById(R.id.fh30_nerby_distance);

			super.setImageView((ImageView) sub_view
					.findViewById(R.id.fh30_person_headimg));

			return sub_view;
		}

		@Override
		public int getImageResid(int position) {
			// Position 0 gets the default head image resource, and every later position returns
			// -1.
			if (position > 0) {
				return -1;
			}
			return R.drawable.fh20_persion_default_headimg;
		}

	}
}
