/*
 * Fragment that shows a successful payment and any coupons the server offers with it. newInstance
 * stores the order and onCreate reads it back. onCreateView wraps the base scroll view in a
 * PageFrame header, and onActivityCreated adds a header button, inflates the success layout and
 * turns off pull-to-refresh. loadData queries coupons for the order id, and PaySuccessHandler
 * passes the reply to showPaySuccess, which fills in the order details and up to three coupon
 * slots. The running query is kept in request so that onReleaseSource and hideRefreshView can
 * cancel it.
 */
package com.fenvatix.modulepay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.baseData.pay.PromotionSummaryData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.wode.coupon.CouponH5Activity;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class PaySuccessPage extends BaseScrollViewFragment {

    /**
     * Package-visible so PaySuccessHandler can call showContentOnly on it. It is set in
     * onCreateView, before onActivityCreated uses it.
     */
    PageFrame headerHolder;
    private View contentView;
    public final String pageName = PaySuccessPage.class.getName();
    /**
     * The last coupon summary from the server. It is package-visible because
     * PaySuccessCouponClickListener reads its first promotion when clicked, and the anonymous slot
     * listeners also read this field then.
     */
    PromotionSummaryData paySuccessInfo;
    private OrderData order;
    private PayNetResponse netHelper;
    /**
     * Handle of the running coupon query. It is set back to null once onReleaseSource or
     * hideRefreshView cancels it.
     */
    private NetTask request;


    /**
     * The order must be an OrderData, since onCreate casts it back. loadData and showPaySuccess
     * both read its fields.
     */
    public static PaySuccessPage newInstance(Serializable order) {
        PaySuccessPage p = new PaySuccessPage();
        Bundle data = new Bundle();
        data.putSerializable("order", order);
        p.setArguments(data);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(activity, "PaySuccessPage");
        // The helper is created here and again lazily in loadData, so either path leaves it ready
        // before a query.
        if (netHelper == null)
            netHelper = new PayNetResponse(activity);
        Bundle data = getArguments();
        if (data != null){
            order  = (OrderData) data.getSerializable("order");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerHolder = PageFrame.create(
                activity, inflater, container);

        headerHolder.getContentGroupView().addView(
                super.onCreateView(inflater,
                        headerHolder.getContentGroupView(), savedInstanceState));

        return headerHolder.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the header exists, since onCreateView comes first. Its null check skips the
        // right button if no header was built.
        initRefreshView();


        headerHolder.setCenterTitleRes(R.string.fh43_pay_result);

        PullToRefreshScrollView scrollView = getRefreshView();
        // With attachToRoot true, contentView is the scroll view itself. showPaySuccess finds the
        // success layout's views through it.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh43_layout_pay_success_layout, scrollView, true);

        this.setBackground(R.color.white);
        this.disableRefresh();



    }

    private void initRefreshView() {
        if (headerHolder != null){
            // The header's right button opens the parent order centre with an empty second
            // argument, unlike the "1" used by the order list button.
            headerHolder.setRightButton(R.layout.fh41_sharebutton, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    PlaceOrderActivity.startParentsOrderCentre(activity,"");;
                }
            });
        }
    }

    /**
     * Created with the fragment, so replies run on the looper of the constructing thread. Every
     * loadData call shares it.
     */
    private Handler handler = new PaySuccessHandler(this);

    /**
     * Stores the summary before drawing, so any non-null reply makes hasData true. Order details
     * are drawn only for a non-null order, but the explanation line below also reads order.
     */
    void showPaySuccess(PromotionSummaryData summaryData) {
        this.showRefreshView();
        headerHolder.showContentOnly();
        this.paySuccessInfo = summaryData;
        if (order != null) {
            ((TextView)contentView.findViewById(R.id.placeorder_course_name_textview)).setText(order.eventName);
            ((TextView)contentView.findViewById(R.id.teach_type_textview)).setText(order.name);

            if (order.showProp != null && !"".equals(order.showProp)){
                LinearLayout keyValueLayout = (LinearLayout)contentView.findViewById(R.id.key_value_layout);
                keyValueLayout.setVisibility(View.VISIBLE);
                ((TextView)keyValueLayout.findViewById(R.id.show_prop_textview)).setText(order.showProp);
            }
            // Example: "88.00" shows "88" and "00". A value with no dot fills only the integer
            // view.
            if (String.valueOf(order.payAmount).split("\\.").length > 1) {
                ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(String.valueOf(order.payAmount).split("\\.")[0]);
                ((TextView) contentView.findViewById(R.id.order_genernl_price_float_textview)).setText(String.valueOf(order.payAmount).split("\\.")[1]);
            } else {
                ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(order.payAmount);
            }

            ((Button)contentView.findViewById(R.id.go_order_list_button)).setOnClickListener(new PaySuccessOrderClickListener(this));
        }

        // The explanation text truncates the pay amount to an int: "88.90" parses to 88.9 and
        // formats as 88. It needs a non-null order whose payAmount is a numeric string.
        TextView shareAndconsumeTitleTextview = (TextView)contentView.findViewById(R.id.share_and_consume_explain_textview);
        shareAndconsumeTitleTextview.setText(String.format(getResources().getString(R.string.fh53_pay_success_user_code_content), (int)Float.parseFloat(order.payAmount)));

        // A missing summary, a missing promotion list or an empty list hides the whole coupon
        // section.
        if (paySuccessInfo == null
                || paySuccessInfo.promotions == null
                || paySuccessInfo.promotions.size() <= 0){
            contentView.findViewById(R.id.coupon_layout).setVisibility(View.GONE);
        }else{
            contentView.findViewById(R.id.coupon_layout).setVisibility(View.VISIBLE);

                // Slots are filled by exact count: one, two or three promotions show that many
                // slots. The unused ones are INVISIBLE, so they keep their space in the row. A
                // list longer than three shows the section with no slot set up here.
                if(paySuccessInfo.promotions.size() == 1) {
                    contentView.findViewById(R.id.coupon_layout_1).setVisibility(View.VISIBLE);
                    contentView.findViewById(R.id.coupon_layout_2).setVisibility(View.INVISIBLE);
                    contentView.findViewById(R.id.coupon_layout_3).setVisibility(View.INVISIBLE);

                    ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_1)).setText(paySuccessInfo.promotions.get(0).title);
                    String amount = "";
                    // Type "1" or "2" picks one of two format strings, which receive the promotion
                    // amount.
                    if("1".equals(paySuccessInfo.promotions.get(0).type))
                        amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                    else if("2".equals(paySuccessInfo.promotions.get(0).type))
                        amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);

                    String moneyStr = String.format(amount,paySuccessInfo.promotions.get(0).getAmount());
                    ((TextView)contentView.findViewById(R.id.coupon_money_textview_1)).setText(moneyStr);

                    // The first slot uses PaySuccessCouponClickListener, which opens promotion 0.
                    contentView.findViewById(R.id.coupon_layout_1).setOnClickListener(new PaySuccessCouponClickListener(this));

                }

            // Two promotions: slot 1 is filled as in the single case, and slot 2 gets its own
            // title, amount and listener for promotion 1.
            if(paySuccessInfo.promotions.size() == 2) {
                contentView.findViewById(R.id.coupon_layout_1).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.coupon_layout_2).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.coupon_layout_3).setVisibility(View.INVISIBLE);

                ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_1)).setText(paySuccessInfo.promotions.get(0).title);
                String amount = "";
                if ("1".equals(paySuccessInfo.promotions.get(0).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                } else if ("2".equals(paySuccessInfo.promotions.get(0).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);
                }

                String moneyStr = String.format(amount,paySuccessInfo.promotions.get(0).getAmount());
                ((TextView)contentView.findViewById(R.id.coupon_money_textview_1)).setText(moneyStr);

                contentView.findViewById(R.id.coupon_layout_1).setOnClickListener(new PaySuccessCouponClickListener(this));

                ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_2)).setText(paySuccessInfo.promotions.get(1).title);
                // an unknown type leaves the format empty
                amount = "";
                if ("1".equals(paySuccessInfo.promotions.get(1).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                } else if ("2".equals(paySuccessInfo.promotions.get(1).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);
                }

                 moneyStr = String.format(amount,paySuccessInfo.promotions.get(1).getAmount());
                ((TextView)contentView.findViewById(R.id.coupon_money_textview_2)).setText(moneyStr);
                // This listener reads paySuccessInfo when clicked, so it uses whatever summary is
                // stored at that moment.
                contentView.findViewById(R.id.coupon_layout_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponH5Activity.showGetCoupon(activity,paySuccessInfo.promotions.get(1).getShareInfo(), paySuccessInfo.promotions.get(1).id , getString(R.string.fh54_get_coupon_h5_title));

                    }
                });

            }
            // Three promotions: each slot gets its own title, amount and anonymous listener for
            // index 0, 1 or 2.
            if(paySuccessInfo.promotions.size() == 3){
                contentView.findViewById(R.id.coupon_layout_1).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.coupon_layout_2).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.coupon_layout_3).setVisibility(View.VISIBLE);

                ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_1)).setText(paySuccessInfo.promotions.get(0).title);
                String amount = "";
                if ("1".equals(paySuccessInfo.promotions.get(0).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                } else if ("2".equals(paySuccessInfo.promotions.get(0).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);
                }

                String moneyStr = String.format(amount,paySuccessInfo.promotions.get(0).getAmount());
                ((TextView)contentView.findViewById(R.id.coupon_money_textview_1)).setText(moneyStr);
                // Here slot 1 uses an anonymous listener rather than
                // PaySuccessCouponClickListener. Both open promotion 0 with the same arguments.
                contentView.findViewById(R.id.coupon_layout_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponH5Activity.showGetCoupon(activity,paySuccessInfo.promotions.get(0).getShareInfo(), paySuccessInfo.promotions.get(0).id , getString(R.string.fh54_get_coupon_h5_title));
                    }
                });

                ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_2)).setText(paySuccessInfo.promotions.get(1).title);
                // an unknown type leaves the format empty
                amount = "";
                if ("1".equals(paySuccessInfo.promotions.get(1).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                } else if ("2".equals(paySuccessInfo.promotions.get(1).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);
                }

                moneyStr = String.format(amount,paySuccessInfo.promotions.get(1).getAmount());
                ((TextView)contentView.findViewById(R.id.coupon_money_textview_2)).setText(moneyStr);

                contentView.findViewById(R.id.coupon_layout_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponH5Activity.showGetCoupon(activity,paySuccessInfo.promotions.get(1).getShareInfo(), paySuccessInfo.promotions.get(1).id, getString(R.string.fh54_get_coupon_h5_title));
                    }
                });

                ((TextView)contentView.findViewById(R.id.coupon_course_title_textview_3)).setText(paySuccessInfo.promotions.get(2).title);
                // Reset so that promotion 2's type alone decides its format.
                amount = "";
                if ("1".equals(paySuccessInfo.promotions.get(2).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_1);
                } else if ("2".equals(paySuccessInfo.promotions.get(2).type)) {
                    amount = activity.getString(R.string.fh51_homepage_coupon_amount_2);
                }

                moneyStr = String.format(amount,paySuccessInfo.promotions.get(2).getAmount());
                ((TextView)contentView.findViewById(R.id.coupon_money_textview_3)).setText(moneyStr);
                contentView.findViewById(R.id.coupon_layout_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CouponH5Activity.showGetCoupon(activity,paySuccessInfo.promotions.get(2).getShareInfo(), paySuccessInfo.promotions.get(2).id, getString(R.string.fh54_get_coupon_h5_title));

                    }
                });

            }
        }


    }

    @Override
    protected void loadData() {

        // Loading indicators appear only before a summary is stored, so later calls keep the
        // existing content on screen.
        if (!hasData()){
            this.showLoading();
            this.headerHolder.showLoading();
        }

        if (netHelper == null)
            netHelper = new PayNetResponse(activity);
        // Needs a non-null order. The returned task replaces any earlier handle in request, so
        // later cancels affect only the most recent query.
        request = netHelper.queryCoupon(order.id, handler, null);

    }

    @Override
    protected boolean hasData() {
        // True once showPaySuccess has stored a non-null summary.
        return paySuccessInfo != null;
    }

    @Override
    public void onReleaseSource() {
        // Cancels a still-running coupon query and clears the handle, so a second call does
        // nothing.
        if (request != null){
            request.cancel();
            request = null;
        }
    }

    /**
     * Does the same cancel and clear as onReleaseSource, and changes no view. PaySuccessHandler
     * calls it on every reply.
     */
    final void hideRefreshView(){
        if (request != null){
            request.cancel();
            request = null;
        }
    }



}
