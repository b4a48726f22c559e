/*
 * Shows the outcome of checking a consumption code. newInstance stores the code in the arguments,
 * onCreate reads it back, and loadData sends it through PayNetResponse.cancelOrder together with a
 * ResultMessageHandler. That handler passes the reply to showResult, which fills the result layout
 * and hides each row whose value is empty, or passes it to showError. The view is built in two
 * stages: onCreateView wraps the base scroll view in a PageFrame, and onActivityCreated inflates
 * the result layout into the refresh view. Because of this, showResult needs onActivityCreated to
 * have run first.
 */
package com.fenvatix.modulepay.courseorder;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.baseData.pay.PayResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;

public class ConsumCheckResultFragment extends BaseScrollViewFragment {

    /**
     * Page frame that holds the title bar and the back button, and switches between the loading
     * state and the content state.
     */
    private PageFrame binding;
    private View rootView ;
    /**
     * Last result passed to showResult; showResult turns a null reply into an empty object before
     * storing it here.
     */
    private PayResultData consumResult ;
    private PayNetResponse netHelper;
    /**
     * Code read from the "consum_code" argument; it stays null when the fragment has no arguments.
     */
    private String consumCode ;

    /**
     * Receives network replies on the thread that constructs the fragment and routes them to
     * showResult or showError.
     */
    private Handler handler = new ResultMessageHandler(this);

    /**
     * Stores the code under "consum_code", the same key onCreate reads, so the two must stay in
     * step.
     */
    public static ConsumCheckResultFragment newInstance(String consumCode) {
        ConsumCheckResultFragment fragment = new ConsumCheckResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("consum_code",consumCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        // Created only when absent; loadData repeats the same null check before it sends a
        // request.
        if ( netHelper == null )
            netHelper = new PayNetResponse(activity);
        Bundle bundle = getArguments();
        if ( bundle != null ) {
            consumCode = bundle.getString("consum_code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PageFrame.create(activity,inflater,container);
        // The base class view is added to the frame's content group, so the frame's loading and
        // content states cover the scroll view.
        binding.getContentGroupView().addView(super.onCreateView(inflater, binding.getContentGroupView(), savedInstanceState));
        return binding.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.setCenterTitleRes(R.string.fh52_consum_check_result_page_title);
        binding.setLeftButton(R.layout.fh41_backbutton,new ResultBackClickListener(this));
        PullToRefreshScrollView refreshView = getRefreshView();
        // Inflating with attachToRoot set to true places the result layout inside the refresh view
        // and returns the refresh view itself; showResult then searches that view by id.
        rootView = activity.getLayoutInflater().inflate(R.layout.fh52_check_consum_code_result_layout,refreshView,true);
        setBackground(R.color.white);
        // Pull-to-refresh is switched off for this page.
        disableRefresh();
    }


    /**
     * 显示结果
     */

    void showResult(PayResultData payResultData) {
        // Returns early when the hosting activity is destroyed, so a reply that arrives after the
        // page has closed touches no views.
        if ( activity.isDestroy() )
            return ;
        // A null payload is replaced by an empty PayResultData, so the field reads below do not
        // dereference null.
        if ( payResultData == null )
            payResultData = new PayResultData();
        consumResult = payResultData ;
        // A result of "1" shows the success text, any other non-empty value such as "0" shows the
        // failure text, and an empty result hides the line.
        if (TextUtils.isEmpty(consumResult.result)){
            ((TextView) rootView.findViewById(R.id.check_result_textview)).setVisibility(View.GONE);
        }else {
            ((TextView) rootView.findViewById(R.id.check_result_textview)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.check_result_textview)).setText("1".equals(consumResult.result)?R.string.fh43_check_consum_result_success:R.string.fh43_check_consum_result_fail);
        }

        if (TextUtils.isEmpty(consumResult.desc)){
            ((TextView) rootView.findViewById(R.id.consum_desc_textview)).setVisibility(View.GONE);
        }else {
            ((TextView) rootView.findViewById(R.id.consum_desc_textview)).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.consum_desc_textview)).setText(consumResult.desc);
        }

        // The code row shows the fragment's own consumCode, not a field of the reply, so it
        // appears even when the reply is empty.
        if (TextUtils.isEmpty(consumCode)){
            rootView.findViewById(R.id.consum_code_layout).setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.consum_code_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.consum_code_textview)).setText(consumCode);
        }

        if (TextUtils.isEmpty(consumResult.orderId)){
            rootView.findViewById(R.id.order_id_layout).setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.order_id_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.order_id_textview)).setText(consumResult.orderId);
        }

        if (TextUtils.isEmpty(consumResult.consumeTime)){
            rootView.findViewById(R.id.consum_time_layout).setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.consum_time_layout).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.cunsum_time_textview)).setText(consumResult.consumeTime);
        }

        ( (Button) rootView.findViewById(R.id.go_order_centre_button) ).setOnClickListener(new OrderCentreClickListener(this));
        // Ends the refresh state, then shows the refresh view and switches the frame from loading
        // to content.
        completeRefresh();
        showRefreshView();
        binding.showContentOnly();

    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    protected void loadData() {

        // hasData always returns false here, so the loading state is always shown before the
        // request is sent.
        if ( ! hasData() ) {
            showLoading();
            binding.showLoading();
        }
        if ( netHelper == null )
            netHelper = new PayNetResponse(activity);
        showLoading();
        binding.showLoading();
        // Sends the code with the handler; the reply arrives in ResultMessageHandler and then
        // reaches showResult or showError.
        netHelper.cancelOrder(consumCode,handler,null);
    }

    @Override
    protected boolean hasData() {
        // Always returns false, so loadData treats the page as empty on every call.
        return false ;
    }
}
