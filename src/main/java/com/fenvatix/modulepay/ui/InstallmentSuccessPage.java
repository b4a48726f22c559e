/*
 * Fragment that shows the result of an installment purchase. newInstance stores the order and a
 * number in the arguments, and onCreate reads them back and takes the order id. onCreateView wraps
 * the base scroll view in a PageFrame header, and onActivityCreated inflates the result layout
 * into the refresh view. loadData queries the server with the order id and number.
 * InstallmentSuccessHandler hands the reply to showInstallmentResult, which fills in the order
 * details and wires the order list button.
 */
package com.fenvatix.modulepay.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class InstallmentSuccessPage extends BaseScrollViewFragment {

    private View contentView;
    public final String pageName = InstallmentSuccessPage.class.getName();


    private OrderData order;
    private OrderResultData installmentResult;
    private PayNetResponse netHelper;
    private String number;
    private String orderNo;

        /**
         * The order must be an OrderData when read back, since onCreate casts it. The number is
         * passed unchanged to the query in loadData.
         */
        public static InstallmentSuccessPage newInstance(Serializable order,String number) {
        InstallmentSuccessPage p = new InstallmentSuccessPage();
        Bundle data = new Bundle();
        data.putSerializable("order", order);
            data.putString("number", number);
        p.setArguments(data);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created here and again lazily in loadData, so whichever runs first leaves
        // a helper ready.
        if (netHelper == null)
            netHelper = new PayNetResponse(activity);
        MobclickAgent.onEvent(activity, "InstallmentSuccessPage");
        Bundle data = getArguments();
        // Reading order.id requires that newInstance was given a non-null order.
        if (data != null){
            order  = (OrderData) data.getSerializable("order");
            orderNo = order.id;
            number = data.getString("number");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The header frame becomes the fragment's root, and the base class's scroll view is
         // created inside its content group. This lets the header switch between loading and
         // content.
         headerHolder = PageFrame.create(
                activity, inflater, container);

        headerHolder.getContentGroupView().addView(
                super.onCreateView(inflater,
                        headerHolder.getContentGroupView(), savedInstanceState));

        return headerHolder.getRootView();
    }

    /**
     * Package-visible so InstallmentSuccessHandler can call showContentOnly on it. It is set in
     * onCreateView.
     */
    PageFrame headerHolder;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerHolder.setCenterTitleRes(R.string.fh43_pay_result);

        PullToRefreshScrollView scrollView = getRefreshView();
        // With attachToRoot true, inflate returns the scroll view itself. Later findViewById calls
        // on contentView then search the inflated result layout inside it.
        contentView = activity.getLayoutInflater()
                .inflate(R.layout.fh43_layout_installment_success_layout, scrollView, true);
        this.setBackground(R.color.white);
    }

    /**
     * Built at field initialisation, so replies run on the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new InstallmentSuccessHandler(this);

    /**
     * Does nothing once the activity reports it is destroyed. Otherwise the result is stored
     * before the null checks, so a non-null result makes hasData true even when the order is
     * missing and nothing is drawn.
     */
    protected void showInstallmentResult(OrderResultData installmentResult){
        if (!activity.isDestroy()) {

            this.showRefreshView();
            this.headerHolder.showContentOnly();

            this.installmentResult = installmentResult;
            if (installmentResult == null || order == null)
                return;
            ((TextView)contentView.findViewById(R.id.placeorder_course_name_textview)).setText(order.eventName);
            ((TextView)contentView.findViewById(R.id.teach_type_textview)).setText(order.name);

            // The properties row is shown only for a non-empty showProp. The price after it is
            // split at the literal dot: "199.5" shows "199" and "5", while "200" has one part and
            // fills only the integer view.
            if (order.showProp != null && !"".equals(order.showProp)){
                LinearLayout keyValueLayout = (LinearLayout)contentView.findViewById(R.id.key_value_layout);
                keyValueLayout.setVisibility(View.VISIBLE);
                ((TextView)keyValueLayout.findViewById(R.id.show_prop_textview)).setText(order.showProp);
            }  if (String.valueOf(order.payAmount).split("\\.").length > 1) {
                    ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(String.valueOf(order.payAmount).split("\\.")[0]);
                    ((TextView) contentView.findViewById(R.id.order_genernl_price_float_textview)).setText(String.valueOf(order.payAmount).split("\\.")[1]);
                } else {
                    ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(order.payAmount);
                }

            ((Button)contentView.findViewById(R.id.go_order_list_button)).setOnClickListener(new OrderListClickListener2(this));
        }

    }


    @Override
    protected void loadData() {
        Log.i(InstallmentSuccessPage.class.getName(), "onRefresh...");
        // The page and header loading indicators appear only before a result is stored. A later
        // refresh keeps the existing content visible while the query runs.
        if (!hasData()){
            this.showLoading();
            this.headerHolder.showLoading();
        }
        if (netHelper == null)
        netHelper = new PayNetResponse(activity);
        // The reply comes back through handler. orderNo and number both come from the fragment
        // arguments.
        netHelper.queryBalance(orderNo,number, handler, null);


    }

    @Override
    protected boolean hasData() {
        // True once showInstallmentResult has stored a non-null result.
        return installmentResult != null;
    }

    @Override
    public void onReleaseSource() {

    }

}
