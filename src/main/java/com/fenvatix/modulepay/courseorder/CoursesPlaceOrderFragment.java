/*
 * Runs a course order confirmation page. loadData requests the order details, and ResponseHandler
 * passes them to showOrderInfo, which fills the views and calls setPromotionMode to work out
 * discount, points and total. setPromotionMode writes its results into the shared submitInfo
 * request, which the listeners in this package also read or change. The checkbox and
 * promotion-list listeners call setPromotionMode again, so the prices are recomputed from
 * orderInfo, submitInfo and selectedPromotion each time. onCreate must read submitInfo, and
 * onActivityCreated must set contentView and bottomView, before any reply arrives, since both are
 * used without null checks.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class CoursesPlaceOrderFragment extends BaseScrollViewFragment implements MessageListener {
	/**
	 * Log tag shared with ResponseHandler.
	 */
	public final String tag = "com.fenvatix.modulepay.institution" + ".CoursesPlaceOrderPage";
	/**
	 * Stores the argument under the key that onCreate reads back. onCreate casts it to
	 * PayNetResponse.OrderRequest, so the caller must pass that type.
	 */
	static public CoursesPlaceOrderFragment newInstance(Serializable info) {
		CoursesPlaceOrderFragment fragment = new CoursesPlaceOrderFragment();
		Bundle args = new Bundle();
		args.putSerializable("subMitOrderInfo", info);
		fragment.setArguments(args);
		return fragment;
	}

	PageFrame layoutHelper;
	PayNetResponse netHelper;
	/**
	 * Order request shared with the listeners and ResponseHandler. setPromotionMode writes the
	 * promotion id into productDesc, the discount rate into payChannel, the points to spend into
	 * remark and the final total into price; address "1" marks a trial course.
	 */
	PayNetResponse.OrderRequest submitInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here and created again in loadData if it is still null; the request it issues
		// reports back through handler.
		netHelper = new PayNetResponse(activity);
		// Records a Umeng analytics event each time the page is created.
		MobclickAgent.onEvent(activity, "InstitutionOlaceOrderPage");
		Bundle bundle = getArguments();
		if (bundle != null) {
			submitInfo = (PayNetResponse.OrderRequest) bundle.getSerializable("subMitOrderInfo");
			// submitInfo stays null in this case. loadData and setPromotionMode read it without
			// checks, so the page needs a non-null request.
			if (submitInfo == null)
				return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutHelper = PageFrame.create(activity, inflater, container);

		// The base fragment builds its scroll view inside the frame's content group; the frame's
		// root, not that view, is what gets returned.
		View content_view = super.onCreateView(inflater, layoutHelper.getContentGroupView(), savedInstanceState);

		layoutHelper.getContentGroupView().addView(content_view);

		return layoutHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		layoutHelper.setCenterTitleRes(ResourceIds.string.fh40_place_order_title);
		layoutHelper.setLeftButton(R.layout.fh41_backbutton, new BackClickListener2(this));
		// The slide view content holds the submit button and the total-price fields and is kept as
		// bottomView. It starts hidden, and showOrderInfo reveals it.
		layoutHelper.showSlideView(10, ResourceIds.layout.fh43_place_order_bottem_view);
		PullToRefreshScrollView scrollView = getRefreshView();
		// Inflating with attachToRoot true returns the root, so contentView is the scroll view
		// itself and its findViewById calls search the inflated layout.
		contentView = activity.getLayoutInflater().inflate(ResourceIds.layout.fh52_coursers_place_order_layout, scrollView, true);
		bottomView = layoutHelper.getSlideViewContent();
		bottomView.setVisibility(View.GONE);
		disableRefresh();
	}



	@Override
	protected boolean hasData() {
		// loadData uses this to show the full-page loading state only before the first order data
		// arrives.
		return orderInfo != null;
	}





	@Override
	public void onReleaseSource() {

	}

	/**
	 * Blocks further taps on submit, clears any earlier job and request, then starts a new
	 * background job and keeps its stop handle. ResponseHandler makes the button clickable again
	 * when a submit reply comes back.
	 */
	final void hideRefreshView() {
		((Button) bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(false);
		startLoadingAnimation();
		stopJob = MyBaseUtils.startBackgroundJob(activity, new BackgroundJobProvider(this));
	}

	/**
	 * Stops the running background job, if any, and cancels and forgets the pending request.
	 * loadData calls this before each request, and ResponseHandler calls it on each reply.
	 */
	final void startLoadingAnimation() {
		if (stopJob != null) {
			stopJob.stop();
		}
		if (requestHandle != null) {
			requestHandle.cancel();
			requestHandle = null;
		}
	}

	View bottomView;
	private View contentView;
	NetTask requestHandle;
	/**
	 * Bound to the looper of the thread that constructs the fragment; ResponseHandler dispatches
	 * each reply by arg2 and what.
	 */
	Handler handler = new ResponseHandler(this);
	/**
	 * Last order data passed to showOrderInfo. It is null until the first load, and hasData checks
	 * it.
	 */
	PlaceOrderData orderInfo;
	private PlaceOrderPromotionInfoData promotionInfo;
	/**
	 * Promotion picked from the dropdown. setPromotionMode defaults it to the first list item and
	 * keeps it across recomputes, and PromotionItemClickListener replaces it.
	 */
	PlaceOrderPromotionInfoData selectedPromotion;
	/**
	 * Promotion used in the price math: the type "2" entry built from jiDiscountRate when
	 * hasDiscount is set, otherwise selectedPromotion, which may be null.
	 */
	private PlaceOrderPromotionInfoData currentPromotion;

	@Override
	public void updataMessage(PadMessage padMessage) {


	}



	/**
	 * Called by ResponseHandler with the loaded order data. Fills the fixed parts of the page,
	 * wires the listeners, then hands the price work to setPromotionMode according to the course
	 * type.
	 */
	void showOrderInfo(PlaceOrderData orderData) {
		// A reply can arrive after the activity is gone; nothing is touched in that case.
		if (activity.isDestroy())
			return;

		showRefreshView();
		layoutHelper.showContentOnly();
		bottomView.setVisibility(View.VISIBLE);
		// Stored before the null check, so a null reply clears hasData and still shows the bottom
		// bar, with no content filled.
		this.orderInfo = orderData;

		if (orderInfo != null) {

			// 课程名称
			((TextView) contentView.findViewById(R.id.placeorder_institution_name_textview)).setText(orderInfo.itemInfo.name);
			((TextView) contentView.findViewById(R.id.placeorder_course_name_textview)).setText(orderInfo.itemInfo.name);

			// 课程类型
			String courseType = "1".equals(submitInfo.address) ? activity.getString(R.string.fh52_try_courses) : activity
					.getString(R.string.fh52_general_courses);
			((TextView) contentView.findViewById(R.id.placeorder_course_type_textview)).setText(courseType);
			((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setOnCheckedChangeListener(new IntegralCheckedListener(this));

			// 单课限购次数
			if ("0".equals(orderInfo.itemInfo.limitBuy)) {
				((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.GONE);
			} else {
				((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.VISIBLE);
				// Shown only when limitBuy is not "0"; maxBuyNum fills the format string.
				String maxbuyTitle = String.format(getResources().getString(ResourceIds.string.fh53_reach_course_max_buy_number_toast3),
						orderInfo.itemInfo.maxBuyNum);
				((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setText(maxbuyTitle);
			}


			// 留言
			EditText message = ((EditText) contentView.findViewById(R.id.leave_message_edittext));

			// 邀请码
			EditText InvitationCode = (EditText) contentView.findViewById(R.id.invitation_code_textview);

			InvitationCode.setOnFocusChangeListener(new InvitationFocusListener(this));


			contentView.findViewById(R.id.invitation_code_layout).setFocusable(true);
			// The layout is made focusable and takes focus, so the invitation code field does not
			// start out focused.
			contentView.findViewById(R.id.invitation_code_layout).requestFocus();

			// 集分优惠

			if (orderInfo.jiDiscountRate != null && Integer.parseInt(orderInfo.jiDiscountRate) > 0) {
				// jiDiscountRate must be an integer string, or parseInt throws. A positive rate
				// turns on the discount choice and sets hasDiscount, which setPromotionMode reads.
				hasDiscount = true;
				contentView.findViewById(R.id.ji_discount_layout).setVisibility(View.VISIBLE);
				Button ji = (Button) contentView.findViewById(R.id.ji_discount_button);
				Button promotion = (Button) contentView.findViewById(R.id.promotion_button);

				// The discount button starts with the checked look and the promotion button with
				// the unchecked one.
				ji.setBackgroundResource(R.drawable.placeorder_course_radio_checked);
				promotion.setBackgroundResource(R.drawable.placeorder_course_radio_unchecked);
				DecimalFormat df2 = new DecimalFormat("0.0");
				// The rate is shown divided by ten with one decimal: "85" gives "8.5".
				String radio = df2.format((Float.parseFloat(orderInfo.jiDiscountRate) / 10));
				String radio2 = String.format(getString(R.string.fh55_discount_format), radio);
				((TextView) contentView.findViewById(R.id.ji_discount_rate)).setText(radio2);
				ji.setOnClickListener(new RadioSelectListener(this, ji, promotion));

				promotion.setOnClickListener(new RadioDeselectListener(this, ji, promotion));

			} else {
				hasDiscount = false;
				contentView.findViewById(R.id.ji_discount_layout).setVisibility(View.GONE);
				contentView.findViewById(R.id.promotion_button).setVisibility(View.GONE);
			}
			Button submitButton = (Button) bottomView.findViewById(R.id.placeorder_submit_button);
			// The submit listener is given the message and invitation code fields along with the
			// page.
			submitButton.setOnClickListener(new PlaceOrderSubmitListener(this, message, InvitationCode));
			// 按课程类型设置优惠
			if ("1".equals(submitInfo.address)) {
				// address "1" marks a trial course, here and in IntegralCheckedListener.
				setPromotionMode(ModeTryCourse);
			} else {
				setPromotionMode(ModeGeneralCourse);
			}
		}
	}

	/**
	 * Set by showOrderInfo from jiDiscountRate. In general mode it picks the fixed discount over
	 * the promotion list.
	 */
	boolean hasDiscount = false;


	/**
	 * Mode keys for setPromotionMode; IntegralCheckedListener and PromotionItemClickListener pass
	 * the same literals.
	 */
	static final String ModeTryCourse = "try";
	static final String ModeGeneralCourse = "general";

	/**
	 * Recomputes the promotion, points and total views and writes the results into submitInfo
	 * fields. A mode other than the two keys changes nothing. General mode reads orderInfo, so it
	 * must run only after showOrderInfo has stored non-null data.
	 */
	void setPromotionMode(String mode) {
		// Two decimal places for prices. Each formatted amount is split at the dot into an integer
		// view and a fraction view.
		DecimalFormat df = new DecimalFormat("0.00");



		// A trial course costs nothing: every price shows 0.00, the discount and invitation rows
		// are hidden, and the promotion row cannot be opened.
		if (ModeTryCourse.equals(mode)) {
			((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.GONE);
			((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
			((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
			((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText("0");
			((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
			((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setFocusable(false);
			((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText("0");
			((TextView) bottomView.findViewById(R.id.placeorder_total_price_float_textview)).setText("00");
			contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
			contentView.findViewById(R.id.ji_discount_layout).setVisibility(View.GONE);
			contentView.findViewById(R.id.promotion_button).setVisibility(View.GONE);
			((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText("试听课不需优惠");
			((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout))
					.setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
			// productDesc carries the promotion id, and "0" is sent when none applies.
			submitInfo.productDesc = "0";
			((LinearLayout) contentView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(null);
		}

		else if (ModeGeneralCourse.equals(mode)) {
			// isShowText "1" shows the extra text row.
			if ("1".equals(orderInfo.itemInfo.isShowText)) {
				((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.VISIBLE);
			} else {
				((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.GONE);
			}

			// // 普通课
			// 设置价格
			if (orderInfo.itemInfo != null) {
				// price is a string shown as it is: "99.5" splits into "99" and "5". "99" has no
				// dot, so only the integer view is set and the fraction view keeps its earlier
				// text.
				if (String.valueOf(orderInfo.itemInfo.price).split("\\.").length > 1) {
					((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(
							orderInfo.itemInfo.price).split("\\.")[0]);
					((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(
							orderInfo.itemInfo.price).split("\\.")[1]);
				} else {
					((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(orderInfo.itemInfo.price);
				}

			} else {
				((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
				((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
			}

			// // 设置优惠drop
			if (hasDiscount) {
				((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout))
						.setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
				// With the fixed discount the promotion list cannot be opened; its first title, if
				// there is one, is only displayed.
				contentView.findViewById(R.id.placeorder_select_layout).setOnClickListener(null);
				// The discount rate goes out in payChannel, and productDesc is sent empty.
				submitInfo.payChannel = orderInfo.jiDiscountRate;
				submitInfo.productDesc = "";
				// A type "2" entry built from the rate lets the points and total math below treat
				// it like a percentage promotion.
				promotionInfo = new PlaceOrderPromotionInfoData();
				promotionInfo.value = orderInfo.jiDiscountRate;
				promotionInfo.type = "2";
				currentPromotion = promotionInfo;
				if (orderInfo.promotionList.items.size() == 0) {
					((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText("暂无可用优惠");
				} else {
					((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText(orderInfo.promotionList.items.get(0).title);
				}
			} else {
				// Without the fixed discount, payChannel is sent empty.
				submitInfo.payChannel = "";
				if (orderInfo.promotionList.items.size() == 0) {
					((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText("暂无可用优惠");
					((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout))
							.setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
					submitInfo.productDesc = "0";
				} else {

					// The first item is the default pick; an earlier pick from the dropdown is
					// kept.
					if (selectedPromotion == null) {
						selectedPromotion = orderInfo.promotionList.items.get(0);
					}
					submitInfo.productDesc = selectedPromotion.id;
					((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText(selectedPromotion.title);
					// A single promotion offers no choice, so the dropdown arrow and click handler
					// are set only when there are two or more.
					if (orderInfo.promotionList.items.size() == 1) {
						((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout))
								.setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
					} else {
						((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout))
								.setBackgroundResource(R.drawable.placeorder_down_select_background_right_yes);
						((LinearLayout) contentView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(new DialogToggleListener(this));
					}
				}
				// Null when the list is empty, which skips the promotion part of the points cap
				// and of the total.
				currentPromotion = selectedPromotion;
			}



			// // 设置集分价格
			if (!TextUtils.isEmpty(orderInfo.jiDiscountRate)) {
				// The discounted price is price minus price × rate / 100: price "100" with rate
				// "85" gives 100 − 85 = "15.00", shown as "15" and "00".
				if (Integer.parseInt(orderInfo.jiDiscountRate) > 0) {
					String string = df.format(Float.parseFloat(orderInfo.itemInfo.price) - Float.parseFloat(orderInfo.itemInfo.price)
							* Float.parseFloat(orderInfo.jiDiscountRate) / 100);
					if (string.split("\\.").length > 1) {
						((TextView) contentView.findViewById(R.id.placeorder_ji_price_integer_textview)).setText(string.split("\\.")[0]);
						((TextView) contentView.findViewById(R.id.placeorder_ji_price_float_textview)).setText(string.split("\\.")[1]);
					} else {
						((TextView) contentView.findViewById(R.id.placeorder_ji_price_integer_textview)).setText(string);
					}
				}
			}

			// // 设置可使用用的集分个数
			// (是否允许抵消，如果不允许，使用不可用提示，隐藏可用集分数量)
			if (TextUtils.isEmpty(orderInfo.itemInfo.allowIntegral) || !"0".equals(orderInfo.itemInfo.allowIntegral)) {
				// Points can be used unless allowIntegral is "0"; an empty value counts as
				// allowed. The number of points to spend goes into remark.
				float price = Float.parseFloat(orderInfo.itemInfo.price);
				// A free item gets no points.
				if (price > 0) {
					if (orderInfo.integralNum != null && !"".equals(orderInfo.integralNum)) {
						if (this.currentPromotion != null) {
							// m is the amount left to cover after the promotion. Type "1" and
							// unknown types subtract value from price, and type "2" takes value
							// percent of price: price 100 with value 85 gives 85.
							float m = 0;
							if ("1".equals(this.currentPromotion.type)) {
								m = Float.parseFloat(orderInfo.itemInfo.price) - Float.parseFloat(this.currentPromotion.value);
							} else if ("2".equals(this.currentPromotion.type)) {
								m = Float.parseFloat(orderInfo.itemInfo.price) * Integer.parseInt(this.currentPromotion.value) / 100;
							} else {
								m = Float.parseFloat(orderInfo.itemInfo.price) - Float.parseFloat(this.currentPromotion.value);
							}
							// Nothing is left to pay, so no points are used.
							if (m == 0 || m < 0) {
								submitInfo.remark = "0";
							} else {
								// Points count 100 to one unit of price. Example: 5000 points → 50
								// > m of 30 → remark = 3000.
								if (Integer.parseInt(orderInfo.integralNum) / 100f > m) {
									// Adding 0.5 before the cast rounds to the nearest point: an m
									// × 100 of 1234.6 becomes 1235.
									int n = (int) (m * 100 + 0.5);
									submitInfo.remark = String.valueOf(n); // integralNum向上四舍五入
								} else {
									// When the points are worth no more than m, all of them go
									// into remark.
									submitInfo.remark = orderInfo.integralNum;
								}
							}
						} else {
							// With no promotion the cap is the full price: price 20 with 5000
							// points gives 50 > 20, so remark becomes 2000.
							if (Integer.parseInt(orderInfo.integralNum) / 100f > price) {
								int m = (int) (price * 100 + 0.5);
								submitInfo.remark = String.valueOf(m); // integralNum向上四舍五入
							} else {
								submitInfo.remark = orderInfo.integralNum;
							}
						}
					} else {
						submitInfo.remark = "0";
					}

				} else {
					submitInfo.remark = "0";
				}

				// With no points to spend, the box is unchecked and locked. setChecked(false) on a
				// checked box fires IntegralCheckedListener, which runs setPromotionMode again.
				// That nested pass finds the box already unchecked and does not recurse further,
				// and then this pass continues.
				if (submitInfo.remark == null || "".equals(submitInfo.remark) || Integer.parseInt(submitInfo.remark) <= 0) {
					((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
					contentView.findViewById(R.id.use_integral_checkbox).setClickable(false);
				} else {
					contentView.findViewById(R.id.use_integral_checkbox).setClickable(true);
				}
				// Both labels are filled before the unchecked case below zeroes remark, so they
				// show what could be used: remark 2000 reads as 2000 points and 20.00.
				String preString = String.format(activity.getString(R.string.fh52_integral_pre_textview), submitInfo.remark);
				((TextView) contentView.findViewById(R.id.integral_pre_textview)).setText(preString);
				preString = String.format(activity.getString(R.string.fh52_integral_textview),
						String.valueOf(df.format(Float.parseFloat(submitInfo.remark) / 100)));
				((TextView) contentView.findViewById(R.id.integral_textview)).setText(preString);
			} else {
				((TextView) contentView.findViewById(R.id.integral_pre_textview))
						.setText(ResourceIds.string.fh53_is_not_allow_integral_toast_course);
				((TextView) contentView.findViewById(R.id.integral_textview)).setVisibility(View.GONE);
				((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
				((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setEnabled(false);
				// Points are not allowed: a message replaces the count, the second label is
				// hidden, and the box is disabled.
				submitInfo.remark = "0";
			}





			// 未勾选使用集分时，集分数量置为0
			if (!((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).isChecked() || submitInfo.remark == null
					|| "".equals(submitInfo.remark) || "0".equals(submitInfo.remark)) {
				// From here on, remark is the number of points actually spent, which is "0" unless
				// the box is checked.
				submitInfo.remark = "0";
			}
			// 根据集分优惠以及drop优惠设置优惠总额

			float promotionPrice = 0f;
			// remark 2000 adds 20 to the saving.
			promotionPrice += Float.parseFloat(submitInfo.remark) / 100;
			// The promotion adds its saving: a flat value for type "1" and for unknown types, and
			// for type "2" the price minus value percent of it.
			if (currentPromotion != null && currentPromotion.value != null && !"".equals(currentPromotion.value)) {
				if ("1".equals(currentPromotion.type)) {
					promotionPrice += Float.parseFloat(currentPromotion.value);
				} else if ("2".equals(currentPromotion.type)) {
					// Price 100 with value 85 adds 100 − 85 = 15.
					promotionPrice += (Float.parseFloat(orderInfo.itemInfo.price) - (Float.parseFloat(orderInfo.itemInfo.price) * Float
							.parseFloat(currentPromotion.value)) / 100);
				} else {
					promotionPrice += Float.parseFloat(currentPromotion.value);
				}
			}
			String promotionPriceString = df.format(promotionPrice);

			// With no dot, only the integer view gets text and the fraction view shows "00".
			if (promotionPriceString.split("\\.").length > 1) {
				((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(promotionPriceString
						.split("\\.")[0]);
				((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText(promotionPriceString
						.split("\\.")[1]);
			} else {
				((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(promotionPriceString);
				((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
			}

			// // 有无邀请码

			if (!TextUtils.isEmpty(orderInfo.isShowInviteCode) && "1".equals(orderInfo.isShowInviteCode)) {
				// The invitation row shows only when isShowInviteCode is "1".
				contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.VISIBLE);
			} else {
				contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
			}
			String orininal = orderInfo.itemInfo.price;
			String total = "";

			// The total never goes below zero: price 100 with a saving of 120 gives "0.00", and a
			// saving of 15 gives "85.0", which is formatted to "85.00".
			if (Float.parseFloat(orderInfo.itemInfo.price) - promotionPrice < 0) {
				total = "0.00";
			} else {
				total = String.valueOf(Float.parseFloat(orderInfo.itemInfo.price) - promotionPrice);
			}
			
			// 四舍五入
			total = df.format(Float.parseFloat(total));
			// The total sent with the order is this same two-decimal string.
			submitInfo.price = total;
			Log.i(tag, "TOTALPRACE = " + total);

			if (total.split("\\.").length > 1) {
				((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(total.split("\\.")[0]);
				((TextView) bottomView.findViewById(R.id.placeorder_total_price_float_textview)).setText(total.split("\\.")[1]);
			} else {
				((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(total);
			}
		}
	}

	/**
	 * Shows the given promotions in a dropdown under parent, as wide as parent and shifted 2 px to
	 * the right. Taps go to PromotionItemClickListener and the back key goes to
	 * PromotionKeyListener.
	 */
	public void showPromotionPopup(View parent, Context context, ArrayList<PlaceOrderPromotionInfoData> list) {
		LayoutInflater m_licc = activity.getLayoutInflater();
		View pwpView = m_licc.inflate(R.layout.fh43_drop_listview_layout, null);
		ListView promotionListView = (ListView) pwpView.findViewById(R.id.listView);
		PromotionAdapter adapter = new PromotionAdapter(list);
		promotionListView.setAdapter(adapter);
		promotionListView.setOnItemClickListener(new PromotionItemClickListener(this, list));
		pwpView.setFocusable(true);
		pwpView.setFocusableInTouchMode(true);
		promotionPopup = new PopupWindow(pwpView, parent.getWidth(), LayoutParams.WRAP_CONTENT);
		promotionPopup.setFocusable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		promotionPopup.setBackgroundDrawable(new PaintDrawable());
		promotionPopup.setOutsideTouchable(true);
		pwpView.setOnKeyListener(new PromotionKeyListener(this));

		promotionPopup.showAsDropDown(parent, 2, 0);
		promotionPopup.update();

	}

	/**
	 * Lists promotion titles from the list it is given, holding the same reference. Each getView
	 * call inflates a fresh row and does not reuse convertView.
	 */
	private final class PromotionAdapter extends BaseAdapter {
		public PromotionAdapter(ArrayList<PlaceOrderPromotionInfoData> list) {
			promotions = list;
		}

		private ArrayList<PlaceOrderPromotionInfoData> promotions;

		@Override
		public int getCount() {

			return promotions.size();
		}

		@Override
		public Object getItem(int position) {

			return promotions.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater m_licc = activity.getLayoutInflater();
			View itemView = m_licc.inflate(R.layout.fh43_drop_listview_item, null);

			TextView nameText = (TextView) itemView.findViewById(R.id.listview_item_textview);

			nameText.setText(promotions.get(position).title);
			return itemView;
		}

	}

	/**
	 * The current dropdown, if any. PromotionKeyListener nulls it after the back key, while
	 * initRefreshView only dismisses it.
	 */
	PopupWindow promotionPopup;

	/**
	 * Dismisses the promotion dropdown if one exists; PromotionItemClickListener calls this after
	 * a pick.
	 */
	public void initRefreshView() {
		if (promotionPopup != null)
			promotionPopup.dismiss();
	}

	/**
	 * Handle for the job started by hideRefreshView; startLoadingAnimation stops it.
	 */
	private MyBaseUtils.StopBackgroundJob stopJob;

	@Override
	protected void loadData() {
		// Any earlier job or request is stopped first, so requestHandle only ever holds the newest
		// request.
		startLoadingAnimation();
		Log.i("com.fenvatix.modulepay.institution.CoursesPlaceOrderPage", "onRefresh...");

		// The full loading screens show only on the first load; once data has been shown, the old
		// content stays up.
		if (!hasData()) {

			showLoading();
			layoutHelper.showLoading();
		}

		if (netHelper == null)
			netHelper = new PayNetResponse(activity);
		// Fetches order data for submitInfo's orderId and productName. The reply reaches handler,
		// and requestHandle lets the request be cancelled.
		requestHandle = netHelper.getInitOrderData(submitInfo.orderId, submitInfo.productName, handler, null);
	}

}
