/*
 * Shows a paged list of trade ratings for the kind and key passed as arguments, inside a PageFrame
 * with a title and a back button. reloadData resets to page 1 and requestData sends the query. The
 * reply reaches the handler, which either builds or extends the item list through updateItem or
 * shows an error. hasNextPage, called by the list base class, advances the page and requests it
 * while the total says more items remain. requestParams is shared by all of these, and its page
 * field tracks the last page asked for.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.traderateList.TraderateList;
import com.fenvatix.baseData.traderateList.TraderateListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.TradeRateNetResponse;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.MyView.MyImageView;
import com.obvivo.PageFrame;

public class TraderateListFragment extends
		BaseListFragment2 implements MessageListener {
	public final String className = "com.fenvatix.module.common.TraderateListFragment";
	MyFragmentActivity hostActivity;
	private PageFrame pageFrame;
	private TraderateList traderateData;
	private TradeRateNetResponse requestHelper;
	private TradeRateNetResponse.TradeRateRequest requestParams;
	private String type, id;

	/**
	 * type and id travel in the arguments Bundle so they survive fragment re-creation; onCreate
	 * reads them back.
	 */
	public static TraderateListFragment newInstance(String type, String id) {
		TraderateListFragment fragment = new TraderateListFragment();
		Bundle args = new Bundle();
		args.putString("type", type);
		args.putString("id", id);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = (MyFragmentActivity) getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getString("type");
			id = bundle.getString("id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base list view is inflated into the frame's content group, and the frame's root
		// becomes this fragment's view.
		pageFrame = PageFrame.create(hostActivity, inflater, container);
		View v = super.onCreateView(inflater, pageFrame.getContentGroupView(),
				savedInstanceState);
		pageFrame.showContent(v);
		return pageFrame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(R.color.fh20_loginback_color);

		pageFrame.setCenterTitleRes(R.string.fh30_traderate_list_title);
		pageFrame.clearLeftButton();
		pageFrame.setLeftBackButton(new BackClickListener(this));

		reloadData();

	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
	}

	@Override
	public void reloadData() {
		// The request object is built once from type and id and reused for every page.
		if (requestParams == null) {
			requestParams = new TradeRateNetResponse.TradeRateRequest();
			requestParams.kind = type;
			requestParams.key = id;
		}
		requestParams.page = 1;
		requestData();
	}

	private void requestData() {

		// The loading view is shown only while the list has no data, so later page loads keep the
		// current rows visible.
		if (!hasData())
			showLoading();

		if (requestHelper == null) {
			requestHelper = new TradeRateNetResponse(hostActivity);
		}

		requestHelper.queryTradeRate(requestParams, handler, null);
	}

	/**
	 * Null data ends paging. A reply with no items shows its noResultsDesc as an error, or ends
	 * paging if that text is empty.
	 */
	private void updateItem(TraderateList data) {
		clearContainer();
		if (data == null) {
			onNoMoreData();
		} else if (data.items == null) {
			// 无数据
			String noDataMsg = data.noResultsDesc;
			if (TextUtils.isEmpty(noDataMsg))
				onNoMoreData();
			else
				showError(noDataMsg);
		} else {
			// Pages after the first are appended to the stored list, and the whole list goes to
			// setData. Page 1 replaces the stored list.
			if (this.traderateData != null && this.requestParams.page != 1) {
				this.traderateData.items.addAll(data.items);
			} else {
				this.traderateData = null;
				this.traderateData = data;
			}
			setData(this.traderateData.items);
		}
	}

	@Override
	public boolean hasNextPage() {
		if (hasData()) {
			int tatol = 0;
			if (traderateData != null) {
				tatol = traderateData.total;
			}

			// 是否还有下一页数据
			boolean hasNextPage = tatol >= this.requestParams.page * 20 + 1;
			if (hasNextPage) {
				// page is raised before the reply arrives, and the handler lowers it again if that
				// request fails.
				this.requestParams.page++;
				requestData();
				return true;
			} else {
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
			}
		}
		return false;
	}

	@Override
	public BaseListHolder createHolder() {
		return new TraderateItemHolder();
	}

	private class TraderateItemHolder extends
			BaseListHolder<TraderateListItemData> {

		private MyImageView avatarImageView;

		private TextView contentTextView;

		private TextView timeTextView;

		private TextView courseNameTextView;

		private RatingBar ratingBar;

		@Override
		public void bindItem(TraderateListItemData item, int index, View v) {
			if (item.course != null) {
				courseNameTextView.setText(item.course.title);
			}

			contentTextView.setText(item.content);
			timeTextView.setText(item.createTime);
			ratingBar.setRating(item.creditRate);
		}

		@Override
		public View getHolderView(ViewGroup container, int index) {
			View v = hostActivity.getLayoutInflater().inflate(
					R.layout.fh30_traderate_view_item, container, false);
			bindViews(v);
			return v;
		}

		/**
		 * Views are looked up once per inflated row and kept in the holder for bindItem; the
		 * avatar view is handed to setImageView.
		 */
		private void bindViews(View v) {
			avatarImageView = (MyImageView) v
					.findViewById(R.id.iv_szjj_trade_user_icon);
			contentTextView = (TextView) v
					.findViewById(R.id.tv_szjj_trade_content);
			timeTextView = (TextView) v.findViewById(R.id.tv_szjj_trade_time);
			courseNameTextView = (TextView) v
					.findViewById(R.id.tv_szjj_course_trade_name);
			ratingBar = (RatingBar) v.findViewById(R.id.rtb_szjj_trade_rate);
			setImageView(avatarImageView);
		}

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
			// arg2 selects the outcome: 998 carries a TraderateList, while 997 and 999 carry a
			// message string to show.
			switch (msg.arg2) {

			case 998: {
				TraderateList data = (TraderateList) holder.data;
				updateItem(data);
				break;
			}
			case 997:
			case 999: {
				String msgString = (String) holder.data;
				// Rolling back the page lets the next hasNextPage call retry the same page. Page 1
				// is never lowered.
				if (requestParams.page > 1)
					requestParams.page--;
				showError(msgString);
				break;
			}
			}
			// completeRefresh runs after every reply, including unmatched arg2 values.
			completeRefresh();
		};
	};

	/**
	 * Image-loader callback: a code 3 response carries the bitmap, and the original request's
	 * target names the ImageView. SetTraderateImageRunnable applies it on the UI thread unless the
	 * host activity is destroyed.
	 */
	@Override
	public void updataMessage(PadMessage message) {
		PadMessage requestMessage = BitmapLoader.requestMessageOf(message);
		ResponseData data = BitmapLoader.extractResponse(message);
		if (data.code == 3) {
			if (hostActivity.isDestroy()) {
				return;
			}
			final Bitmap bitmap = (Bitmap) data.body;
			final ImageView imageview = (ImageView) requestMessage.target;
			hostActivity.runOnUiThread(new SetTraderateImageRunnable(this,
					bitmap, imageview));
		}
	}
}
