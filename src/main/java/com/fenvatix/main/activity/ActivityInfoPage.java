/*
 * Shows one activity's detail in a pull-to-refresh scroll page, framed by a title bar with back
 * and share buttons and a bottom footer with purchase, call, chat and favourite controls. The id
 * goes from newInstance through the fragment arguments to onCreate. loadData sends it with
 * responseHandler, whose ActivityInfoHandler calls back into showActivity to fill the views and
 * wire the listeners. The header image is fetched through the host's image controller and comes
 * back in updataMessage, which posts a BitmapUpdater to the UI thread.
 */
package com.fenvatix.main.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.CourseTraderAdapter;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.SubjectNetHandler;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;

/**
 * 
 * 活动详情
 */
public class ActivityInfoPage extends BaseScrollViewFragment implements
		MessageListener {
	/** 页面路径标识 */
	public final String pagePath = "com.fenvatix.main.activityPage.ActivityInfoPage";
	/** 活动的ID */
	String activityId;
	// 网络数据请求
	private SubjectNetHandler dataRequest;
	// 数据模型
	ActivityInfoData activityData;
	// 整体布局
	PageFrame pageFrame;
	// 服务端相应结果
	private Handler responseHandler = new ActivityInfoHandler(this);
	/**
	 * Set in onActivityCreated; showActivity finds every body view through it, so data must not
	 * arrive before that step.
	 */
	private View contentView;
	/**
	 * Footer holding the purchase button and the call, chat and favourite icons; it stays hidden
	 * until the first showActivity.
	 */
	private View footerView;

	/**
	 * 创建活动详情页面
	 * 
	 * @param id
	 * @return
	 */
	public static ActivityInfoPage newInstance(String id) {
		// The id is stored under the key "id", the same key onCreate reads back, and fragment
		// arguments are kept when the fragment is recreated.
		ActivityInfoPage f = new ActivityInfoPage();
		Bundle args = new Bundle();
		args.putString("id", id);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Without arguments, activityId stays null and loadData sends that null id.
		if (bundle != null)
			activityId = bundle.getString("id");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base scroll view is built inside the frame's content group and the frame's root is
		// returned, so the title bar and loading states wrap the scrolling content.
		pageFrame = PageFrame.create(activity, inflater, container);
		pageFrame.getContentGroupView().addView(
				super.onCreateView(inflater, pageFrame.getContentGroupView(),
						savedInstanceState));
		return pageFrame.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pageFrame.clearLeftButton();
		pageFrame.setCenterTitleRes(R.string.fh40_activity_info_title);
		pageFrame.setLeftBackButton(new BackClickListener(this));
		pageFrame.setRightButton(R.layout.fh41_sharebutton,
				new ShareClickListener(this));

		PullToRefreshScrollView refreshView = getRefreshView();
		// With attachToRoot true, inflate returns the refresh view itself, so contentView is that
		// container and its findViewById calls search the attached layout.
		contentView = activity.getLayoutInflater().inflate(
				R.layout.fh50_layout_activity_info, refreshView, true);

		// footer
		footerView = activity.getLayoutInflater().inflate(
				R.layout.fh40_activity_info_footer_button_view_layout,
				getContainer(), false);
		// The footer is inflated without attaching, then added with bottom alignment so it stays
		// at the container's bottom edge.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		getContainer().addView(footerView, params);
		footerView.setVisibility(View.GONE);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void showActivity(ActivityInfoData aData) {
		// A result that arrives after the host is destroyed is dropped before any view is touched.
		if (activity.isDestroy()) {
			return;
		}
		footerView.setVisibility(View.VISIBLE);
		showRefreshView();
		pageFrame.showContentOnly();
		// Once this is set, hasData is true, and later loadData calls reload without showing the
		// loading views.
		activityData = aData;

		ImageView img = (ImageView) contentView
				.findViewById(R.id.fh50_activity_headimg);
		// The header view is sized for a 640 by 213 source before the image loads.
		scaleImage(img, 640, 213);
		// Everything tied to activityItem, including the footer listeners, is skipped when it is
		// null. The price text is the currency sign plus minPrice, with 起 added only when isQi
		// equals "1".
		if (activityData.activityItem != null) {
			loadImage(activityData.activityItem.imageUrl, img);
			((TextView) contentView.findViewById(R.id.fh50_activity_name))
					.setText(activityData.activityItem.name);
			((TextView) contentView.findViewById(R.id.fh50_activity_price))
					.setText("￥"
							+ activityData.activityItem.minPrice
							+ (TextUtils.equals(activityData.activityItem.isQi,
									"1") ? "起" : ""));
			((TextView) contentView.findViewById(R.id.tv_activity_browse_num))
					.setText(activityData.activityItem.browseNum);

			final TextView outLineTV = (TextView) contentView
					.findViewById(R.id.fh50_tv_activity_outline);
			TextView scheduleTV = (TextView) contentView
					.findViewById(R.id.fh50_tv_activity_trip_schedule);
			TextView tradeTV = (TextView) contentView
					.findViewById(R.id.fh50_tv_activity_trade);

			final View stickviews = contentView
					.findViewById(R.id.fh50_activity_detail_stick);
			final View outlineLayout = contentView
					.findViewById(R.id.ll_fh50_activity_outline);
			final MyListView scheduleList = (MyListView) contentView
					.findViewById(R.id.fh50_activity_trip_schedule_listview);
			final View tradeLayout = contentView
					.findViewById(R.id.ll_fh50_activity_trade);
			// Keeps the current tab across reloads. Outline is marked selected unless schedule is,
			// and unmarked when trade is. On the first load neither is selected, so outline starts
			// selected.
			if (!scheduleTV.isSelected()) {
				outLineTV.setSelected(true);
				outLineTV.setTextColor(Color.parseColor("#ffffff"));
			}
			if (tradeTV.isSelected()) {
				outLineTV.setSelected(false);
				outLineTV.setTextColor(Color.parseColor("#646464"));
			}
			// One listener serves all three tabs and tells them apart by view id.
			TabClickListener tabListener = new TabClickListener(this, stickviews,
					outlineLayout, scheduleList, tradeLayout, outLineTV,
					scheduleTV, tradeTV);
			outLineTV.setOnClickListener(tabListener);
			scheduleTV.setOnClickListener(tabListener);
			tradeTV.setOnClickListener(tabListener);
			((TextView) contentView
					.findViewById(R.id.tv_fh50_activity_destination))
					.setText(activityData.activityItem.destination);
			((TextView) contentView
					.findViewById(R.id.tv_fh50_activity_out_date))
					.setText(activityData.activityItem.outDate);
			((TextView) contentView.findViewById(R.id.tv_activity_feature))
					.setText(activityData.activityItem.feature);
			((TextView) contentView.findViewById(R.id.tv_activity_fit_age))
					.setText(activityData.activityItem.fitAge);
			TextView tv_childPrice = (TextView) contentView
					.findViewById(R.id.fh50_activity_child_price);
			TextView tv_AdultPrice = (TextView) contentView
					.findViewById(R.id.fh50_activity_adult_price);
			TextView tv_packagePrice = (TextView) contentView
					.findViewById(R.id.fh50_activity_package_price);
			// Each of the child, adult and package prices shows only when its flag equals "1",
			// formatted into a resource string; otherwise its view is hidden.
			if (TextUtils.equals("1", activityData.activityItem.isChild)) {
				tv_childPrice.setText(String.format(
						activity.getString(R.string.fh50_activity_child_price),
						activityData.activityItem.childPrice));
			} else {
				tv_childPrice.setVisibility(View.GONE);
			}
			if (TextUtils.equals("1", activityData.activityItem.isAdult)) {
				tv_AdultPrice.setText(String.format(
						activity.getString(R.string.fh50_activity_adult_price),
						activityData.activityItem.adultPrice));
			} else {
				tv_AdultPrice.setVisibility(View.GONE);
			}
			if (TextUtils.equals("1", activityData.activityItem.isPackage)) {
				tv_packagePrice.setText(String.format(
						activity.getString(R.string.fh50_activity_package_price),
						activityData.activityItem.packagePrice));
			} else {
				tv_packagePrice.setVisibility(View.GONE);
			}
			((TextView) contentView
					.findViewById(R.id.tv_activity_agreement))
					.setText(activityData.activityItem.agreement);
			// A null schedule list hides the list view; the adapter is created and given the list
			// in either case.
			if (activityData.activityItem.tripScheduleList == null)
				scheduleList.setVisibility(View.GONE);
			TripScheduleAdapter adapter = new TripScheduleAdapter(scheduleList,
					activity);
			scheduleList.setAdapter(adapter);
			adapter.setItems2(activityData.activityItem.tripScheduleList);
			Button gpButton = (Button) footerView
					.findViewById(R.id.btn_course_purchase);
			ImageView contactImg = (ImageView) footerView
					.findViewById(R.id.szjj_xizun_tel);
			ImageView chatImg = (ImageView) footerView
					.findViewById(R.id.szjj_sixin);
			ImageView favImg = (ImageView) footerView
					.findViewById(R.id.szjj_shoucang);

			// Purchase works only when validStatus is "1" and inventoryNum is present and neither
			// empty nor "0". For example, status "1" with inventory "5" attaches
			// PurchaseClickListener. Status "2", status "1" with "0", or any other status turns
			// the button grey and unclickable.
			if (TextUtils.equals("2", activityData.activityItem.validStatus)) {
				gpButton.setBackgroundColor(Color.GRAY);
				gpButton.setClickable(false);
			} else if (TextUtils.equals("1", activityData.activityItem.validStatus)) {
				if (activityData.activityItem.inventoryNum != null
						&& !"".equals(activityData.activityItem.inventoryNum)
						&& !"0".equals(activityData.activityItem.inventoryNum)) {
					gpButton.setClickable(true);
					gpButton.setOnClickListener(new PurchaseClickListener(this));
				} else {
					gpButton.setBackgroundColor(Color.GRAY);
					gpButton.setClickable(false);
				}
			} else {
				gpButton.setBackgroundColor(Color.GRAY);
				gpButton.setClickable(false);
			}
			contactImg.setOnClickListener(new ContactClickListener(this,
					activityData));
			chatImg.setOnClickListener(new ChatClickListener(this, activityData));
			// The favourite icon's selected state follows isCollection, and a CollectionLifeCycle
			// is built with the same flag, the type "activity_two" and this page's id.
			if (activityData.activityItem.isCollection) {
				favImg.setSelected(true);
				new CollectionLifeCycle(activity, favImg, "activity_two", activityId, true);
			} else {
				favImg.setSelected(false);
				new CollectionLifeCycle(activity, favImg, "activity_two", activityId, false);
			}
		}

		RatingBar rtb = (RatingBar) contentView
				.findViewById(R.id.rtb_szjj_activity_trade_rate);
		TextView tradeNumTV = (TextView) contentView
				.findViewById(R.id.tv_activity_trade_num);
		MyListView traderLV = (MyListView) contentView
				.findViewById(R.id.lv_activity50_trade_listview);
		Button tradeadd = (Button) contentView
				.findViewById(R.id.btn_activity_trade_add);
		Button trademore = (Button) contentView
				.findViewById(R.id.btn_activity_trade_more);

		// rate must be numeric text; Float.parseFloat throws on null or on anything else.
		if (activityData.activityItem != null)
			rtb.setRating(Float.parseFloat(activityData.activityItem.rate));
		tradeNumTV.setText(String.format(activity.getResources().getString(
				R.string.szjj_trader_count), activityData.traderateTotal));

		// traderateTotal must be integer text. Below 1, the more button is greyed and no list
		// adapter is set. From 1 to 4, the list is filled but more stays greyed. At 5 or more,
		// more gets the normal background. For example, "3" fills the list and greys more.
		if (Integer.parseInt(activityData.traderateTotal) < 1) {
			trademore
					.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default_unclickable);
			trademore.setTextColor(Color.GRAY);
		} else {
			CourseTraderAdapter itemAdapter = new CourseTraderAdapter(traderLV, activity);
			traderLV.setAdapter(itemAdapter);
			itemAdapter.setTraderList(activityData.traderateList);
			if (1 <= Integer.parseInt(activityData.traderateTotal)
					&& Integer.parseInt(activityData.traderateTotal) < 5) {
				trademore
						.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default_unclickable);
				trademore.setTextColor(Color.GRAY);
			} else if (5 <= Integer.parseInt(activityData.traderateTotal)) {
				trademore
						.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
			}
		}
		// Both buttons get listeners whatever the count; greying changes only how more looks, not
		// whether it receives clicks.
		tradeadd.setOnClickListener(new EvaluateClickListener(this));
		trademore.setOnClickListener(new TraderateClickListener(this, activityData));
	}

	/**
	 * 伸缩图片
	 * 
	 * @param img
	 * @param w
	 * @param h
	 */
	public void scaleImage(ImageView img, int w, int h) {
		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Keeps the w:h ratio at full screen width with integer division. For 640 by 213 on a
		// 1080-pixel screen, 213 * 1080 / 640 gives 359.
		int height = h * width / w;
		// A screen narrower than w crops to fill, and a wider one stretches with FIT_XY. At
		// exactly w wide neither branch runs, and the layout params stay unchanged.
		if (w > width) {
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height));
		} else if (w < width) {
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, height));
		}
	}

	/**
	 * 咨询会员电话
	 */
	final void recordCallPhone() {
		CommNetResponseHelp txtResponse = new CommNetResponseHelp(
				activity);
		// Records a call-phone event for this activity id. ContactClickListener calls it after dialing.
		txtResponse.setCallPhoneEvent("activity", activityId, null, null);
	}

	@Override
	protected void loadData() {
		// Loading views appear only before the first result; once data is shown, reloads keep the
		// current content visible.
		if (!hasData()) {
			showLoading();
			pageFrame.showLoading();
		}
		// The request helper is created once and reused for every reload, and results return
		// through responseHandler.
		if (null == dataRequest) {
			dataRequest = new SubjectNetHandler(activity);
		}
		dataRequest.requestActivityInfo(activityId, responseHandler, null);

	}

	@Override
	protected boolean hasData() {
		return activityData != null;
	}

	// 加载图片
	private void loadImage(String url, ImageView imageView) {
		// A null or empty URL is skipped and the view is left as it is. The ImageView rides in the
		// message target, so updataMessage can find it again.
		if (!TextUtils.isEmpty(url)) {
			url = url.trim();
			PadMessage infoMessage = new PadMessage();
			infoMessage.target = imageView;
			activity.getImageController().requestImage(this, infoMessage, url);
		}
	}

	@Override
	public void onReleaseSource() {

	}

	@Override
	public void updataMessage(PadMessage message) {
		// The original request message is recovered to get the ImageView back. Only a response
		// with code 3 and a live host is treated as a bitmap, and the view is then set through
		// runOnUiThread.
		PadMessage sourceMessage = BitmapLoader.requestMessageOf(message);
		ResponseData responseData = BitmapLoader.extractResponse(message);
		if (responseData.code == 3 && !activity.isDestroy()) {
			Bitmap bitmap = (Bitmap) responseData.body;
			ImageView imageView = (ImageView) sourceMessage.target;
			activity.runOnUiThread(new BitmapUpdater(this, bitmap, imageView));
		}
	}

	/**
	 * 供结果Handler调用，显示活动详情
	 */
	static void showActivityFromHandler(ActivityInfoPage activityInfoPage,
			ActivityInfoData activityData2) {
		// Package-level static entry that lets ActivityInfoHandler reach the private showActivity.
		activityInfoPage.showActivity(activityData2);
	}
}
