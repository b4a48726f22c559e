/*
 * Shows a paged list of prize winners inside a PersonUGCActivity, whose title bar it sets up again
 * on each resume. reloadData resets the request to page 1, and requestData sends it through
 * IntegralResponseHelp. Replies arrive on PrizeWinnerHandler, which calls showResult to replace or
 * extend the held WinningUserList and then calls completeRefresh. hasNextPage moves pageNumber
 * forward and fetches again until the reported total is covered. Each row is drawn by a
 * PrizeWinnerHolder.
 */
package com.fenvatix.wode.integral;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.integral2.WinningUserList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.IntegralResponseHelp;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

/**
 * Paged list of prize winners. pageRequest.pageNumber counts pages, starting at 1.
 */
public class PrizeWinnerFragment extends BaseListFragment2 {
    /**
     * new instance
     */
    public static PrizeWinnerFragment newInstance(){
        return new PrizeWinnerFragment();
    }
    public final String fragmentTag = "com.fenvatix.wode.jifen.Lottery_PrizePageUserFragment";
    private PersonUGCActivity hostActivity;
    private PageFrame titleBar;
    private BaseNetResponseHelp.BaseParams pageRequest;
    private WinningUserList result;
    private IntegralResponseHelp netHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast expects the host to be a PersonUGCActivity; netHelper and titleBar both come
        // from it, so they are ready before onActivityCreated starts the first load.
        hostActivity = (PersonUGCActivity) getActivity();
        netHelper = new IntegralResponseHelp(hostActivity);
        titleBar = hostActivity.getTitleBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(R.drawable.fh20_wode_intergral_bg);
        getListView().setDivider(hostActivity.getResources().getDrawable(R.drawable.fh20_e29f3c_line));
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        titleBar.setCenterTitleRes(R.string.fh20_wode_prize_winneruser_title);
        titleBar.hideRightText();
        // A new listener is installed on every resume, so coming back to this fragment takes over
        // the shared title bar's back button again.
        titleBar.setLeftBackButton(new BackClickListener(this));
    }

    /** 设置点击事件  */
    @Override
    public void onItemClick(View _parent, View _view, int _position, long _id) {

    }

    @Override
    public void reloadData() {
        if (pageRequest == null)
            pageRequest = new BaseNetResponseHelp.BaseParams();
        // Setting page 1 makes showResult replace the held list instead of appending to it.
        pageRequest.pageNumber = 1;
        requestData();
    }

    /**
     * A null reply ends paging with onNoMoreData. Null items with no description also end paging,
     * while null items with a description show that text as an error. Otherwise page 1, or having
     * no earlier result, replaces the list and removes footers, and any later page appends its
     * items.
     */
    void showResult(WinningUserList _result) {
        clearContainer();
        if (_result != null) {
            if (_result.items == null) {
                String noResultDesc = _result.noResultsDesc;
                if (TextUtils.isEmpty(noResultDesc)) {
                    onNoMoreData();// 已经拉取结束
                } else {
                    showError(noResultDesc);
                }
            } else {
                if (result == null || pageRequest.pageNumber == 1) {
                    result = null;
                    result = _result;
                    removeFooters();
                } else {
                    result.items.addAll(_result.items);
                }
                setData(result.items);
            }
        } else {
            onNoMoreData();
        }

    }

    @Override
    public boolean hasNextPage() {
        boolean handled = false;
        if (pageRequest != null) {
            int number = result != null ? result.total : 0;
            // For example, a total of 45 on page 2 gives 45 < 41, which is false, so page 3 is
            // fetched; on page 3, 45 < 61 is true and the last-page toast shows.
            if (number < pageRequest.pageNumber * 20 + 1) {
                hostActivity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                pageRequest.pageNumber++;
                requestData();
                handled = true;
            }
        }
        return handled;
    }


    private void requestData() {
        // The loading view appears only for the first load; later pages keep the existing rows on
        // screen.
        if (result == null)
            showLoading();
        netHelper.getWinningUser(pageRequest, handler, null);
    }

    //响应处理类
    private Handler handler = new PrizeWinnerHandler(this);

    @Override
    public BaseListHolder createHolder() {
        PrizeWinnerHolder holder = new PrizeWinnerHolder(this);
        return holder;
    }

    /**
     * 资源的释放
     */
    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
    }

}
