/*
 * Fragment that loads order data for the orderId and productName in submitOrderInfo, shows prices,
 * promotion and points, and submits the order. loadData sends the request, and PlaceOrderHandler
 * passes the reply to bindOrderInfo, which fills views, attaches listeners and calls applyMode to
 * compute prices. Picking a promotion or toggling the points checkbox calls applyMode again. The
 * submit button runs a background job that posts submitOrderInfo, and PlaceOrderHandler also
 * handles that reply. The package-private fields are the state the helper classes share:
 * submitOrderInfo doubles as the request body that applyMode rewrites, and pendingRequest holds
 * the latest request, which startLoadingAnimation cancels before each new one.
 */
package com.fenvatix.modulepay.placeorder2;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvatix.net.http.NetTask;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TeacherPlaceOrderPage extends BaseScrollViewFragment {
    /**
     * Same text as the tag PlaceOrderHandler logs with, so both write under one tag.
     */
    private final String pageTag = "com.fenvatix.modulepay.teacher.TeacherPlaceOrderPage";
    PageFrame pageLayout;
    private View contentView;
    /**
     * Bottom slide-view content that holds the submit button and the total price; it stays hidden
     * until bindOrderInfo shows it.
     */
    View bottomView;
    /**
     * Last order data bound; while non-null, hasData() is true and a reload skips the full loading
     * view.
     */
    PlaceOrderData orderInfo;
    /**
     * Promotion picked in the drop-down, or the first promotion once applyMode defaults to it; it
     * survives later applyMode calls.
     */
    PlaceOrderPromotionInfoData selectedPromotion;
    /**
     * Copy of selectedPromotion taken by applyMode and used for the points and discount math.
     */
    private PlaceOrderPromotionInfoData currentPromotion;
    /**
     * Request body taken from the fragment arguments; applyMode and SubmitButtonListener write its
     * fields before submission.
     */
    PayNetResponse.OrderRequest submitOrderInfo;
    PayNetResponse orderRequester;
    /**
     * Handle of the running submit job, stopped by startLoadingAnimation.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    /**
     * Current promotion drop-down, or null before the first open and after the back key closes it.
     */
    PopupWindow promotionPopup;

    /**
     * Latest network task; startLoadingAnimation cancels it, and so does cancelling the submit
     * dialog.
     */
    NetTask pendingRequest;

    private boolean loading = false;

    /**
     * Stores the request under the key "subMitOrderInfo", which onCreate reads back, so the two
     * keys must stay in step.
     */
    public static TeacherPlaceOrderPage newInstance(Serializable subMitOrderInfo) {
        TeacherPlaceOrderPage fragment = new TeacherPlaceOrderPage();
        Bundle args = new Bundle();
        args.putSerializable("subMitOrderInfo", subMitOrderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requester is built here, and loadData rebuilds it if it is still null.
        orderRequester = new PayNetResponse(activity);
        MobclickAgent.onEvent(activity, "InstitutionOlaceOrderPage");
        Bundle args = getArguments();
        if (args != null) {
            // Loading, binding and pricing all read this object, so callers are expected to pass
            // one through newInstance.
            submitOrderInfo = (PayNetResponse.OrderRequest) args.getSerializable("subMitOrderInfo");
            if (submitOrderInfo == null) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Wraps the base fragment's scroll view in a PageFrame content group and returns the
        // frame's root, so the frame's title and loading views surround the content.
        pageLayout = PageFrame.create(activity, inflater, container);
        pageLayout.getContentGroupView().addView(super.onCreateView(inflater, pageLayout.getContentGroupView(), savedInstanceState));
        return pageLayout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageLayout.setCenterTitleRes(R.string.fh51_teacher_place_order_title);
        pageLayout.setLeftButton(R.layout.fh41_backbutton, new BackButtonListener(this));
        pageLayout.showSlideView(10, R.layout.fh43_place_order_bottem_view);
        // With attachToRoot set to true, inflate returns the refresh view itself, so contentView
        // is that container and its findViewById calls search the inflated layout inside it.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh52_teacher_place_order_layout, getRefreshView(), true);
        bottomView = pageLayout.getSlideViewContent();
        // Hidden so the submit button cannot be pressed before order data arrives.
        bottomView.setVisibility(View.GONE);
        disableRefresh();
    }

    /**
     * 绑定机构数据到控件
     */
    void bindOrderInfo(final PlaceOrderData orderInfo2) {
        Log.i(pageTag, orderInfo2.toString());
        // The reply can arrive after the activity is gone; the method then returns before touching
        // any view.
        if (activity.isDestroy()) {
            return;
        }
        showRefreshView();
        pageLayout.showContentOnly();
        bottomView.setVisibility(View.VISIBLE);
        // Stored before the null check, so a null reply also resets hasData() to false.
        this.orderInfo = orderInfo2;
        if (this.orderInfo != null) {
            ((TextView) contentView.findViewById(R.id.placeorder_institution_name_textview)).setText(this.orderInfo.itemInfo.name);
            ((TextView) contentView.findViewById(R.id.placeorder_teacher_name_textview)).setText(this.orderInfo.itemInfo.name);
            // address "1" shows the course label alone; any other value appends
            // submitOrderInfo.quantity to it.
            if ("1".equals(submitOrderInfo.address)) {
                ((TextView) contentView.findViewById(R.id.placeorder_course_type_textview)).setText(activity.getString(R.string.fh52_general_courses_and_time));
            } else {
                ((TextView) contentView.findViewById(R.id.placeorder_course_type_textview)).setText(activity.getString(R.string.fh52_general_courses_and_time) + submitOrderInfo.quantity);
            }
            ((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setOnCheckedChangeListener(new UseIntegralCheckListener(this));
            // isLimitBuy "0" hides the purchase-limit line; any other value shows it with
            // maxBuyNum filled into the format string.
            if ("0".equals(this.orderInfo.itemInfo.isLimitBuy)) {
                ((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.GONE);
            } else {
                ((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.VISIBLE);
                String str = String.format(getResources()
                                .getString(R.string.fh53_reach_activity_max_buy_number_toast3),
                        orderInfo2.itemInfo.maxBuyNum);
                ((TextView) contentView.findViewById(R.id.max_buy_num_textview)).setText(str);
            }
            // SubmitButtonListener reads both inputs when the button is clicked, not at bind time.
            final EditText course_message_edt = (EditText) contentView
                    .findViewById(R.id.leave_message_edittext);

            final EditText deivice_edtxt = (EditText) contentView
                    .findViewById(R.id.invitation_code_textview);
            deivice_edtxt.setOnFocusChangeListener(new InvitationCodeFocusListener(this));
            // The invitation-code layout is made focusable and takes focus, so focus starts there
            // rather than in the EditText whose listener sends an analytics event.
            contentView.findViewById(R.id.invitation_code_layout)
                    .setFocusable(true);
            contentView.findViewById(R.id.invitation_code_layout)
                    .requestFocus();
            ((Button) bottomView.findViewById(R.id.placeorder_submit_button)).setOnClickListener(new SubmitButtonListener(this, course_message_edt, deivice_edtxt));
            // Picks the mode with the same address rule that UseIntegralCheckListener uses.
            if ("1".equals(submitOrderInfo.address)) {
                applyMode("try");
            } else {
                applyMode("general");
            }
        }
    }

    /**
     * Recomputes the shown prices and writes productDesc, quantity, price and remark into
     * submitOrderInfo. "try" zeroes everything; "general" derives the total from price, quantity,
     * promotion and points; any other string changes nothing. It needs contentView, bottomView
     * and, for general mode, orderInfo from bindOrderInfo.
     */
    void applyMode(String mode) {
        if ("try".equals(mode)) {
            ((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.GONE);
            ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
            ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            // 优惠金额
            ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText("0");
            ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
            ((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText("0");
            ((TextView) bottomView.findViewById(R.id.placeorder_total_price_float_textview)).setText("00");

            contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
            ((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText("试听课不需优惠");
            ((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
            // Try mode sends promotion id "0", quantity "1" and price "0", whatever was set
            // before.
            submitOrderInfo.productDesc = "0";
            submitOrderInfo.quantity = "1";
            submitOrderInfo.price = "0";
            ((LinearLayout) contentView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(null);
        } else if ("general".equals(mode)) {
            // isTextShow "1" shows the text-show section, and any other value hides it.
            if ("1".equals(orderInfo.itemInfo.isTextShow)) {
                ((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) contentView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.GONE);
            }
            // The pattern "0.00" keeps at least one integer digit and exactly two decimals, so
            // 99.8 becomes "99.80".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");// 格式化设置
            // 原来普通价钱
            String genernalPriceStr = String.valueOf(decimalFormat.format(Float.valueOf(orderInfo.itemInfo.price) * Integer.valueOf(submitOrderInfo.quantity)));
            // genernalPriceStr is price times quantity, both parsed from strings; price "49.9"
            // with quantity "2" gives "99.80", which the split below shows as "99" and "80".
            if (orderInfo.itemInfo != null) {
                // A string with no dot goes whole into the integer view, and the fraction view
                // keeps its previous text.
                if (String.valueOf(genernalPriceStr).split("\\.").length > 1) {
                    ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(String.valueOf(genernalPriceStr).split("\\.")[0]);
                    ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(String.valueOf(genernalPriceStr).split("\\.")[1]);
                } else {
                    ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(genernalPriceStr);
                }
            } else {
                ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
                ((TextView) contentView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
            }
            // With no promotions, productDesc is sent as "0".
            if (orderInfo.promotionList.items.size() == 0) {
                // 若无优惠信息，则显示无优惠
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText("暂无可用优惠");
                ((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
                submitOrderInfo.productDesc = "0";
            } else {
                // The first promotion is the default, and selectedPromotion is replaced only when
                // it is null, so a user's pick survives later recomputes.
                if (selectedPromotion == null) {
                    selectedPromotion = orderInfo.promotionList.items.get(0);
                }
                submitOrderInfo.productDesc = selectedPromotion.id;
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_textview)).setText(selectedPromotion.title);
                // The drop-down listener is attached only when there is more than one promotion to
                // choose from.
                if (orderInfo.promotionList.items.size() == 1) {
                    ((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
                } else {
                    ((LinearLayout) contentView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_yes);
                    ((LinearLayout) contentView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(new PromotionSelectListener(this));
                }
            }
            // currentPromotion is null when no promotion has been selected, as with an empty list
            // on the first bind.
            currentPromotion = selectedPromotion;
            // allowIntegral "0" turns off and disables the points checkbox and sends remark "0";
            // an empty or other value goes on to the points calculation.
            if (!TextUtils.isEmpty(orderInfo.itemInfo.allowIntegral)
                    && "0".equals(orderInfo.itemInfo.allowIntegral)) {
                ((TextView) contentView.findViewById(R.id.integral_pre_textview)).setText(R.string.fh53_is_not_allow_integral_toast_course);
                ((TextView) contentView.findViewById(R.id.integral_textview)).setVisibility(View.GONE);
                ((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
                ((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setEnabled(false);
                submitOrderInfo.remark = "0";
            } else {
                // Points are computed only when the full price is positive and a points balance
                // exists. remark holds the number of points to use, at 100 points per currency
                // unit.
                if (Float.parseFloat(genernalPriceStr) > 0) {
                    if (orderInfo.integralNum != null
                            && !"".equals(orderInfo.integralNum)) {
                        // With a promotion, the points cap is the amount left after it; without
                        // one, the cap is the full price.
                        if (currentPromotion != null) {
                            if ("1".equals(currentPromotion.type)) {
                                // 判断为减的优惠

                                float reduce = Float.parseFloat(genernalPriceStr) - Float.parseFloat(currentPromotion.value);
                                if (reduce != 0 && !(reduce < 0)) {
                                    // integralNum / 100 is the points' money value, so 250 points
                                    // count as 2.5 units. If that exceeds the remaining amount, points are
                                    // capped at the remaining amount times 100, rounded; otherwise
                                    // all points are used. For example, 30 remaining and 5000
                                    // points give remark "3000".
                                    if (Integer.parseInt(orderInfo.integralNum) / 100f > reduce) {
                                        submitOrderInfo.remark = String.valueOf((int) (reduce * 100 + 0.5));
                                    } else {
                                        submitOrderInfo.remark = orderInfo.integralNum;
                                    }
                                } else {
                                    submitOrderInfo.remark = "0";
                                }
                            } else if ("2".equals(currentPromotion.type)) {
                                // 判断为折扣
                                float reduce = Float.parseFloat(genernalPriceStr) * Integer.parseInt(currentPromotion.value) / 100;
                                // Here reduce is the discounted price, value percent of the full
                                // price, with value parsed as an integer: 200.00 at value 80 gives
                                // 160, so 20000 points are capped at remark "16000".
                                if (reduce != 0 && !(reduce < 0)) {
                                    if (Integer.parseInt(orderInfo.integralNum) / 100f > reduce) {
                                        submitOrderInfo.remark = String.valueOf((int) (reduce * 100 + 0.5));
                                    } else {
                                        submitOrderInfo.remark = orderInfo.integralNum;
                                    }
                                } else {
                                    submitOrderInfo.remark = "0";
                                }
                            } else {
                                // 判断为减的优惠
                                float reduce = Float.parseFloat(genernalPriceStr) - Float.parseFloat(currentPromotion.value);
                                // Promotion types other than "1" and "2" use the same subtraction
                                // as type "1".
                                if (reduce != 0 && !(reduce < 0)) {
                                    if (Integer.parseInt(orderInfo.integralNum) / 100f > reduce) {
                                        submitOrderInfo.remark = String.valueOf((int) (reduce * 100 + 0.5));
                                    } else {
                                        submitOrderInfo.remark = orderInfo.integralNum;
                                    }
                                } else {
                                    submitOrderInfo.remark = "0";
                                }
                            }


                        } else {
                            // No promotion: points are capped at the full price, so 99.80 with
                            // 20000 points gives remark "9980".
                            if (Integer.parseInt(orderInfo.integralNum) / 100f > Float.parseFloat(genernalPriceStr)) {
                                submitOrderInfo.remark = String.valueOf((int) (Float.parseFloat(genernalPriceStr) * 100 + 0.5));
                            } else {
                                submitOrderInfo.remark = orderInfo.integralNum;
                            }
                        }
                    } else {
                        // No points balance means no points are used.
                        submitOrderInfo.remark = "0";
                    }
                } else {
                    submitOrderInfo.remark = "0";
                }
                // The checkbox can be toggled only when some points are usable; otherwise it is
                // forced off and made unclickable. Forcing off a checked box fires
                // UseIntegralCheckListener, which runs applyMode once more before this call
                // continues.
                if (submitOrderInfo.remark != null
                        && !"".equals(submitOrderInfo.remark)
                        && Integer.parseInt(submitOrderInfo.remark) > 0) {
                    contentView.findViewById(R.id.use_integral_checkbox)
                            .setClickable(true);

                } else {
                    ((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
                    contentView.findViewById(R.id.use_integral_checkbox)
                            .setClickable(false);
                }

                // Both labels are filled before the checkbox test below can reset remark, so they
                // show the usable points and their money value even when the box is unchecked;
                // "3000" is shown as 30.00.
                String remark = String.format(
                        activity.getString(R.string.fh52_integral_pre_textview),
                        submitOrderInfo.remark);
                ((TextView) contentView.findViewById(R.id.integral_pre_textview)).setText(remark);

                String num = String.format(
                        activity.getString(R.string.fh52_integral_textview), String
                                .valueOf(decimalFormat.format(Float
                                        .parseFloat(submitOrderInfo.remark)
                                        / 100)));
                ((TextView) contentView.findViewById(R.id.integral_textview)).setText(num);
            }

            // 这里是使用积分，对总价的影响
            if (((CheckBox) contentView.findViewById(R.id.use_integral_checkbox)).isChecked()) {
                // An unchecked box sends remark "0", so no points are spent; a checked box keeps
                // the computed count, with an empty value turned into "0".
                if (submitOrderInfo.remark == null
                        || "".equals(submitOrderInfo.remark)
                        || "0".equals(submitOrderInfo.remark)) {
                    submitOrderInfo.remark = "0";
                }
            } else {
                submitOrderInfo.remark = "0";
            }

            // promotionPrice is the total deduction: the points value (remark / 100) plus the
            // promotion amount.
            float promotionPrice = Float.parseFloat(submitOrderInfo.remark) / 100 + 0;
            if (currentPromotion != null && currentPromotion.value != null && !"".equals(currentPromotion.value)) {
                // Type "2" deducts the full price minus value percent of it, and other types
                // deduct value itself; 200.00 at value 80 deducts 40, and with remark "3000" the
                // deduction becomes 70.00.
                if ("1".equals(currentPromotion.type)) {
                    // 判断为减的优惠
                    promotionPrice += Float.parseFloat(currentPromotion.value);
                } else if ("2".equals(currentPromotion.type)) {
                    // 判断为折扣
                    promotionPrice += Float.parseFloat(genernalPriceStr) - Float.parseFloat(genernalPriceStr) * Float.parseFloat(currentPromotion.value) / 100;
                } else {
                    // 判断为减的优惠
                    promotionPrice += Float.parseFloat(currentPromotion.value);
                }

            }

            // The deduction is shown split at the dot; with no dot, the fraction view shows "00".
            String promotionPriceStr = decimalFormat.format(promotionPrice);
            // 优惠金额
            if (promotionPriceStr.split("\\.").length > 1) {
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(promotionPriceStr.split("\\.")[0]);
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText(promotionPriceStr.split("\\.")[1]);
            } else {
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(promotionPriceStr);
                ((TextView) contentView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
            }

            // isShowInviteCode "1" shows the invitation-code field, and anything else hides it.
            if (!TextUtils.isEmpty(orderInfo.isShowInviteCode)
                    && "1".equals(orderInfo.isShowInviteCode)) {
                contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
            }

            // The total is the full price minus the deduction, floored at zero: 200.00 minus 70.00
            // gives "130.00", and a deduction above the price gives "0.00".
            String prace = "0.00";
            if (Float.parseFloat(genernalPriceStr) - promotionPrice < 0) {
                prace = "0.00";
            } else {
                prace = String.valueOf(Float.parseFloat(genernalPriceStr)
                        - promotionPrice);
            }
            String totalPrice = decimalFormat.format(Float.parseFloat(prace));
            // This formatted total is the price sent with the order.
            submitOrderInfo.price = totalPrice;

            Log.i(pageTag, "TOTALPRACE = " + totalPrice);
            // 总金额
            if (totalPrice.split("\\.").length > 1) {
                ((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(totalPrice.split("\\.")[0]);
                ((TextView) bottomView.findViewById(R.id.placeorder_total_price_float_textview)).setText(totalPrice.split("\\.")[1]);
            } else {
                ((TextView) bottomView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(totalPrice);
            }
        }
    }


    @Override
    protected void loadData() {
        // Cancels any running job and request first, so only the new request is left in
        // pendingRequest.
        startLoadingAnimation();
        Log.i(pageTag, "onRefresh...");
        // The full loading view appears only before the first data arrives; a reload keeps the
        // current content visible.
        if (!hasData()) {
            showLoading();
            pageLayout.showLoading();
        }
        if (orderRequester == null) {
            orderRequester = new PayNetResponse(activity);
        }
        // Fetches order data for orderId and productName, and the reply reaches responseHandler.
        pendingRequest = orderRequester.getInitOrderData(
                submitOrderInfo.orderId, submitOrderInfo.productName,
                responseHandler, null);

    }


    /**
     * Starts submission. The submit button stays disabled until a reply or a dialog cancel
     * re-enables it, which blocks double submits, and any running request is cancelled before the
     * job starts.
     */
    final void hideRefreshView() {
        ((Button) bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(false);
        startLoadingAnimation();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new SubmitJobProvider(this));
    }

    @Override
    protected boolean hasData() {
        return orderInfo != null;
    }

    /**
     * Stops the submit job, then cancels and clears the pending request. It runs before each new
     * request and on every reply.
     */
    final void startLoadingAnimation() {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    @Override
    public void onReleaseSource() {

    }


    /**
     * Created with the fragment, so it uses the looper of the thread that constructs the fragment;
     * each request is given this handler.
     */
    Handler responseHandler = new PlaceOrderHandler(this);

    /**
     * Builds a new popup on each call, as wide as the anchor view and shown below it, shifted 2
     * pixels right; the field then points to this new popup.
     */
    public void showPromotionDropdown(View view, Context context,
                                      ArrayList<PlaceOrderPromotionInfoData> itemList) {
        View promotionDropdownView = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_layout, null);
        ListView listView = (ListView) promotionDropdownView
                .findViewById(R.id.listView);

        listView.setAdapter(new PromotionListAdapter(itemList));
        listView.setOnItemClickListener(new PromotionItemClickListener(this, itemList));

        // The content view is made focusable so it can receive the back key that
        // PromotionDropKeyListener handles.
        promotionDropdownView.setFocusable(true);
        promotionDropdownView.setFocusableInTouchMode(true);
        promotionPopup = new PopupWindow(
                promotionDropdownView,
                view.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        promotionPopup.setFocusable(true);
        // A background drawable together with outside-touchable lets a tap outside the popup
        // dismiss it.
        promotionPopup.setBackgroundDrawable(new PaintDrawable());
        promotionPopup.setOutsideTouchable(true);

        promotionDropdownView.setOnKeyListener(new PromotionDropKeyListener(this));

        promotionPopup.showAsDropDown(view, 2, 0);
        promotionPopup.update();
    }

    /**
     * Lists promotion titles for the drop-down, using each item's position as its id.
     */
    private final class PromotionListAdapter extends BaseAdapter {
        private ArrayList<PlaceOrderPromotionInfoData> promotions;

        public PromotionListAdapter(
                ArrayList<PlaceOrderPromotionInfoData> promotions) {
            super();
            this.promotions = promotions;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call and sets the promotion's title in it.
            View v = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_item, null);
            ((TextView) v.findViewById(R.id.listview_item_textview))
                    .setText(promotions.get(position).title);
            return v;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return promotions.get(position);
        }

        @Override
        public int getCount() {
            return promotions.size();
        }
    }

    /**
     * Dismisses the promotion popup if one exists; the field keeps the dismissed popup, whose
     * isShowing then reports false in PromotionSelectListener.
     */
    public void initRefreshView() {
        if (promotionPopup != null) {
            promotionPopup.dismiss();
        }
    }
}
