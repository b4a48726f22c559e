/*
 * Shows a teacher's ratings as a paged list inside StudentDesTeacherInfoActivty, using the host's
 * title bar for loading, the title and errors. Loading starts in onResume when the fragment is
 * visible and empty, or through the host's refresh. Both paths go through loadFirstPage, which
 * resets the reused traderateParams to page 1, while loadMore raises the page. requestTraderate
 * cancels any running request and sends the new one through StudentRequestNet with a
 * TraderateHandler. showTraderate replaces traderateData on page 1 and appends later pages.
 */
package com.caldeVan.Desinfo;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenvatix.baseData.rate.TraderatePage;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.StudentRequestNet;
import com.fenvatix.net.request.TraderateParams;
import com.fenvatix.net.task.NetHelper;
import com.module.list.BaseListFragment;
import com.module.list.ListAdapter;
import com.module.page.TitleBar;

public class StudentTraderateListFragment extends BaseListFragment {

    public final String fragmentClassName = "com.caldeVan.Desinfo.StudentTraderateListFragment";
    private StudentRequestNet traderateNet;
    private StudentDesTeacherInfoActivty hostActivity;
    TitleBar titleBar;

    private Handler handler = new TraderateHandler(this);

    private NetHelper currentRequest;

    /**
     * traderateData holds every item loaded so far, and a null value means nothing has been shown
     * yet. Several checks below depend on that.
     */
    private TraderatePage traderateData;
    /**
     * traderateParams holds the parameters of the last request, and its page field is what
     * showTraderate and loadMore compare against.
     */
    private TraderateParams traderateParams;
    private String teacherId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (StudentDesTeacherInfoActivty) getActivity();
        traderateNet = new StudentRequestNet(hostActivity.getNetControl(), hostActivity);
        titleBar = hostActivity.getTitleBar();
    }

    public void setTeacherId(String id) {
        teacherId = id;
    }

    public void refresh() {
        // titleBar is set in onCreate, so a call made earlier is ignored; refresh loads only while
        // no data exists.
        if (traderateData == null && titleBar != null) {
            loadFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (traderateData == null && !isHidden()) {
            loadFirstPage();
        }
    }

    private void showNoContent() {
        if (hostActivity != null)
            showMessage(hostActivity.getString(R.string.content_no_content));
    }

    final void showMessage(String message) {
        // When a list is already shown, an error is only a toast and the list stays. When nothing
        // is shown, the list is hidden and the error view offers a retry.
        if (traderateData != null) {
            Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
        } else {
            super.hideList();
            titleBar.showError(new TraderateRetryCallback(this), message);
        }
    }

    private void showTraderate(TraderatePage page) {
        titleBar.setTitle(hostActivity.teacherNick+"基本资料");
        // A null page gives the no-content message. A page with null items shows the page's own
        // message, or no-content when that message is empty.
        if (page == null) {
            showNoContent();
        } else if (page.items == null) {
            String message = page.message;
            if (TextUtils.isEmpty(message)) {
                showNoContent();
            } else {
                showMessage(message);
            }
        } else {
            // Page 1, or the first data of any kind, replaces the stored page and clears the list.
            // Later pages append to the stored items, and the whole list is set again. For
            // example, 20 loaded items plus a second page of 20 gives 40.
            if (traderateData == null || traderateParams.page == 1) {
                traderateData = null;
                traderateData = page;
                clearListData();
            } else {
                traderateData.items.addAll(page.items);
            }
            titleBar.hideLoading();
            setListData(traderateData.items);
        }

    }

    public void requestTraderate(TraderateParams params) {
        // The teacher id is stamped on every request, and the params are kept so the result
        // handling knows which page was asked for.
        params.teacherId = teacherId;
        showLoadingIfEmpty();
        traderateParams = params;
        // Any running request is cancelled first, so only the latest request stays live.
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
        currentRequest = traderateNet.requestList(params, handler, null);

    }

    private void showLoadingIfEmpty() {
        if (traderateData == null) {
            titleBar.showLoading();
            hideList();
        }
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void loadFirstPage() {
        // The params object is created once and reused; only page and teacherId are reset here.
        if (traderateParams == null) {
            traderateParams = new TraderateParams();
        }
        traderateParams.page = 1;
        traderateParams.teacherId = teacherId;
        requestTraderate(traderateParams);

    }

    @Override
    public boolean loadMore() {
        boolean result = false;
        if (traderateParams != null) {
            final int total = (traderateData != null) ? traderateData.totalCount : 0;
            // Paging stops when the total cannot fill another page at 20 items per page. For
            // example, on page 2 a total of 40 gives 40 < 41 and the last-page toast, while 45
            // goes on to page 3. Before any data exists the total is 0, so paging always stops.
            if (total < traderateParams.page * 20 + 1) {
                Toast.makeText(hostActivity, R.string.content_lastpage, Toast.LENGTH_SHORT).show();
                stopLoadMore();
            } else {
                titleBar.showProgress(true, null);
                // The page is raised before the request, and a failed later page is not stepped
                // back here.
                traderateParams.page++;
                requestTraderate(traderateParams);
                result = true;
            }
        }
        return result;
    }

    @Override
    public ListAdapter createAdapter() {
        ListAdapter adapter = new TraderateListAdapter(
                hostActivity);
        return adapter;
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        if (currentRequest != null) {
            currentRequest.cancel();
            currentRequest = null;
        }
    }
}
