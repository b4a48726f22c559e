/*
 * Paged teacher list on the teacher home screen. refresh sets the page to 1, and loadData shows a
 * loading state only when nothing is loaded yet, then sends requestTeacherList with handler as the
 * callback. handler passes the result on according to the type of message.obj. onDataLoaded
 * replaces pageData on page 1 and appends items on later pages, then pushes the whole accumulated
 * list to the adapter. loadNextPage asks for another page only while totalCount exceeds what the
 * loaded pages can hold.
 */
package com.norsaLix.homeTeacher;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.data.ListItemData;
import com.fenvatix.baseData.data.TeacherItemData;
import com.fenvatix.baseData.teacherHome.TeacherHomeData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.NetRequest;
import com.fenvatix.net.request.PageParams;
import com.fenvatix.net.task.NetHelper;
import com.module.CommonDesinfo.CommonTeacherInfoActivity;
import com.module.list.BaseListAdapter;
import com.module.list.BaseListFragment;
import com.module.page.TitleBar;

public class TeacherHomeListFragment extends BaseListFragment {
    public final String className = "com.norsaLix.homeTeacher.TeacherHomeFragment";
    private TeacherHomeActivity homeActivity;
    TitleBar pageController;
    private NetRequest netRequest;
    private NetHelper task;
    TeacherHomeData pageData;
    private PageParams requestParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the host to be TeacherHomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (TeacherHomeActivity) getActivity();
        pageController = homeActivity.getPageController();
        netRequest = homeActivity.netRequest;
    }

    private void showNoContent() {
        this.showMessage(getResources().getString(R.string.content_no_content));
    }

    private void showMessage(String message) {
        // Once a list is shown, errors become a toast (an empty message shows nothing) so loaded
        // rows stay visible. Before that, the list is hidden and an error page with
        // reload-to-refresh takes over.
        if(pageData!= null){
            if(!TextUtils.isEmpty(message)){
                homeActivity.showToast(message);
            }
        }else{
            super.hideListView();
            pageController.showError(new TitleBar.OnReloadClickListener() {
                @Override
                public void OnClick() {
                    refresh();
                }
            }, message);
        }
    }

    private void prepareLoad() {
        // The full-page loading state is used only for the first load; later pages keep the
        // current list on screen.
        if (pageData == null) {
            pageController.showLoading();
            hideListView();
        }
    }

    // receives the result of the teacher list request
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // TeacherHomeData is a result, a String is an error text, and anything else (including
            // null) is treated as no content.
            if (message.obj instanceof TeacherHomeData) {
                onDataLoaded((TeacherHomeData) message.obj);
            } else if (message.obj instanceof String) {
                showMessage((String) message.obj);
            } else {
                onDataLoaded(null);
            }
        }
    };

    private void loadData() {
        this.prepareLoad();
        // The returned task is kept so onReleaseSource can cancel a request still in flight.
        task = netRequest.requestTeacherList(requestParams, handler, null);
    }

    private void onDataLoaded(TeacherHomeData data) {
        if (data == null) {
            showNoContent();
        } else {
            // The application-wide completeness flag and the title count are updated before the
            // item check, so they change even when the response carries no items.
            MyApplication.getApplication().isInfoComplete = data.infoComplete;
            showTitleCount(data.totalCount);
            if(data.items == null){
                String msg = data.message;
                if(TextUtils.isEmpty(msg)){
                    showNoContent();
                }else{
                    showMessage(msg);
                }
                return;
            }

            // A first load or a page-1 response replaces pageData; otherwise rows are appended,
            // e.g. 20 loaded plus a 20-row page 2 gives 40.
            if (pageData == null || requestParams.page == 1) {
                pageData = null;
                pageData = data;
                resetListPosition();
            } else {
                pageData.items.addAll(data.items);
            }
            pageController.showContent();
            // The adapter always receives the full accumulated item list, not just the newest
            // page.
            setListData(pageData.items);
        }
    }

    private void showTitleCount(int count) {
        // teacher_client_title is a format string, and totalCount fills its placeholder.
        String title = String.format(homeActivity.getResources().getString(R.string.teacher_client_title), count);
        pageController.setTitle(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list loads only while nothing is held, so resuming over an existing list keeps it
        // and its scroll position.
        if (pageData == null) {
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        final ListItemData item = adapter.getItemData(position);
        if (item != null) {
            // The cast assumes every adapter item is a TeacherItemData.
            TeacherItemData temp1 = (TeacherItemData) item;
            CommonTeacherInfoActivity.launchWithOptions(homeActivity, temp1.teacherId, false, false, true, 2);
        }
    }

    @Override
    public void refresh() {
        // The first refresh creates the params object; later refreshes reset the page to 1 so
        // onDataLoaded replaces instead of appending.
        if (requestParams == null) {
            requestParams = new PageParams();
        } else {
            requestParams.page = 1;
        }
        loadData();
    }

    @Override
    public boolean loadNextPage() {
        boolean returnvalue = false;
        if (pageData != null) {
            // Assumes 20 rows per page: with page 2 and totalCount 40, 40 < 41 ends paging; with
            // totalCount 41 page 3 is requested.
            if ((pageData != null ? pageData.totalCount : 0) < 20*requestParams.page+1) {
                homeActivity.showToast(R.string.content_lastpage);
                showNoMoreData();
            } else {
                returnvalue = true;
                pageController.setLoadingMore(true, null);
                // The page number is advanced before loadData, so the request asks for the next
                // page.
                requestParams.page++;
                loadData();
            }
        }
        return returnvalue;
    }

    @Override
    public BaseListAdapter createAdapter() {
        return new TeacherListAdapter(homeActivity, this);
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
