/*
 * Shows a teacher's profile in a pull-to-refresh scroll view, with a footer of purchase, chat,
 * message and collect controls pinned to the bottom. loadData starts a request, and
 * TeacherInfoHandler receives the reply. The handler calls bindTeacherInfo or bindTeacherDetail to
 * fill the views and attach child fragments, or showPlaceOrderDialog to open the purchase popup.
 * The popup keeps its data, view and request object in package-private fields that the helper
 * listeners and updatePriceDisplay read and change, so updatePriceDisplay may run only after a
 * popup has been built. Certificate icons load through the activity's image controller, and their
 * bitmaps come back through updataMessage.
 */
package com.velbeVex.EditTeacherInfo;

import android.support.v4.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.NewTeacher.ShowTeacherInfoData;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.baseData.data.CertifiedData;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.ChooseTimeCardFragment;
import com.fenvatix.module.common.JiajiaoInfoHeadFragment;
import com.fenvatix.moduleInstitution.CourseTraderAdapter;
import com.fenvatix.moduleInstitution.InstitutionHonorsFragment;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.MyView.MyImageView2;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.dradatro.BaseScrollViewFragment;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * Implements MessageListener so that bitmaps requested in loadHeadImage come back through
 * updataMessage.
 */
public class TeacherInfoFragment extends BaseScrollViewFragment implements MessageListener {

	/**
	 * Set by bindTeacherInfo and read by showPlaceOrderDialog for the head image, so the order
	 * popup needs an earlier bindTeacherInfo.
	 */
	TeacherDetailInfo teacherInfo;
	private ShowTeacherInfoData teacherDetail;
	private JiajiaoInfoHeadFragment headFragment;
	private ChooseTimeCardFragment timeFragment;

	private TeacherInfoValueFragment groupFragment;
	private InstitutionHonorsFragment honorFragment;
	private TeacherInfoHelper netHelper;
	/**
	 * Holds the latest request handle; loadData and recordCallPhone overwrite it, and cancelJobs
	 * cancels and clears it.
	 */
	NetTask currentRequest;

	/**
	 * cancelJobs stops this job when it is non-null but keeps the reference.
	 */
	MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * Recomputed on each bindHonorList call, and false unless the teacher's userInfo says
	 * otherwise.
	 */
	boolean honorEnabled;

	private View infoView;
	private View footerView;

	/**
	 * placeOrderInfo, placeOrderView, orderPopup and placeOrderRequest are replaced on each
	 * successful showPlaceOrderDialog call, and the popup listeners and updatePriceDisplay read
	 * them.
	 */
	PlaceOrderData placeOrderInfo;
	View placeOrderView;
	PopupWindow orderPopup;
	PayNetResponse.OrderRequest placeOrderRequest;
	PayNetResponse netRequest;

	/**
	 * When this is null or empty, loadData fetches the show-info data instead of a specific
	 * teacher.
	 */
	String teacherId;
	/**
	 * User id of the teacher, taken from teacherInfo.userInfo in bindTeacherInfo.
	 */
	String chatTargetId;

	/**
	 * Stores the id under the "teacherId" argument key, which onCreate reads back; fragment
	 * arguments survive re-creation of the fragment.
	 */
	public static TeacherInfoFragment newInstance(String id) {
		TeacherInfoFragment fragment = new TeacherInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("teacherId", id);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		netHelper = new TeacherInfoHelper(activity);
		MobclickAgent.onEvent(activity, "TeacherDetails");

		Bundle bundle = getArguments();
		// With no arguments, teacherId stays null.
		if (bundle != null) {
			teacherId = bundle.getString("teacherId");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		PullToRefreshScrollView scrollView = getRefreshView();
		// With attachToRoot true, inflate returns the scroll view itself, so infoView is the
		// refresh view and every later findViewById searches all of its content.
		infoView = (View) activity.getLayoutInflater().inflate(
				R.layout.fh30_layout_jiajiao_teacher_info, scrollView, true);

		ViewGroup container = getContainer();
		// Inflated without attaching, then added to the container aligned to the parent's bottom
		// so it stays pinned below the scrolling content; it stays hidden until a bind shows it.
		this.footerView = activity.getLayoutInflater().inflate(
				R.layout.fh40_activity_info_footer_button_view_layout, container,
				false);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		container.addView(footerView, lp);
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Binds the show-info reply: it toggles the placeholder texts from abilityNoResultDesc, then
	 * passes d.teacherDetail.teacherInfo to bindCourseInfo.
	 */
	void bindTeacherDetail(ShowTeacherInfoData d) {
		if (activity.isDestroy()) {
			return;
		}
		LoginInfo info = RequestSigner.getLoginInfo();
		// On this path, only logged-in users whose role is neither "2" nor "3" get the footer.
		if (info != null && !"2".equals(info.getUserRole())
				&& !"3".equals(info.getUserRole())) {
			footerView.setVisibility(View.VISIBLE);
		}
		showRefreshView();
		this.teacherDetail = d;

		TextView abText = (TextView) infoView
				.findViewById(R.id.fh40_ability_noresult_desc);
		if (TextUtils.isEmpty(d.abilityNoResultDesc)) {
			abText.setVisibility(View.GONE);
		} else {
			abText.setVisibility(View.VISIBLE);
			abText.setText(d.abilityNoResultDesc);
		}

		TextView timeText = (TextView) infoView.findViewById(R.id.fh40_time_noresult_desc);
		TextView introduceText = (TextView) infoView
				.findViewById(R.id.fh40_introduce_noresult_desc);
		// abilityNoResultDesc also drives the time and introduce placeholders; when it is empty,
		// the introduction group shows in their place.
		if (TextUtils.isEmpty(d.abilityNoResultDesc)) {
			timeText.setVisibility(View.GONE);
			introduceText.setVisibility(View.GONE);
			infoView.findViewById(R.id.fh30_teacher_introduce_group).setVisibility(
					View.VISIBLE);
		} else {
			timeText.setVisibility(View.VISIBLE);
			timeText.setText(d.abilityNoResultDesc);
			introduceText.setVisibility(View.VISIBLE);
			introduceText.setText(d.abilityNoResultDesc);
			infoView.findViewById(R.id.fh30_teacher_introduce_group).setVisibility(
					View.GONE);
		}

		// Runs after abText's visibility is set, because bindCourseInfo skips all binding while
		// that text is shown.
		bindCourseInfo(d.teacherDetail.teacherInfo);
		// Whatever the role check above set, this path ends with the footer hidden.
		this.footerView.setVisibility(View.GONE);
	}

	/**
	 * Binds the full teacher reply; a null info or a destroyed activity does nothing.
	 * teacherInfo.userInfo must be non-null, and creditRate and traderateTotal must parse as
	 * numbers, or a NumberFormatException is thrown.
	 */
	void bindTeacherInfo(TeacherDetailInfo info) {
		if (info == null || activity.isDestroy()) {
			return;
		}
		footerView.setVisibility(View.VISIBLE);
		showRefreshView();
		teacherInfo = info;

		chatTargetId = info.teacherInfo.userInfo.id;

		FragmentTransaction ft = activity
				.getSupportFragmentManager().beginTransaction();
		// Child fragments are added only on the first bind; later binds reuse the same instance
		// and just pass it new data.
		if (headFragment == null) {
			headFragment = JiajiaoInfoHeadFragment.newInstance();
			ft.add(R.id.fh30_teacher_content_head, headFragment);
			ft.commit();
		}
		headFragment.setData(info.teacherInfo, "teacher");

		String times = null;
		if (info != null && !TextUtils.isEmpty(info.teacherInfo.teachTime)) {
			times = info.teacherInfo.teachTime;
		}

		// With no teaching times nothing changes here, so the time placeholder keeps its earlier
		// visibility.
		if (!TextUtils.isEmpty(times)) {
			if (timeFragment == null) {
				ft = activity
						.getSupportFragmentManager().beginTransaction();
				timeFragment = ChooseTimeCardFragment.newInstance(false, times);
				ft.add(R.id.fh30_teacher_timefragment, timeFragment);
				ft.commit();
			} else {
				timeFragment.setTimes(times);
			}
			infoView.findViewById(R.id.fh40_time_noresult_desc)
					.setVisibility(View.GONE);
		}

		Button btnPurchase = (Button) footerView.findViewById(R.id.btn_course_purchase);
		// Purchase is enabled only when paid is "1" and inventoryNum is neither null, empty nor
		// "0". Otherwise the button is greyed and unclickable, and in the zero-inventory case its
		// label is replaced too.
		if ("1".equals(info.teacherInfo.paid)) {
			if (info.teacherInfo.inventoryNum == null
					|| "".equals(info.teacherInfo.inventoryNum)
					|| "0".equals(info.teacherInfo.inventoryNum)) {
				btnPurchase.setText("售罄");
				btnPurchase.setClickable(false);
				btnPurchase.setBackgroundColor(Color.GRAY);
			} else {
				btnPurchase.setOnClickListener(new StartBackgroundJobClickListener(
						this, info));
			}
		} else {
			btnPurchase.setClickable(false);
			btnPurchase.setBackgroundColor(Color.GRAY);
		}

		ImageView chat = (ImageView) footerView.findViewById(R.id.szjj_xizun_tel);
		ImageView msg = (ImageView) footerView.findViewById(R.id.szjj_sixin);
		ImageView collect = (ImageView) footerView.findViewById(R.id.szjj_shoucang);
		chat.setOnClickListener(new ChatClickListener(this, info));
		msg.setOnClickListener(new SendMessageClickListener(this, info));
		// Both the selected state and the last CollectionLifeCycle argument mirror the collected
		// flag.
		if (info.teacherInfo.collected) {
			collect.setSelected(true);
			new CollectionLifeCycle(activity, collect, "teacher",
					info.teacherInfo.teacherId, true);
		} else {
			collect.setSelected(false);
			new CollectionLifeCycle(activity, collect, "teacher",
					info.teacherInfo.teacherId, false);
		}

		// A non-empty broadcast only sets the text; the container's visibility is left as it was.
		if (TextUtils.isEmpty(info.teacherInfo.broadcast)) {
			infoView.findViewById(R.id.ll_teacher_detail_broadcast).setVisibility(
					View.GONE);
		} else {
			((TextView) infoView.findViewById(R.id.tv_teacher_detail_broadcast))
					.setText(info.teacherInfo.broadcast);
		}

		View ll = infoView
				.findViewById(R.id.fh40_is_examine_linearLayout);
		if (info.teacherInfo.verified) {
			ll.setVisibility(View.VISIBLE);
			TextView txt = (TextView) ll.findViewById(R.id.fh40_teacher_examine_txt);
			txt.setText(info.teacherInfo.verifyText);
		} else {
			ll.setVisibility(View.GONE);
		}

		if ("1".equals(info.teacherInfo.certified)) {
			infoView.findViewById(R.id.fh40_is_authentication_linearLayout)
					.setVisibility(View.VISIBLE);
		} else {
			infoView.findViewById(R.id.fh40_is_authentication_linearLayout)
					.setVisibility(View.GONE);
		}

		View pass = infoView
				.findViewById(R.id.fh30_is_certified_linearLayout);
		pass.setVisibility(View.GONE);
		LinearLayout lm = (LinearLayout) pass;

		// no_pass is true for a null or empty certificate list, which keeps the row hidden.
		boolean no_pass = false;
		if (info.teacherInfo.userInfo.certifiedList == null
				|| info.teacherInfo.userInfo.certifiedList.size() < 1) {
			no_pass = true;
		}

		// Clearing first keeps repeated binds from stacking duplicate icons.
		lm.removeAllViews();
		if (no_pass) {
			lm.setVisibility(View.GONE);
		} else {
			// s is 3 dp converted to pixels and used as right padding between icons; null list
			// entries are skipped.
			int s = DensityUtil.dip2px(3.0F, activity);
			pass.setVisibility(View.VISIBLE);

			for (int i = 0; i < info.teacherInfo.userInfo.certifiedList.size(); i++) {
				CertifiedData d = info.teacherInfo.userInfo.certifiedList.get(i);
				if (d != null) {
					ImageView img = new MyImageView(activity);
					img.setPadding(0, 0, s, 0);
					lm.addView(img);
					loadHeadImage(d.icon, img);
				}
			}
		}

		bindCourseInfo(info.teacherInfo);

		RatingBar rate = (RatingBar) infoView.findViewById(R.id.rtb_szjj_course_trade_rate);
		TextView txt = (TextView) infoView.findViewById(R.id.tv_institution_trade_num);
		MyListView listView = (MyListView) infoView
				.findViewById(R.id.lv_institution_trade_listview);
		Button addButton = (Button) infoView
				.findViewById(R.id.btn_institution_trade_add);
		Button moreButton = (Button) infoView
				.findViewById(R.id.btn_institution_trade_more);

		// parseFloat throws if creditRate is null or not numeric.
		float course_rate = Float.parseFloat(info.teacherInfo.creditRate);
		rate.setRating(course_rate);

		txt.setText(String.format(activity.getResources().getString(
				R.string.szjj_trader_count), info.traderateTotal));

		// traderateTotal decides the more button's look. A count of 0 greys it and attaches no
		// adapter; 1 to 5 fills the list and greys it; 6 or more fills the list and uses the
		// rectangle drawable. For example, 3 reviews give a filled list and a greyed button.
		if (Integer.parseInt(info.traderateTotal) < 1) {
			moreButton.setBackgroundResource(R.drawable.selector_gray);
			moreButton.setTextColor(Color.GRAY);
		}

		if (!(Integer.parseInt(info.traderateTotal) < 1)) {
			CourseTraderAdapter traderadapter = new CourseTraderAdapter(
					listView, activity);
			listView.setAdapter(traderadapter);
			traderadapter.setTraderList(info.traderates);
			if (1 <= Integer.parseInt(info.traderateTotal)
					&& Integer.parseInt(info.traderateTotal) < 6) {
				moreButton.setBackgroundResource(R.drawable.selector_gray);
				moreButton.setTextColor(Color.GRAY);
			} else if (6 <= Integer.parseInt(info.traderateTotal)) {
				moreButton
						.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
			}
		}

		// Both listeners are attached even when the more button is greyed.
		addButton.setOnClickListener(new EvaluateTeacherClickListener(this));
		moreButton.setOnClickListener(new AddTraderateClickListener(this, info));

		// layout_redpaper shows only when promotion is "1" and promotionInfo has a non-null id and
		// items; otherwise it is hidden.
		if ("1".equals(info.teacherInfo.promotion) && info != null
				&& info.promotionInfo != null
				&& info.promotionInfo.id != null && info.promotionInfo.getItems() != null) {
			footerView.findViewById(R.id.layout_redpaper)
					.setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.layout_redpaper).setOnClickListener(
					new TeacherPromotionClickListener(this, info));
		} else {
			footerView.findViewById(R.id.layout_redpaper).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Kept in currentRequest so cancelJobs can cancel it.
	 */
	final void recordCallPhone() {
		currentRequest = new CommNetResponseHelp(activity)
				.setCallPhoneEvent("teacher", teacherId, null, null);
	}

	/**
	 * Called on every handler reply; the request is cleared after cancel, so a later call finds
	 * nothing to cancel.
	 */
	final void cancelJobs() {
		if (backgroundJob != null) {
			backgroundJob.stop();
		}
		if (currentRequest != null) {
			currentRequest.cancel();
			currentRequest = null;
		}
	}

	/**
	 * Binds the course group, introduction and honors only while the ability placeholder is not
	 * shown, that is, while it or an ancestor is hidden; otherwise nothing changes.
	 */
	private void bindCourseInfo(TeacherInfo info) {
		if (!((TextView) infoView.findViewById(R.id.fh40_ability_noresult_desc)).isShown()) {
			if (groupFragment == null) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				groupFragment = TeacherInfoValueFragment.newInstance();
				groupFragment.setTeacherInfo(info);
				ft.add(R.id.fh30_teacher_content_group,
						groupFragment);
				ft.commit();
			} else {
				groupFragment.setTeacherInfo(info);
			}
			bindCourseDetails(info);
		}
	}

	private void bindCourseDetails(TeacherInfo info) {
		bindJiajiaoDesc(info);
		bindHonorList(info);
	}

	/**
	 * An empty introduction leaves the previous text in place.
	 */
	private void bindJiajiaoDesc(TeacherInfo info) {
		TextView txtJiaDes = (TextView) infoView.findViewById(R.id.fh30_jiajiao_textdes);
		if (!TextUtils.isEmpty(info.introduction)) {
			txtJiaDes.setText(info.introduction);
		}
	}

	private void bindHonorList(TeacherInfo info) {
		if (honorFragment == null) {
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			honorFragment = InstitutionHonorsFragment.newInstance();
			ft.add(R.id.fh30_honorlist_gridview, honorFragment);
			ft.commit();
		}
		// Reset first so that a teacher without userInfo never inherits the previous teacher's
		// flag.
		honorEnabled = false;
		if (info.userInfo != null) {
			honorEnabled = info.userInfo.honorEnabled;
		}
		ImageView id = (ImageView) infoView.findViewById(R.id.iv_institution_recommend_more_honor);
		id.setOnClickListener(new TeacherImageClickListener(this, info));
		honorFragment.setData("teacher", info.teacherId, honorEnabled, info.honorList);
	}

	@Override
	protected void loadData() {
		if (!hasData()) {
			showLoading();
		}
		if (TextUtils.isEmpty(teacherId)) {
			currentRequest = netHelper.fetchShowTeacherInfo(handler, null);
		} else {
			currentRequest = netHelper.fetchTeacherInfo(teacherId, handler, null);
		}
	}

	@Override
	protected boolean hasData() {
		// True only when both the teacher info and the show-info detail are stored.
		return teacherInfo != null && teacherDetail != null;
	}

	@Override
	public void onReleaseSource() {
	}

	/**
	 * Created with the fragment, before onCreate runs, so loadData can pass it to the requests.
	 */
	Handler handler = new TeacherInfoHandler(this);

	/**
	 * Empty urls are skipped; the PadMessage target carries the ImageView so that updataMessage
	 * knows which view gets the bitmap.
	 */
	private void loadHeadImage(String url, ImageView img) {
		if (!TextUtils.isEmpty(url)) {
			url = url.trim();
			PadMessage msg1 = new PadMessage();
			msg1.target = img;
			activity.getImageController().loadImage(this, msg1, url);
		}
	}

	@Override
	public void updataMessage(PadMessage message) {
		PadMessage msg = BitmapLoader.requestMessageOf(message);
		ResponseData data = BitmapLoader.extractResponse(message);
		// 3：图片数据
		if (data.code == 3 && !activity.isDestroy()) {
			Bitmap bitmap = (Bitmap) data.body;
			ImageView img = (ImageView) msg.target;
			activity.runOnUiThread(new SetBitmapRunnable(this, bitmap, img));
		}
	}

	/**
	 * Builds and shows the full-screen place-order popup. Null data or item info does nothing, and
	 * a maxBuyNum of "0" only shows a toast. A non-empty maxBuyNum must be numeric.
	 */
	public void showPlaceOrderDialog(View anchor, Context context,
			PlaceOrderData data) {
		if (data == null || data.itemInfo == null) {
			return;
		}
		if (!TextUtils.isEmpty(data.itemInfo.maxBuyNum)
				&& Integer.parseInt(data.itemInfo.maxBuyNum) == 0) {
			activity.showToast(R.string.fh53_reach_course_max_buy_number_toast1);
		} else {
			 // These fields are shared with the popup listeners and updatePriceDisplay, and each
			 // call replaces them.
			 placeOrderInfo = data;
			 placeOrderRequest = new PayNetResponse.OrderRequest();
			 placeOrderView = activity
					.getLayoutInflater().inflate(
							R.layout.fh52_teacher_place_order_pre_layout,
							null);
			placeOrderView.findViewById(R.id.up_layout).setOnClickListener(new CloseOrderPopupClickListener(this));
			MyImageView2 head_image = (MyImageView2) placeOrderView
					.findViewById(R.id.head_image);

			// Reads teacherInfo, so bindTeacherInfo must have stored it before the popup opens.
			com.lidroid.xutils.BitmapUtils loader = new com.lidroid.xutils.BitmapUtils(activity);
			loader.display(head_image, teacherInfo.teacherInfo.userInfo.headImageUrl,
					new RoundedImageLoadListener(this, head_image));
			((TextView) placeOrderView
					.findViewById(R.id.placeorder_teacher_name_textview))
					.setText(placeOrderInfo.itemInfo.name);
			// 课时单价
			((TextView) placeOrderView.findViewById(R.id.placeorder_course_unitprice_textview)).setText(
					String.format(activity.getString(R.string.fh51_teacher_unitprice_format),
							placeOrderInfo.itemInfo.price));
			((TextView) placeOrderView
					.findViewById(R.id.fh43_activity_order_home_minus))
					.setOnClickListener(quantityClickListener);
			((TextView) placeOrderView.findViewById(R.id.fh43_activity_order_home_add)).setOnClickListener(quantityClickListener);
			
			// An empty inventoryNum counts as "0", and a non-numeric value throws when parsed
			// below. The starting quantity follows from it: "25" gives "10", "4" gives "4" and "0"
			// gives "0".
			String hour = TextUtils.isEmpty(placeOrderInfo.itemInfo.inventoryNum) ? "0" : placeOrderInfo.itemInfo.inventoryNum;
			String remainText = String.format(getString(R.string.fh51_teacher_remain_course_text), hour);
			// 剩余课时
			((TextView) placeOrderView
					.findViewById(R.id.placeorder_course_remain_textview))
					.setText(remainText);
			// 默认购买数量，最多为10
			if (Integer.parseInt(hour) >= 10) {
				((TextView) placeOrderView
						.findViewById(R.id.fh43_activity_order_home_num))
						.setText("10");
			} else if (Integer.parseInt(hour) > 0
					&& Integer.parseInt(hour) < 10) {
				((TextView) placeOrderView
						.findViewById(R.id.fh43_activity_order_home_num))
						.setText(hour);
			} else {
				((TextView) placeOrderView
						.findViewById(R.id.fh43_activity_order_home_num))
						.setText("0");
			}

			( (TextView) placeOrderView.findViewById(R.id.close_textview) ).setOnClickListener(new DismissPopupClickListener(this));

			// address is "0" whichever branch runs below.
			placeOrderRequest.address = "0";
			// The trial radio button appears only when isListen is "1". Otherwise the general
			// option is checked and no change listener is attached.
			if ("1".equals(placeOrderInfo.itemInfo.isListen)) {
				((RadioButton) placeOrderView
						.findViewById(R.id.try_course_radiobutton))
						.setVisibility(View.VISIBLE);
				((RadioGroup) placeOrderView
						.findViewById(R.id.placeorder_course_radiogroup))
						.setOnCheckedChangeListener(new CourseTypeCheckedListener(this));
			} else {
				((RadioButton) placeOrderView
						.findViewById(R.id.try_course_radiobutton))
						.setVisibility(View.GONE);
				((RadioButton) placeOrderView
						.findViewById(R.id.general_course_radiobutton))
						.setChecked(true);
				placeOrderRequest.address = "0";
			}
			
			((Button) placeOrderView.findViewById(R.id.btn_course_purchase)).setOnClickListener(
					new PlaceOrderClickListener(this));
			// The initial price uses the general type with the default quantity set above.
			updatePriceDisplay("general");
			// Focusable in touch mode so the view can receive the back key for
			// BackKeyDismissListener.
			placeOrderView.setFocusable(true);
			placeOrderView.setFocusableInTouchMode(true);
			// The popup is full-screen and focusable, with a translucent dark background drawable
			// and outside touches enabled.
			orderPopup = new PopupWindow(placeOrderView,
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			orderPopup.setFocusable(true);
			ColorDrawable dw = new ColorDrawable(
					Color.parseColor("#80000000"));
			orderPopup.setBackgroundDrawable(dw);
			orderPopup.setOutsideTouchable(true);

			placeOrderView.setOnKeyListener(new BackKeyDismissListener(this));
			// Shown on the anchor's window with a y offset of minus the anchor's height; update()
			// is then called to apply the popup's current state.
			orderPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, 0,
					-anchor.getHeight());
			orderPopup.update();
		}
	}

	/**
	 * Shared by the minus and add views of every popup, and created with the fragment, so it
	 * exists before the first popup.
	 */
	private View.OnClickListener quantityClickListener = new CourseCountClickListener(this);

	/**
	 * Requires placeOrderView and placeOrderRequest from showPlaceOrderDialog. "try" shows a zero
	 * price and hides the hours row, "general" recomputes quantity and total, and any other type
	 * changes nothing.
	 */
	void updatePriceDisplay(String type) {
		if ("try".equals(type)) {
			((TextView) placeOrderView
					.findViewById(R.id.placeorder_genernl_price_integer_textview))
					.setText("0");
			((TextView) placeOrderView
					.findViewById(R.id.placeorder_genernl_price_float_textview))
					.setText("00");
			placeOrderView.findViewById(R.id.hour_layout).setVisibility(View.GONE);
			placeOrderRequest.price = "0";
		} else if ("general".equals(type)) {
			// Re-reading the quantity view normalises it through parseInt, so "07" is stored as
			// "7"; non-numeric text throws.
			placeOrderRequest.quantity = 
					""
							+ Integer
									.parseInt(((TextView) placeOrderView
											.findViewById(R.id.fh43_activity_order_home_num))
											.getText().toString());
			placeOrderView.findViewById(R.id.hour_layout).setVisibility(View.VISIBLE);

			DecimalFormat formater = new DecimalFormat();
			formater.applyPattern("0.00");
			// The total is unit price times quantity in "0.00" form. Price "45.5" with quantity 3
			// gives "136.50", which splits on '.' into "136" and "50". Without a '.', the integer
			// view shows the unit price and the fraction view is left unchanged.
			if (placeOrderInfo.itemInfo != null) {
				String price = String.valueOf(formater.format(Float
						.valueOf(placeOrderInfo.itemInfo.price).floatValue()
						* Integer.valueOf(placeOrderRequest.quantity)
								.intValue()));
				
				placeOrderRequest.price = price;
				if (String.valueOf(price).split("\\.").length > 1) {
					((TextView) placeOrderView
							.findViewById(R.id.placeorder_genernl_price_integer_textview))
							.setText(String.valueOf(price).split("\\.")[0]);
					((TextView) placeOrderView
							.findViewById(R.id.placeorder_genernl_price_float_textview))
							.setText(String.valueOf(price).split("\\.")[1]);
				} else {
					((TextView) placeOrderView
							.findViewById(R.id.placeorder_genernl_price_integer_textview))
							.setText(placeOrderInfo.itemInfo.price);
				}
			} else {
				((TextView) placeOrderView
						.findViewById(R.id.placeorder_genernl_price_integer_textview))
						.setText("0");
				((TextView) placeOrderView
						.findViewById(R.id.placeorder_genernl_price_float_textview))
						.setText("00");
			}
		}
	}

	/**
	 * The fragment's fully qualified class name as a constant string.
	 */
	final public String fragmentName11 = "com.velbeVex.EditTeacherInfo.TeacherInfoFragment";
}
