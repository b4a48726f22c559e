/*
 * Fragment that shows a failed payment for an order, built only from its arguments with no network
 * request. newInstance stores the order and onCreate reads it back. onCreateView wraps the base
 * scroll view in a PageFrame header. onActivityCreated then inflates the failure layout and turns
 * off pull-to-refresh. It fills in the course name, teaching type, optional properties row and
 * split price from the order before showing the content.
 */
package com.fenvatix.modulepay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class PayFailPage extends BaseScrollViewFragment {

    private View contentView;
    public final String pageName = PayFailPage.class.getName();
    private OrderData order;

    /**
     * The order must be an OrderData, since onCreate casts it back. A null order leaves the
     * inflated layout shown unfilled.
     */
    public static PayFailPage newInstance(Serializable order) {
        PayFailPage p = new PayFailPage();
        Bundle data = new Bundle();
        data.putSerializable("order", order);
        p.setArguments(data);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(activity, "PayFailPage");

        Bundle data = getArguments();
        if (data != null){
            order  = (OrderData) data.getSerializable("order");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The header frame is the fragment's root, with the base scroll view added into its
         // content group.
         headerHolder = PageFrame.create(
                activity, inflater, container);

        headerHolder.getContentGroupView().addView(
                super.onCreateView(inflater,
                        headerHolder.getContentGroupView(), savedInstanceState));

        return headerHolder.getRootView();
    }

    private PageFrame headerHolder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerHolder.setCenterTitleRes(R.string.fh43_pay_result);

        PullToRefreshScrollView scrollView = getRefreshView();
        // With attachToRoot true, inflate returns the scroll view. contentView lookups then search
        // the failure layout inside it.
        contentView = activity.getLayoutInflater()
                .inflate(R.layout.fh43_layout_pay_fail_layout, scrollView, true);
        this.setBackground(R.color.white);
        // Pull-to-refresh is off and loadData is empty, so the arguments are the only source of
        // what is shown.
        this.disableRefresh();
        // Must run after contentView is inflated, since it looks up views inside it. Showing the
        // content comes after so the filled views are what appears.
        initRefreshView();
        this.showRefreshView();
        headerHolder.showContentOnly();
    }

    private void initRefreshView() {
        if (order == null)
            return;
        ((TextView) contentView.findViewById(R.id.placeorder_course_name_textview)).setText(order.eventName);
        ((TextView) contentView.findViewById(R.id.teach_type_textview)).setText(order.name);

        // The properties row is made visible only for a non-empty showProp. Otherwise it keeps the
        // visibility set in the layout.
        if (order.showProp != null && !"".equals(order.showProp)) {
            LinearLayout keyValueLayout = (LinearLayout) contentView.findViewById(R.id.key_value_layout);
            keyValueLayout.setVisibility(View.VISIBLE);
            ((TextView) keyValueLayout.findViewById(R.id.show_prop_textview)).setText(order.showProp);
        }
        // Example: a payAmount of "120.50" splits on the literal dot into "120" and "50". "120"
        // has one part, so only the integer view is set and the fraction view keeps its layout
        // text.
        if (String.valueOf(order.payAmount).split("\\.").length > 1) {
            ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(String.valueOf(order.payAmount).split("\\.")[0]);
            ((TextView) contentView.findViewById(R.id.order_genernl_price_float_textview)).setText(String.valueOf(order.payAmount).split("\\.")[1]);
        } else {
            ((TextView) contentView.findViewById(R.id.order_genernl_price_integer_textview)).setText(order.payAmount);
        }

            ((Button)contentView.findViewById(R.id.go_order_list_button)).setOnClickListener(new PayFailOrderClickListener(this));
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected boolean hasData() {
        // Always false; this page never stores a loaded result.
        return false;
    }

    @Override
    public void onReleaseSource() {

    }

}
