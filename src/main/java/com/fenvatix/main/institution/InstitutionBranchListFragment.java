/*
 * Shows a paged list of an institution's branches, each with name, rating and address. reloadData
 * builds one IdParams for institutionId, resets it to page 1 and sends it with a
 * BranchListHandler, which hands the result back to applyData. hasNextPage raises pageNumber and
 * requests again while the total says more items remain, and applyData appends each page after the
 * first to data. Tapping a row opens the institution info screen for that row's branchId.
 */
package com.fenvatix.main.institution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.institution.InstitutionBranchData;
import com.fenvatix.baseData.institution.InstitutionBranchListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp.IdParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

/**
 * 校区列表
 */
public class InstitutionBranchListFragment extends BaseListFragment2 implements MessageListener {
    public final String tag4 = this.getClass().getSimpleName();
    private MyFragmentActivity hostActivity;
    private PageFrame titleBar;
    private InstitutionBranchListData data;
    private InstitutionResponseHelp requester;
    private IdParams listRequest;
    public String institutionId;
    /**
     * Results come back on this handler, which calls applyData, showError and completeRefresh.
     */
    private Handler handler = new BranchListHandler(this);

    public static InstitutionBranchListFragment newInstance(String institutionId) {
        InstitutionBranchListFragment fragment = new InstitutionBranchListFragment();
        Bundle args = new Bundle();
        args.putString("institution_id", institutionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MyFragmentActivity) getActivity();
        Bundle param = getArguments();
        if (param != null) {
            institutionId = param.getString("institution_id");
        }
    }

    void applyData(InstitutionBranchListData result) {
        // The container is cleared before every outcome, the no-more-data one included.
        clearContainer();
        if (result == null || result.items == null) {
            onNoMoreData();
        } else {
            // pageNumber is the page just requested, because hasNextPage raises it before sending.
            // Example: page 1 stores result as data; once hasNextPage raises pageNumber to 2, the
            // next result's items are appended to data.items and the whole list is set again.
            if (data == null || listRequest.pageNumber == 1) {
                data = null;
                data = result;
            } else {
                data.items.addAll(result.items);
            }
            setData(data.items);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageFrame.create(hostActivity, inflater, container);
        // The base list view is created against the frame's content group and then shown in the
        // frame; the frame's root is what the fragment returns.
        View listView = super.onCreateView(inflater, titleBar.getContentGroupView(), savedInstanceState);
        titleBar.showContent(listView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setCenterTitleText("校区列表");
        titleBar.setLeftBackButton(new BackClickListener(this));
        // The first load starts once the title and back button are set.
        reloadData();
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // position indexes data.items, the same list handed to setData.
        InstitutionBranchData item = this.data.items.get(position);
        SpecificActivity.startInstitutionInfo(hostActivity, item.branchId);
    }

    @Override
    public void updataMessage(PadMessage pm) {
    }

    @Override
    public void reloadData() {
        // listRequest is built once; later reloads keep its id and only reset the page.
        if (listRequest == null) {
            listRequest = new IdParams();
            listRequest.id = institutionId;
        }

        listRequest.pageNumber = 1;
        requestData();
    }

    private void requestData() {
        // The loading view shows only while the list is empty, so a refresh or a next page keeps
        // the current rows visible.
        if (!hasData()) {
            showLoading();
        }

        // The requester is created on the first request and reused afterwards.
        if (requester == null) {
            requester = new InstitutionResponseHelp(hostActivity);
        }
        requester.getBranchInstitutionList(listRequest, handler, null);
    }

    /**
     * Pages hold 20 items. Another page is requested only when total is at least pageNumber * 20 +
     * 1. With 30 in total on page 1, 30 >= 21, so page 2 is fetched.
     */
    @Override
    public boolean hasNextPage() {
        boolean showLast = false;
        if (hasData()) {
            // With no stored page total is 0, which always takes the last-page branch because the
            // threshold is at least 21.
            int total = data != null ? data.total : 0;
            if (total < listRequest.pageNumber * 20 + 1) {
                hostActivity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                showLast = true;
                // The page is raised before requestData, so the request asks for the next page and
                // applyData appends it.
                listRequest.pageNumber++;
                requestData();
            }
        }
        // True only when another page was requested; false with no data or on the last page.
        return showLast;
    }

    @Override
    public BaseListHolder createHolder() {
        return new BranchItemHolder();
    }

    private class BranchItemHolder extends BaseListHolder<InstitutionBranchData> {

        private RatingBar ratingBar;
        private TextView nameView;
        private TextView addressView;

        /**
         * Views are looked up once per inflated row in getHolderView, and bindItem relies on that
         * having run.
         */
        private void bindViews(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.fh53_branch_campus_name);
            ratingBar = (RatingBar) itemView.findViewById(R.id.fh53_branch_campus_trade_rate);
            addressView = (TextView) itemView.findViewById(R.id.fh53_branch_campus_address);
        }

        @Override
        public void bindItem(InstitutionBranchData item, int position, View convertView) {
            nameView.setText(item.name);
            // The rating is parsed from the item; an empty rating shows as zero.
            ratingBar.setRating(TextUtils.isEmpty(item.creditRate) ? 0f : Float.parseFloat(item.creditRate));
            addressView.setText(item.location.address);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            View itemView = hostActivity.getLayoutInflater().inflate(R.layout.fh53_institution_branch_cammpus_list_item, parent, false);
            bindViews(itemView);
            return itemView;
        }
    }
}
