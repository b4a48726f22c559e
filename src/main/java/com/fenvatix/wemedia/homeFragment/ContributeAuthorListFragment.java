/*
 * Shows a paged list of contribution authors, and tapping a row opens that author's centre.
 * onCreate makes the request helper, and onActivityCreated sets up the title bar with back and
 * rule buttons and calls reloadData. Each page reply goes to AuthorListHandler2, which hands the
 * data to showAuthorData and ends the refresh. pageInfo.pageNumber drives both paging and whether
 * a reply replaces authorData or extends it, and onReleaseSource cancels the outstanding request.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.obvivo.PageFrame;

public class ContributeAuthorListFragment extends BaseListFragment2 implements MessageListener {
    private PageFrame pageFrame;
    private View contentView;
    /**
     * Set in onCreate; the page frame, request helper, row holder and toasts all use it.
     */
    protected MyFragmentActivity hostActivity;


    public final String tag = "com.fenvatix.wemedia.homeFragment.ContributeAuthorListFragment";

    /**
     * pageNumber holds the current page number, starting at 1.
     */
    private BaseNetResponseHelp.BaseParams pageInfo;
    private MediaAuthorUserListData authorData;
    private WeMediaResponseHelp requestHelper;
    private Handler responseHandler = new AuthorListHandler2(this);
    private NetTask requestTask;

    /**
     * The fragment takes no arguments; the Bundle is empty.
     */
    public static ContributeAuthorListFragment newInstance() {
        ContributeAuthorListFragment fragment = new ContributeAuthorListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MyFragmentActivity) this.getActivity();
        requestHelper = new WeMediaResponseHelp(hostActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageFrame.create(hostActivity, inflater, container);

        // Inflated against the frame's content group with attachToRoot false, then handed to
        // showContent.
        contentView = inflater.inflate(R.layout.fh51_wemedia_contribute_author_layout, pageFrame.getContentGroupView(), false);
        pageFrame.showContent(contentView);
        ViewGroup listContainer = (ViewGroup) contentView.findViewById(R.id.fh51_layout_author_group);
        // The base list view is built inside the author group container and added to it by hand.
        View listView = super.onCreateView(inflater, listContainer, savedInstanceState);
        listContainer.addView(listView);
        this.removeDivider();
        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setBackground(R.color.fh20_loginback_color);
        pageFrame.setCenterTitleRes(R.string.fh51_contribute_author_hot_list_title);
        pageFrame.setLeftButton(R.layout.fh41_backbutton, new FinishClickListener(this));
        pageFrame.setRightText(R.string.fh51_contribute_article_rule, new RuleClickListener(this));
        this.reloadData();
    }


    /**
     * Same rules as the comment list: a null reply, or null items with no message, ends paging,
     * and a message is shown as an error. Page 1 replaces authorData and removes footers; any
     * later page is appended.
     */
    void showAuthorData(MediaAuthorUserListData authorData) {
        clearContainer();
        if (authorData == null) {
            onNoMoreData();
        } else {
            if (authorData.items == null) {
                String errorMessage = authorData.noResultsDesc;
                if (TextUtils.isEmpty(errorMessage)) {
                    onNoMoreData();
                } else {
                    showError(errorMessage);
                }
            } else {
                if (this.authorData != null && pageInfo.pageNumber != 1) {
                    // Appended pages keep the first reply's total, which hasNextPage compares
                    // against.
                    this.authorData.items.addAll(authorData.items);
                } else {
                    this.authorData = authorData;
                    removeFooters();
                }
                setData(this.authorData.items);
            }
        }

    }

    @Override
    public void onItemClick(View arg0, View arg1, int arg2, long arg3) {
        // Positions from 0 up to authorData.total pass this check and then index authorData.items
        // directly.
        if (arg2 <= authorData.total && arg2 >= 0) {
            MediaAuthorUserData data = authorData.items.get(arg2);
            WeMediaActivity.showAuthorCentre(hostActivity, data.id, 10);
        }
    }


    @Override
    public void reloadData() {
        if (pageInfo == null) {
            pageInfo = new BaseNetResponseHelp.BaseParams();
        }
        // Page 1 makes showAuthorData replace the list rather than extend it.
        pageInfo.pageNumber = 1;
        requestData();
    }


    /**
     * Requests the next page only when rows exist. The next page starts at item pageNumber*20+1.
     * For example, after page 1 with total 20, 21 > 20, so the last-page toast shows and paging
     * stops.
     */
    @Override
    public boolean hasNextPage() {
        if (this.hasData()) {
            int totalNum = authorData != null ? authorData.total : 0;
            int loadPosition = pageInfo.pageNumber * 20 + 1;
            if (totalNum < loadPosition) {
                hostActivity.showToast(R.string.content_lastpage);
                this.showLastPage();
                return false;
            }
            // Raised before the request, so the reply is appended.
            pageInfo.pageNumber++;
            requestData();
            return true;
        }
        return false;
    }

    private void requestData() {
        // Loading is shown only over an empty list, so existing rows stay visible during paging.
        if (!hasData()) {
            showLoading();
        }
        // Overwrites requestTask so that onReleaseSource cancels the latest request.
        requestTask = requestHelper.requestContributionAuthorList(pageInfo, responseHandler, null);
    }

    @Override
    public BaseListHolder<MediaAuthorUserData> createHolder() {
        return new ContributeAuthorHolder(hostActivity);
    }

    @Override
    public void updataMessage(PadMessage msg) {

    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }
}
