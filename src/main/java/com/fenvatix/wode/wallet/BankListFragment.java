/*
 * Shows the list of banks fetched from the server and lets the user pick one. loadData asks
 * PersonCenterNetResponseHelp for the list and hands it BankListHandler. That handler cancels
 * pending work through initRefreshView and passes the BankListPageData to showBankList.
 * showBankList rebuilds one row per bank, and tapping a row returns the choice through
 * BankItemClickListener. hasData turns true once a non-null list has been shown, so later loads
 * keep the current content instead of showing the loading view.
 */
package com.fenvatix.wode.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.person.BankListPageData;
import com.fenvatix.baseData.wemedia.KeyValueData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;

public class BankListFragment extends BaseScrollViewFragment {
    private final String tag = BankListFragment.class.getName();
    public static final String BANK_ID = "bank_id";
    private PageFrame contentHelper;
    private View contentView;
    private LayoutInflater inflater;
    private PersonCenterNetResponseHelp netHelper;
    private NetTask netTask;
    /**
     * Receives the network responses and calls back into this fragment.
     */
    private Handler handler = new BankListHandler(this);
    private MyBaseUtils.StopBackgroundJob stopJob;
    private String bankId;
    private BankListPageData bankList;

    public static BankListFragment newInstance(String bankId) {
        BankListFragment fragment = new BankListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString(BANK_ID, bankId);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(activity);
        if (null == netHelper) {
            netHelper = new PersonCenterNetResponseHelp(activity);
        }
        bankId = getArguments().getString(BANK_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentHelper = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, contentHelper.getContentGroupView(), savedInstanceState);
        contentHelper.getContentGroupView().addView(view);
        return contentHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contentHelper.setCenterTitleRes(R.string.fh53_bank_list_title);
        contentHelper.setLeftBackButton(new BankListBackListener(this));
        PullToRefreshScrollView refreshView = getRefreshView();
        contentView = activity.getLayoutInflater().inflate(R.layout.fh53_bank_area_layout, refreshView, true);
        setBackground(R.color.white);
    }

    @Override
    protected void loadData() {
        // The loading view appears only before the first list arrives; on a refresh, the current
        // rows stay visible.
        if (!hasData()) {
            showLoading();
        }

        if (null == netHelper) {
            netHelper = new PersonCenterNetResponseHelp(activity);
        }
        // The task is kept so initRefreshView can cancel it when a response is handled.
        netTask = netHelper.getBankList(handler, null);
    }

    /**
     * Called by BankListHandler before each response is processed. Stops any background job,
     * cancels the stored task and clears netTask.
     */
    final void initRefreshView() {
        if (null != stopJob) {
            stopJob.stop();
        }
        if (null != netTask) {
            netTask.cancel();
            netTask = null;
        }
    }

    void showBankList(BankListPageData list) {
        if (!activity.isDestroy()) {
            showRefreshView();
            contentHelper.showContentOnly();
            bankList = list;
            LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.content_layout);
            // Old rows are removed first, so repeated loads do not stack duplicate entries.
            contentLayout.removeAllViews();
            // A null page, a null inner list or an empty list all fall through to showNoContent.
            if (null != bankList && null != bankList.bankList && bankList.bankList.size() > 0) {
                if (null == inflater) {
                    inflater = LayoutInflater.from(activity);
                }
                for (int i = 0; i < bankList.bankList.size(); i++) {
                    KeyValueData bankValue = bankList.bankList.get(i);
                    // Each row is inflated without a parent, added afterwards, and bound to its
                    // own KeyValueData through its click listener.
                    View bankView = inflater.inflate(R.layout.fh53_bank_area_item, null);
                    ((TextView) bankView.findViewById(R.id.name_textview)).setText(bankValue.value);
                    bankView.setOnClickListener(new BankItemClickListener(this, bankValue));
                    contentLayout.addView(bankView);
                }
            } else {
                showNoContent();
            }
        }
    }

    @Override
    protected boolean hasData() {
        // Set by showBankList; stays false when a response held no page data.
        return bankList != null;
    }

    @Override
    public void onReleaseSource() {

    }

}
