/*
 * Shows a consume-code lookup page inside a PageFrame. The scroll content from the base class is
 * nested in the frame's content group, and a fixed layout is inflated into the pull-to-refresh
 * view with refresh disabled. The layout's button hands submission to ConsumCodeSubmitListener.
 * loadData is empty and hasData always returns false.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

/**
 * 消费码查询
 */
public class CheckConsumCodeFragment extends BaseScrollViewFragment implements MessageListener
{
    /**
     * Created in onCreateView and first used in onActivityCreated, so the view must exist before
     * that step runs.
     */
    private PageFrame pageHelper;
    private PayNetResponse netHelper;

    public final String pageName = "com.fenvatix.modulepay.institution.CheckConsumCodePage";

    View contentView;

    //创建baseFragment
    public static CheckConsumCodeFragment initRefreshView(){
        // The bundle is empty, but setting it means getArguments() is non-null for this fragment.
        CheckConsumCodeFragment fragment=new CheckConsumCodeFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per instance from the activity field of the base class; the analytics event
        // below uses the same activity.
        if (netHelper == null) {
            netHelper = new PayNetResponse(activity);
        }
        MobclickAgent.onEvent(activity, "CheckConsumCodePage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is inflated with the frame's content group as parent and then added to it.
        // The frame's root, not the base view, is returned to the system.
        pageHelper = PageFrame.create(activity, inflater, container);
        pageHelper.getContentGroupView().addView(super.onCreateView(inflater, pageHelper.getContentGroupView(),
                savedInstanceState));
        return pageHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageHelper.setCenterTitleRes(R.string.fh43_check_consumcode_title);
        pageHelper.setLeftButton(R.layout.fh41_backbutton, new HolderBackClickListener(this));

        PullToRefreshScrollView view=getRefreshView();
        // With attachToRoot true, inflate returns the refresh view itself. contentView is
        // therefore the parent, and findViewById on it still reaches the inflated button.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh43_check_consum_code_layout, view, true);

        setBackground(R.color.white);

        // Refresh is turned off, then hideRefreshView wires the check button and showRefreshView
        // runs; only after that does the frame switch to showing its content.
        disableRefresh();
        hideRefreshView();

        showRefreshView();

        pageHelper.showContentOnly();
    }

    /**
     * Looks the button up in contentView, so this must run after the inflate in onActivityCreated.
     */
    private void hideRefreshView(){
        Button button=(Button)contentView.findViewById(R.id.go_check_button);
        button.setOnClickListener(new ConsumCodeSubmitListener(this));
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public void updataMessage(PadMessage padMessage) {

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected boolean hasData() {
        return false;
    }
}
