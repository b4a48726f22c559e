/*
 * Shows requests in a paged list under a PageFrame title bar. reloadData resets to page 1, and
 * requestData asks TeachRequestHelper for a page, with replies going to MyRequstListHandler. That
 * handler either calls handleListData or removes a deleted row. hasNextPage advances the shared
 * requestParams page before fetching, so handleListData can tell a first page, which replaces the
 * list, from later pages, which are appended. Row buttons go through EditDeleteClickListener to
 * openItem or confirmDelete, and a confirmed delete runs DeleteConfirmRunnable.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.TeachRequestHelper;
import com.fenvatix.baseData.request.SearchRequest;
import com.fenvatix.baseData.request.SearchStudentList;
import com.fenvatix.util.dialog.CustomDialog;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import android.mysupport.v4.app.MyFragmentActivity;

/**
 * Lists the user's own requests, with edit and delete buttons on each row. requestParams.pageNumber
 * is the page number, starting at 1.
 */
public class MyRequstListFragment extends BaseListFragment2 {
    public  final  String tag= MyRequstListFragment.class.getName();
    /**
     * Host activity captured in onCreate and used for resources, inflation, toasts and starting
     * screens. It is null before onCreate.
     */
    MyFragmentActivity activity;
    /**
     * Accumulated reply whose items are shown. Page 1 replaces it, later pages append to its
     * items, and MyRequstListHandler removes deleted rows from it.
     */
    SearchStudentList listData;
    /**
     * Null until the first requestData call, then reused; DeleteConfirmRunnable also sends deletes
     * through it.
     */
    TeachRequestHelper requester;
    /**
     * Created on the first reloadData and kept afterwards; its pageNumber is the page requested
     * most recently.
     */
    private BaseNetResponseHelp.BaseParams requestParams;

    public static MyRequstListFragment newInstance() {
        MyRequstListFragment fragment = new MyRequstListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the host activity is not a MyFragmentActivity.
        activity = (MyFragmentActivity) getActivity();

    }

    /**
     * Built in onCreateView and configured in onActivityCreated, so that order of calls is needed.
     */
    private PageFrame titleBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageFrame.create(activity, inflater, container);
        // The base list view is inflated into the frame's content group, and the frame's root is
        // returned so the title bar wraps the list.
        View listView = super.onCreateView(inflater, titleBar.getContentGroupView(), savedInstanceState);
        titleBar.showContent(listView);
        return titleBar.getRootView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(R.color.fh20_loginback_color);
        titleBar.setCenterTitleRes(R.string.fh30_person_center_myrequst);
        titleBar.setLeftBackButton(new MyRequstBackClickListener(this));
        // The first load starts only after the title bar has been configured.
        reloadData();
    }

    @Override
    public void reloadData() {
        if (requestParams == null) {
            requestParams = new BaseNetResponseHelp.BaseParams();
        }
        // Resetting to 1 makes the reply replace listData instead of being appended to it.
        requestParams.pageNumber = 1;
        requestData();
    }

    private void requestData() {
        // The loading view is shown only when hasData() is false, so later pages are fetched
        // without it.
        if (!hasData()) {
            showLoading();
        }
        if (requester == null) {
            requester = new TeachRequestHelper(activity);
        }
        // The third argument is null here, whereas DeleteConfirmRunnable passes its item in that
        // position for deletes.
        requester.fetchMyRequestList(requestParams, handler, null);
    }

    /**
     * Created with the fragment; a Handler built with the no-argument constructor delivers
     * messages on the looper of the creating thread.
     */
    Handler handler =new MyRequstListHandler(this);


    /**
     * Applies one page reply, and clearContainer runs first on every reply. A null reply, or one
     * with null items and an empty noResultsDesc, ends paging, while a non-empty noResultsDesc is
     * shown as an error.
     */
    void handleListData(SearchStudentList data) {
        clearContainer();
        if (data == null) {
            onNoMoreData();
            return;
        }
        if (data.items == null) {
            String error = data.noResultsDesc;
            if (TextUtils.isEmpty(error)) {
                onNoMoreData();

            } else {
                showError(error);
            }
            return;
        }
        // After a refresh, pageNumber is 1, so the reply replaces the old rows instead of
        // duplicating them; on page 3, its items are appended.
        if (listData == null || requestParams.pageNumber == 1) {
            listData = null;
            listData = data;
        } else {
            listData.items.addAll(data.items);
        }
        // setData always receives the whole accumulated list, not only the new page.
        setData(listData.items);

    }

    @Override
    public void onItemClick(View parent, View v, int position, long id) {
        // Positions line up with listData.items because that list is the one setData received.
        SearchRequest info = listData.items.get(position);
        SpecificActivity.startRequestInfo(activity, info.id);

    }

    /**
     * Returns true only when another page was requested; without data it does nothing and returns
     * false.
     */
    @Override
    public boolean hasNextPage() {
        boolean next = false;
        if (hasData()) {
            int total = listData == null ? 0 : listData.total;
            // pages hold 20 items
            if (total < requestParams.pageNumber * 20 + 1) {
                // With a total of 40 on page 2, 40 < 41, so this is the last page; a total of 41
                // would request page 3.
                activity.showToast(R.string.content_lastpage);
                showLastPage();
            } else {
                // The page is advanced before requestData, so handleListData sees a pageNumber
                // above 1 and appends.
                requestParams.pageNumber++;
                requestData();
                next = true;
            }
        }

        return next;
    }

    /**
     * Called from EditDeleteClickListener for the edit button; it opens the editor with the
     * request's id.
     */
    void openItem(SearchRequest info) {
        SpecificActivity.startEditRequest(activity, info.id);
    }

    void confirmDelete(SearchRequest info) {
        showConfirmDialog(new DeleteConfirmRunnable(this, info));
    }

    private CustomDialog dialog;

    /**
     * The dialog is created once and reused for later confirmations. The confirm button runs the
     * given Runnable, and the cancel button is given no action.
     */
    private void showConfirmDialog(Runnable confirm) {
        if (dialog == null) {
            dialog = new CustomDialog(activity);
        }
        dialog.setContent(null, activity.getResources().getString(R.string.fh20_quanzi_delete_post_awoke), 2, true);
        dialog.addButton(activity.getResources().getString(R.string.sound_choose_confirmm), confirm, 1);
        dialog.addButton(activity.getResources().getString(R.string.fh20_wheel_cancel), null, 2);
        dialog.show();
    }


    @Override
    public BaseListHolder createHolder() {
        return new MyRequstViewHolder();
    }


    /**
     * An inner class, so getFragment can hand the enclosing fragment to EditDeleteClickListener.
     */
    class MyRequstViewHolder extends BaseListHolder<SearchRequest> {
        private TextView titleView;
        private TextView subjectView;
        private TextView failTimeView;
        private TextView browseCountView;
        /**
         * Package-visible because EditDeleteClickListener compares the clicked view against it.
         */
        View editButton;
        private View deleteButton;

        private MyRequstViewHolder() {
        }

        // the owning fragment, used by the item buttons' listener
        MyRequstListFragment getFragment() {
            return MyRequstListFragment.this;
        }

        @Override
        public void bindItem(SearchRequest item, int index, View holderView) {
            titleView.setText(item.title);
            subjectView.setText(item.subjectName);
            failTimeView.setText(item.failTime);
            browseCountView.setText(item.browseNum);

            // A new listener on each bind ties both buttons to the item bound most recently, so a
            // click acts on that item.
            EditDeleteClickListener listener = new EditDeleteClickListener(this, item);
            editButton.setOnClickListener(listener);
            deleteButton.setOnClickListener(listener);
        }

        @Override
        public View getHolderView(ViewGroup parent, int position) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View convertView = inflater.inflate(R.layout.fh30_my_requst_item, parent, false);
            // bindViews must run before bindItem, which writes into the views it looks up.
            bindViews(convertView);
            return convertView;
        }

        private void bindViews(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.fh30_genearch_requst_title);

            subjectView = (TextView) convertView.findViewById(R.id.fh30_requst_subject);
            failTimeView = (TextView) convertView.findViewById(R.id.fh30_requst_fail_time);
            browseCountView = (TextView) convertView.findViewById(R.id.fh30_browser_nums);
            editButton = convertView.findViewById(R.id.fh30_edite_myrequst);
            deleteButton = convertView.findViewById(R.id.fh30_delete_myrequst);

        }
    }


}
