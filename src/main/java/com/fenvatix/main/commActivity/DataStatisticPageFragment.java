/*
 * Shows one event's statistics as a two-column grid of cards, one card per StatisticData item,
 * with sales totals above it, inside a PageFrame that has a close button. onActivityCreated sets
 * up the grid and calls reloadData. reloadData sends the request through InstitutionResponseHelp
 * with DataStatisticHandler, which calls back showStatistics or showError and then
 * completeRefresh. The statisticData field holds the last list received and decides whether a
 * reload shows the loading overlay. Tapping a card opens the detail list for that card's type. As
 * a MessageListener, the fragment also places downloaded bitmaps into ImageViews.
 */
package com.fenvatix.main.commActivity;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseGridViewFragment;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.institution.StatisticData;
import com.fenvatix.baseData.institution.StatisticDataList;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

public class DataStatisticPageFragment extends BaseGridViewFragment implements MessageListener {

	public final String fragmentName = "com.fenvatix.main.commActivity.DataStatisticPageFragment";
	MyFragmentActivity activity;
	private InstitutionResponseHelp requestHelper;
	private PageFrame pageView;
	/**
	 * Null until the first successful response, and null again after a response without data.
	 */
	private StatisticDataList statisticData;
	/**
	 * Read from the arguments in onCreate, sent with every request, and passed on to the detail
	 * screen.
	 */
	private String eventId;
	/**
	 * Pixel sizes computed once in onCreate from the screen width and reused by the grid setup and
	 * each card.
	 */
	private int spacing, columnWidth, itemHeight;
	private View rootView;
	/**
	 * Recycled in onReleaseSource if set and not already recycled.
	 */
	Bitmap bitmap;

	/**
	 * Stores the id under "event_id", where onCreate reads it back.
	 */
	public static DataStatisticPageFragment newInstance(String eventId) {
		DataStatisticPageFragment fragment = new DataStatisticPageFragment();
		Bundle args = new Bundle();
		args.putString("event_id", eventId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		MobclickAgent.onEvent(activity, "MyDataInstitution");
		// Three spacing gaps are subtracted before splitting the width into two columns. For
		// example, a 1080 px screen at 3x density gives spacing 30 and columnWidth (1080 - 90) / 2
		// = 495. With the 290:200 ratio, itemHeight is then 495 * 200 / 290 = 341 after integer
		// division.
		spacing = DensityUtil.dpToPx(10.0F, activity);
		columnWidth = (activity.getWidth() - spacing * 3) / 2;
		itemHeight = columnWidth * 200 / 290;
		Bundle args = getArguments();
		// Without arguments, eventId stays null and reloadData requests with a null id.
		if (args == null) {
			return;
		}
		eventId = args.getString("event_id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageView = PageFrame.create(activity, inflater, container);
		// The page layout goes into the frame's content container, and the base class's grid is
		// then added inside its content view, so the method returns the frame root rather than the
		// grid.
		rootView = inflater.inflate(R.layout.fh30_layout_data_tongji,pageView.getContentContainer(), false);
		pageView.showContent(rootView);
		pageView.clearLeftButton();
		// The default left button is cleared first, so the close listener is the only left action.
		pageView.setLeftBackButton(new CloseClickListener(this));
		ViewGroup gridViewContainer = (ViewGroup) rootView.findViewById(R.id.fh30_institution_content);
		gridViewContainer.addView(super.onCreateView(inflater,gridViewContainer, savedInstanceState));
		return pageView.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(android.R.color.transparent);
		enablePullDownRefresh();
		GridView gridView = getGridView();
		// These values must match the card size from getHolderView: two columns of columnWidth
		// separated by spacing.
		gridView.setNumColumns(2);
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing);
		gridView.setColumnWidth(columnWidth);
		// Data is requested only after the grid is configured.
		reloadData();
	}

	@Override
	public void onItemClick(View parent, View view, int position, long id) {
		// Only StatisticData items react to taps; other item kinds are ignored.
		BaseListItemData baseListItemData = adapter.getItemAt(position);
		if (baseListItemData instanceof StatisticData) {
			StatisticData statisticData = (StatisticData) baseListItemData;
			// Analytics events are sent only for user type 2, and only for call, traderate and
			// collection cards.
			if (RequestSigner.getLoginInfo().getUserType() == 2) {
				if (TextUtils.equals(statisticData.type, "call")) {
					MobclickAgent.onEvent(activity, "BeConsultTeacher");
				} else if (TextUtils.equals(statisticData.type, "traderate")) {
					MobclickAgent.onEvent(activity, "BeEvaluateTeacher");
				} else if (TextUtils.equals(statisticData.type, "collection")) {
					MobclickAgent.onEvent(activity, "BeCollectTeacher");
				} else if (TextUtils.equals(statisticData.type, "share")) {
				} else if (TextUtils.equals(statisticData.type, "browse")) {
				} else if (TextUtils.equals(statisticData.type, "follow")) {
				}
			}
			// The detail screen opens for every user type, using the card's type string and this
			// event.
			AppActivity.startDataStatisticDetail(activity,statisticData.type, eventId);
		}
	}

	/**
	 * getHolderView inflates one card and caches its views in fields, and bindItem fills those
	 * fields, so bindItem relies on getHolderView having run on the same holder first.
	 */
	private class StatisticItemHolder extends BaseListHolder<StatisticData> {

		private TextView nameView, numView, numUnitView, todayNameView,todayNumView, todayUnitView;
		private View itemView, groupView;

		@Override
		public void bindItem(StatisticData item, int position, View convertView) {
			// The defaults equal the "call" case, so any unmatched type string renders with the
			// call name, icon and unit.
			int nameStrId = R.string.fh30_data_statistic_callname;
			int iconResId = R.drawable.fh30_statistic_call_icon;
			int numUniteResId = R.string.fh30_data_statistic_unite_ci;
			Log.i("statistic", "---StatisticData = " + item.toString());
			if (TextUtils.equals(item.type, "call")) {
				nameStrId = R.string.fh30_data_statistic_callname;
				iconResId = R.drawable.fh30_statistic_call_icon;
				numUniteResId = R.string.fh30_data_statistic_unite_ci;
			} else if (TextUtils.equals(item.type, "traderate")) {
				nameStrId = R.string.fh30_data_statistic_traderatename;
				iconResId = R.drawable.fh30_statistic_valuation_icon;
				numUniteResId = R.string.fh30_data_statistic_unite_ci;
			} else if (TextUtils.equals(item.type, "collection")) {
				nameStrId = R.string.fh30_data_statistic_collectionname;
				iconResId = R.drawable.fh30_statistic_baoban_icon;
				numUniteResId = R.string.fh30_data_statistic_unite_ci;
			} else if (TextUtils.equals(item.type, "order")) {
				nameStrId = R.string.fh43_data_statistic_order_name;
				iconResId = R.drawable.fh30_statistic_reply_icon;
				numUniteResId = R.string.fh43_data_statistic_order_unit;
			}
			groupView.setBackgroundResource(iconResId);
			nameView.setText(nameStrId);
			numView.setText(item.sumNum);
			numUnitView.setText(numUniteResId);
			todayNameView.setText(R.string.fh30_data_statistic_tody);
			todayNumView.setText(item.todayNum);
			todayUnitView.setText(numUniteResId);
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			itemView = activity.getLayoutInflater().inflate(R.layout.fh30_data_statistic_item, parent, false);
			groupView = itemView.findViewById(R.id.fh30_statistic_group);
			// Each card is sized columnWidth by itemHeight from onCreate, for example 495 x 341 px
			// in the example worked there.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(columnWidth, itemHeight);
			groupView.setLayoutParams(params);
			nameView = (TextView) itemView.findViewById(R.id.fh30_statistic_name);
			numView = (TextView) itemView.findViewById(R.id.fh30_statistic_num);
			numUnitView = (TextView) itemView.findViewById(R.id.fh30_statistic_num_unit);
			todayNameView = (TextView) itemView.findViewById(R.id.fh30_statistic_tody_name);
			todayNumView = (TextView) itemView.findViewById(R.id.fh30_statistic_tody_num);
			todayUnitView = (TextView) itemView.findViewById(R.id.fh30_statistic_tody_unit);
			return itemView;
		}
	}

	/**
	 * Null data shows the empty state. Otherwise the title and sales totals are set first. A list
	 * without items then shows noResultsDesc as an error, or the empty state if that text is
	 * empty; a list with items hides the overlays and fills the grid.
	 */
	void showStatistics(StatisticDataList data) {
		statisticData = data;
		if (statisticData == null) {
			showNoContent();
			return;
		}
		pageView.setCenterTitleText(data.title);
		TextView allSalesNumView = (TextView) rootView
				.findViewById(R.id.fh53_data_static_allsalesnum);
		TextView todaySalesNumView = (TextView) rootView
				.findViewById(R.id.fh53_data_static_todaysalesnum);
		allSalesNumView.setText("￥" + data.allSalesNum);
		todaySalesNumView.setText("今日成交额￥" + data.todaySalesNum);
		if (statisticData.items == null) {
			String errorMsg = statisticData.noResultsDesc;
			if (TextUtils.isEmpty(errorMsg)) {
				showNoContent();
			} else {
				showError(errorMsg);
			}
		} else {
			hideOverlays();
			setData(statisticData.items);
		}
	}

	@Override
	public void reloadData() {
		// The helper is created once. The loading overlay appears only while no data has arrived,
		// so a pull-down refresh keeps the current grid visible.
		if (requestHelper == null)requestHelper = new InstitutionResponseHelp(activity);
		if (statisticData == null)showLoading();
		requestHelper.getInstitutionDataList(eventId, handler, null);
	}

	/**
	 * Built during field initialization, so the no-argument Handler constructor binds it to the
	 * looper of the thread that constructs the fragment.
	 */
	private Handler handler = new DataStatisticHandler(this);

	@Override
	public boolean hasNextPage() {
		// The base grid always treats the list as a single page.
		return false;
	}

	@Override
	public BaseListHolder createHolder() {
		return new StatisticItemHolder();
	}

	@Override
	public void updataMessage(PadMessage message) {
		PadMessage compar = BitmapLoader.requestMessageOf(message);//通过返回的message反解析出请求信息
		ResponseData data = BitmapLoader.extractResponse(message);// 提炼出返回数据
		// Only responses with code 3 are taken as loaded bitmaps, and nothing is set once the
		// activity is destroyed. The target ImageView comes from the tag of the originating
		// request, and the image is set on the UI thread through BitmapSetTask.
		if (data.code == 3 && !activity.isDestroy()) {
			final Bitmap bitmap = (Bitmap) data.body;
			ImageView cover = (ImageView) compar.tag;
			activity.runOnUiThread(new BitmapSetTask(this,bitmap, cover));
		}
	}

	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		// The recycled check prevents a second recycle, and nulling the field makes later calls do
		// nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
