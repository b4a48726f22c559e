/*
 * Shows one course, identified by the "id" intent extra, and lets the user order it. onCreate runs
 * initViews, initListeners and initData, then loadCourseDetail posts the id with a loading
 * indicator. bindCourseInfo fills the header, the discount and red-packet banners and the picture
 * pager from a CourseDetailData, and bindPurchaseButtons sets up the bottom bar.
 * showPlaceOrderPopup builds a full-screen order popup from PlaceOrderData and stores
 * placeOrderData, placeOrderRequest and orderView, which updatePlaceOrderPrice then reads, so the
 * popup must be built before any price update.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.course.CourseDetailData;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.common.GlobalData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.placeorder.PlaceOrderRequest;
import com.fenvatix.net.url.ActionUrls;
import com.fenvatix.net.url.CourseUrls;
import com.fenvatix.net.url.EventUrls;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.fragment.CoursePictureFragment;
import com.fenvatix.newframe.fragment.base.BaseTabFragment;
import com.fenvatix.newframe.fragment.course.CourseCommentFragment;
import com.fenvatix.newframe.fragment.course.CourseInfoFragment;
import com.fenvatix.newframe.fragment.course.CourseIntroFragment;
import com.fenvatix.newframe.http.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.ui.Specil.CirclePageIndicator;
import com.fenvatix.newframe.view.StickyNavLayout;
import com.fenvatix.newframe.view.TabPageIndicator;
import com.fenvatix.ui.MyView.MyImageView2;
import com.lidroid.xutils.http.client.HttpRequest;
import com.drasaVel.user.UserInfo;
import com.drasaVel.user.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class CourseDetailActivity extends BaseFragmentActivity {

	TabPageIndicator tabIndicator;
	CirclePageIndicator circleIndicator;
	private ViewPager summaryViewPager;
	private RelativeLayout stationLayout;
	private RelativeLayout institutionLayout;
	private RelativeLayout originPriceLayout;
	private ViewPager introViewPager;

	private TextView consultText;
	private TextView browserText;
	private TextView activityNameText;
	private TextView companyNameText;
	private TextView locationText;
	private TextView priceText;
	private TextView originPriceText;
	private TextView stockText;
	private LinearLayout bottomBar;
	private LinearLayout redpaperLayout;
	private TextView redpaperText;
	StickyNavLayout stickyNavLayout;
	ImageView recommendImage;
	private FragmentPagerAdapter pagerAdapter;
	private FragmentPagerAdapter introPagerAdapter;

	/**
	 * Tab captions in pager order; pageFragments is sized from this array and filled in initData
	 * at the same indices.
	 */
	String[] tabTitles = { "基本信息", "课程介绍", "课程评价" };
	BaseTabFragment[] pageFragments = new BaseTabFragment[tabTitles.length];
	/**
	 * Stays null until bindCourseInfo finds at least one picture, then holds one fragment per
	 * picture in the same order.
	 */
	CoursePictureFragment[] itemViews = null;
	String courseId;

	CourseDetailData courseData;
	/**
	 * The popup, its data, request and view are all set together in showPlaceOrderPopup.
	 */
	PopupWindow orderPopup;
	private PlaceOrderData placeOrderData;
	PlaceOrderRequest placeOrderRequest;
	private View orderView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: initListeners and initData use the views that initViews looks up, and
		// initData sets courseId before loadCourseDetail sends it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursedetail);
		MobclickAgent.onEvent(this, "ClassDetails");
		initViews();
		initListeners();
		initData();
		loadCourseDetail();
	}

	/**
	 * Empty body with no super call, so nothing is written into the bundle for this activity,
	 * including fragment state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * 初始化控件
	 */
	protected void initViews() {
		setTitleText("课程详情");
		stickyNavLayout = (StickyNavLayout) findViewById(R.id.navlayout);
		summaryViewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
		// With three tabs, a limit of two keeps every page alive whichever tab is current.
		summaryViewPager.setOffscreenPageLimit(2);
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		circleIndicator = (CirclePageIndicator) findViewById(R.id.circle_indicator);
		stationLayout = (RelativeLayout) findViewById(R.id.rl_station);
		originPriceLayout = (RelativeLayout) findViewById(R.id.rl_origin_price);
		introViewPager = (ViewPager) findViewById(R.id.viewpager);
		introViewPager.setOffscreenPageLimit(2);

		consultText = (TextView) findViewById(R.id.tv_consult);
		browserText = (TextView) findViewById(R.id.tv_browser);
		activityNameText = (TextView) findViewById(R.id.tv_activity_name);
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		locationText = (TextView) findViewById(R.id.tv_location);
		priceText = (TextView) findViewById(R.id.tv_price);
		originPriceText = (TextView) findViewById(R.id.tv_origin_price);
		stockText = (TextView) findViewById(R.id.tv_stock);
		redpaperText = (TextView) findViewById(R.id.tv_redpaper);
		recommendImage = (ImageView) findViewById(R.id.tv_recommend);
		institutionLayout = (RelativeLayout) findViewById(R.id.rl_instition);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		redpaperLayout = (LinearLayout) findViewById(R.id.ll_redpaper);
	}

	private void bindCourseInfo(CourseDetailData courseDetailData) {
		// Only the flag value "1" shows the discount banner; any other value, null included, hides
		// it.
		if ("1".equals(courseDetailData.course.discountFlag)) {
			findViewById(R.id.ji_discount_layout).setVisibility(View.VISIBLE);
			// The discount value is divided by 10 and shown with one decimal, so "85" becomes 8.5.
			// Float.parseFloat throws if the string is not a number.
			DecimalFormat fnum = new DecimalFormat("0.0");
			((TextView) (findViewById(R.id.ji_discount_textview)))
					.setText(Html
							.fromHtml("<i><font color=\"#fff441\">购买即享 </font><font color=\"#ffffff\">"
									+ fnum.format(Float.parseFloat(courseDetailData.course.discount) / 10)
									+ "</font><font color=\"#fff441\"> 折优惠</font></i>"));
			findViewById(R.id.ji_discount_layout).setOnClickListener(
					new DiscountClickListener(this));
		} else {
			findViewById(R.id.ji_discount_layout).setVisibility(View.GONE);
		}
		// 报名人数
		consultText.setText(String.format(getResources().getString(
				R.string.course_detail_tv_course_signup_num),
				courseDetailData.course.signupNum));
		// 浏览人数
		browserText
				.setText(String.format(
						getResources().getString(
								R.string.course_detail_tv_course_browse_num),
						courseDetailData.course.browseNum));
		// 课程活动名称
		activityNameText.setText(courseDetailData.course.name);
		// 所属机构名
		companyNameText.setText(courseDetailData.organization.name);
		// 课程地址
		locationText.setText(courseDetailData.organization.location.address);
		// 现价
		priceText.setText("￥" + courseDetailData.course.price);
		// 原价
		originPriceText.setText("原价:￥" + courseDetailData.course.originalPrice);
		// When the current and original price match, the original-price row is hidden. An empty
		// price is treated as "0", and a zero price is replaced by a call-for-price text. For
		// example, price "0" with original "0" shows that text. A zero price that differs from the
		// original is still shown as "￥0".
		if (courseDetailData.course.price.equals(courseDetailData.course.originalPrice)) {
			originPriceLayout.setVisibility(View.GONE);
			String priceString = TextUtils.isEmpty(courseDetailData.course.price) ? "0"
					: courseDetailData.course.price;
			float price = Float.valueOf(priceString);
			if (price == 0){
				priceText.setText("来电询价");
			}
		}
		// 剩余名额
		stockText.setText(courseDetailData.course.stock);

		// 活动红包
		if (courseDetailData.redPacket != null && courseDetailData.redPacket.type != null) {
			if (courseDetailData.redPacket.type.equals("2"))
				redpaperText.setText(Html
					.fromHtml("<i>领红包，下单立享<font color=\"#fedf33\">" + courseDetailData.redPacket.getDiscount() + "</font>折</i>"));
			else
				redpaperText.setText(Html
						.fromHtml("<i>领红包，下单立减<font color=\"#fedf33\">" + courseDetailData.redPacket.amount + "</font>元</i>"));
		} else {
			redpaperLayout.setVisibility(View.GONE);
		}

		// 推荐入口
		if (courseDetailData.recommend != null) {
			recommendImage.setVisibility(View.VISIBLE);
			// The image callback and click listener both get this activity; the listener also gets
			// the full detail data.
			imageLoader.display(recommendImage,
					courseDetailData.recommend.imageUrl,
					new RecommendImageCallback(this));
			recommendImage.setOnClickListener(new RecommendClickListener(this, courseDetailData));
		} else {
			recommendImage.setVisibility(View.GONE);
		}

		// setupIntroPager runs only after itemViews is filled. The repeated check in the else
		// branch always holds, so an empty or missing picture list always hides the picture area.
		if (courseDetailData.course.pictures != null
				&& courseDetailData.course.pictures.length != 0) {
			itemViews = new CoursePictureFragment[courseDetailData.course.pictures.length];
			int count = itemViews.length;
			for (int i = 0; i < count; i++) {
				itemViews[i] = new CoursePictureFragment(
						courseDetailData.course.pictures[i]);
			}
			setupIntroPager();
		} else {
			if (courseDetailData.course.pictures == null
					|| courseDetailData.course.pictures.length == 0) {
				stationLayout.setVisibility(View.GONE);
			}
		}
		// Called after all visibility changes so the sticky layout can measure the new header
		// height.
		stickyNavLayout.refresh();
	}

	/**
	 * 初始化事件监听
	 */
	protected void initListeners() {
		institutionLayout.setOnClickListener(new InstitutionClickListener(this));
		setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
		setRightButton(R.layout.fh41_sharebutton, new ShareClickListener(this));
		redpaperText.setOnClickListener(new RedPaperClickListener(this));
		// Page-change listeners go on the indicators, not the pagers, since setViewPager hands
		// each pager to its indicator.
		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(this));
		circleIndicator.setOnPageChangeListener(new PicturePageChangeListener(this));
	}

	/**
	 * Posts the course id with type "courses" to the event URL. It sends the same parameters as
	 * submitCourseAction but shows no dialog.
	 */
	final void submitCourseEvent(){
		ApiRequest params = new ApiRequest();
		params.put("event_id", courseId);
		params.put("type", "courses");
		params.send(HttpRequest.HttpMethod.POST, EventUrls.getCourseEventUrl(), new CourseEventCallback(this));
	}
	
	/**
	 * 初始化数据
	 */
	protected void initData() {
		courseId = getIntent().getStringExtra("id");
		// User type "3" hides the purchase bar. With no logged-in user, or any other type, the bar
		// stays visible.
		UserInfo user = UserManager.getCurrentUser();
		if (user != null) {
			if ("3".equals(user.getType())) {
				bottomBar.setVisibility(View.GONE);
			}
		}
		// Keeps the picture area at a 640:455 aspect. Integer maths truncates, so a 1080 px width
		// gives a height of 1080*455/640 = 767.
		LinearLayout.LayoutParams stationLayoutParams = new LinearLayout.LayoutParams(
				screenWidth, screenWidth * 455 / 640);
		stationLayout.setLayoutParams(stationLayoutParams);
		// Fragments go in the same order as tabTitles, and they must exist before the adapter is
		// created and attached.
		pageFragments[0] = new CourseInfoFragment();
		pageFragments[1] = new CourseIntroFragment();
		pageFragments[2] = new CourseCommentFragment();
		pagerAdapter = new SummaryPagerAdapter(this, getSupportFragmentManager());
		summaryViewPager.setAdapter(pagerAdapter);
		summaryViewPager.setCurrentItem(0);
		// The indicator is bound only after the pager has its adapter, so it can read the page
		// count.
		tabIndicator.setViewPager(summaryViewPager);
	}

	/**
	 * Rebuilds the picture adapter on each call and resets to the first picture before binding the
	 * dot indicator.
	 */
	private void setupIntroPager() {
		introPagerAdapter = new PicturePagerAdapter(this, getSupportFragmentManager());
		introViewPager.setAdapter(introPagerAdapter);
		introViewPager.setCurrentItem(0);
		circleIndicator.setViewPager(introViewPager);
	}

	@Override
	protected void loadCourseDetail() {
		// The loading indicator is shown before the request is sent. The activity is passed to the
		// callback.
		showLoading();
		ApiRequest params = new ApiRequest();
		params.put("id", courseId);
		params.send(HttpRequest.HttpMethod.POST, CourseUrls.getCourseDetailUrl(),
				new CourseDetailCallback(this));
	}

	/**
	 * submit course action
	 */
	final void submitCourseAction(){
		// The dialog is shown before the request and handed to CourseActionCallback together with
		// the activity.
		LoadingDialog progressDialog = new LoadingDialog(this,
				R.style.MyDialogStyle);
		progressDialog.show();
		ApiRequest params = new ApiRequest();
		params.put("event_id", courseId);
		params.put("type", "courses");
		params.send(HttpRequest.HttpMethod.POST, ActionUrls.getCourseActionUrl(), new CourseActionCallback(this, progressDialog));
	}
	
	/**
	 * 底部报名栏绑定
	 * 
	 * @param courseDetailData
	 */
	private void bindPurchaseButtons(final CourseDetailData courseDetailData) {
		// Captured as finals so the listeners created below can use them after this method
		// returns.
		final String courseUrl = courseDetailData.course.url;
		final String companyName = courseDetailData.organization.name;
		Button registerButton = (Button) findViewById(R.id.btn_course_purchase);
		ImageView xizunTelButton = (ImageView) findViewById(R.id.szjj_xizun_tel);
		ImageView sixinButton = (ImageView) findViewById(R.id.szjj_sixin);
		ImageView shoucangButton = (ImageView) findViewById(R.id.szjj_shoucang);

		// canBuy false greys out and disables the button with its text unchanged. A stock of "0"
		// or an empty stock disables it and shows a sold-out label. Only otherwise does the button
		// get a purchase listener.
		if (!courseDetailData.course.canBuy) {
			registerButton.setBackgroundColor(Color.GRAY);
			registerButton.setEnabled(false);
		} else {
			if (courseDetailData.course.stock.equals("0")
					|| TextUtils.isEmpty(courseDetailData.course.stock)) {
				registerButton.setBackgroundColor(Color.GRAY);
				registerButton.setEnabled(false);
				registerButton.setText("售罄");
			} else {
				registerButton.setClickable(true);
				registerButton.setOnClickListener(new PurchaseClickListener(this));
			}
		}
		// Phone and message buttons get listeners whatever the purchase state, so they work even
		// when buying is disabled.
		xizunTelButton.setOnClickListener(new TelClickListener(this, courseDetailData));
		sixinButton.setOnClickListener(new MessageClickListener(this, companyName, courseUrl, courseDetailData));
		// Picks the filled or outline icon from isCollected. The button itself is passed to the
		// listener along with the data.
		if (courseDetailData.course.isCollected) {
			shoucangButton.setImageResource(R.drawable.iv_shoucanged);
		} else {
			shoucangButton.setImageResource(R.drawable.iv_shoucang);
		}
		shoucangButton.setOnClickListener(new CollectClickListener(this, courseDetailData, shoucangButton));
	}

	public void showPlaceOrderPopup(View parentView ,Context context,PlaceOrderData data) {
		// Null data or null itemInfo makes the call do nothing. An empty or zero canBuyNum shows a
		// max-purchase toast instead of the popup. Integer.parseInt throws on a non-numeric value.
		if (data != null && data.itemInfo != null) {
			if (!TextUtils.isEmpty(data.itemInfo.canBuyNum) 
					&& Integer.parseInt(data.itemInfo.canBuyNum) != 0){
				placeOrderData = data;
				if (placeOrderRequest == null){
					placeOrderRequest = new PlaceOrderRequest();
				}
				// A new request is created on each call, so type and price from an earlier popup
				// don't carry over.
				placeOrderRequest = new PlaceOrderRequest();
				orderView = getLayoutInflater().inflate(R.layout.fh52_courses_place_order_pre_layout, null);
				orderView.findViewById(R.id.up_layout).setOnClickListener(new OrderHeaderClickListener(this));
				String remainText = String.format(getString(R.string.fh51_teacher_remain_course_text),placeOrderData.itemInfo.remainNum);
				((TextView)orderView.findViewById(R.id.placeorder_course_remain_textview)).setText(remainText);
				((TextView)orderView.findViewById(R.id.close_textview)).setOnClickListener(new OrderCloseClickListener(this));
				MyImageView2 imageView = (MyImageView2) orderView.findViewById(R.id.head_image);

				// The header image is the organization's first image from courseData, so the
				// course detail must already be bound and hold at least one image.
				imageLoader.display(imageView, (String) courseData.organization.getImages().get(0), new HeadImageCallback(this,imageView));
				((TextView)orderView.findViewById(R.id.title_textview)).setText(placeOrderData.itemInfo.title);
				// Type defaults to "0". With tryFlag "1" the trial option is shown and a listener
				// watches the radio group. Otherwise the trial option is hidden and the general
				// option is checked.
				placeOrderRequest.type = "0" ;	
				if ("1".equals(placeOrderData.itemInfo.tryFlag)){
					((RadioButton)orderView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.VISIBLE);
					((RadioGroup)orderView.findViewById(R.id.placeorder_course_radiogroup)).setOnCheckedChangeListener(new CourseTypeCheckedListener(this));
				} else {
					((RadioButton)orderView.findViewById(R.id.try_course_radiobutton)).setVisibility(View.GONE);
					((RadioButton)orderView.findViewById(R.id.general_course_radiobutton)).setChecked(true);
					placeOrderRequest.type = "0" ;	
				}
				Button btnButton = (Button) orderView.findViewById(R.id.btn_course_purchase);
				btnButton.setOnClickListener(new OrderPurchaseClickListener(this));
				// The popup always opens with the general price, even when a trial option is
				// offered.
				updatePlaceOrderPrice("general");
				orderView.setFocusable(true);
				orderView.setFocusableInTouchMode(true);

				// Full-screen and focusable, over a half-transparent black backdrop. Outside
				// touches are enabled, and key events go to orderView's own listener.
				orderPopup = new PopupWindow(orderView,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
				orderPopup.setFocusable(true);
				ColorDrawable dw = new ColorDrawable(Color.parseColor("#80000000"));
				orderPopup.setBackgroundDrawable(dw);
				// 设置弹出窗体外部可点击
				orderPopup.setOutsideTouchable(true);
				orderView.setOnKeyListener(new OrderKeyListener(this));
				// The y offset is the negative height of parentView, from its top-left without
				// gravity.
				orderPopup.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, -parentView.getHeight());
				orderPopup.update();
			}else{
				R.string maxBuyMessage = GlobalData.maxBuyMessage;
				ToastUtil.show(this,R.string.fh53_reach_course_max_buy_number_toast1);
			}
		}
	}
	
	
	/**
	 * "try" shows 0.00 and sets the request price to "0". "general" shows placeOrderData's price
	 * without touching the request price. Any other value changes nothing. This reads orderView
	 * and placeOrderData, so showPlaceOrderPopup must have set them first.
	 */
	final void updatePlaceOrderPrice(String type){
		if ("try".equals(type)){
			((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
			((TextView)orderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
			placeOrderRequest.price = "0" ;	
		} else if ("general".equals(type)){
			if (placeOrderData.itemInfo != null){
				Log.i(TAG, "data.itemInfo.price = "+placeOrderData.itemInfo.price);
				Log.i(TAG, "data.itemInfo.price String = "+placeOrderData.itemInfo.price);
				Log.i(TAG, "String.valueOf(data.itemInfo.price).split('.').length = "+String.valueOf(placeOrderData.itemInfo.price).split
						("\\.").length);
				// Splits the price on a literal dot, so "128.50" shows "128" and "50". A price
				// without a dot fills only the integer view and leaves the fraction view's text as
				// it was.
				if (String.valueOf(placeOrderData.itemInfo.price).split("\\.").length > 1){
					Log.i(TAG, "afsdgsabdfsgsasgasagasdfasfa = "+String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[0]);
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(placeOrderData.itemInfo.price).split("\\.")[1]);
				} else {
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(placeOrderData.itemInfo.price);
				}	
			} else {
				((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
				((TextView)orderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");				
			}
		}
	}
}
