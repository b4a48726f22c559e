/*
 * Shows either teachers or students, chosen by listType, as a paged list filtered by FilterParams,
 * with loading, the title and errors on the home activity's title bar. loadFirstPage calls
 * waitForGpsTeacher until currentRequest exists, and after that it resets the page to 1 and calls
 * loadPage. loadPage checks the bounds and waits for a location when a distance filter has none.
 * It then sends the teacher or student request and keeps the params as currentRequest, which
 * loadMore, showResult and showMessage share as paging state. showResult passes a result to
 * showTeacherData or showStudentData, which replace the data on page 1 and append later pages.
 */
package com.module.CommonHome;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenvatix.filter.FilterParams;
import com.fenvatix.baseData.data.BaseItem;
import com.fenvatix.baseData.data.StudentItem;
import com.fenvatix.baseData.data.StudentPageData;
import com.fenvatix.baseData.data.TeacherItem;
import com.fenvatix.baseData.data.TeacherPageData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.InfoRequest;
import com.fenvatix.net.request.StudentListRequest;
import com.fenvatix.net.task.NetHelper;
import com.module.CommonDesinfo.CommonTeacherInfoActivity;
import com.module.list.BaseListFragment;
import com.module.list.ListAdapter;
import com.module.page.TitleBar;
import com.fenlaTia.gpsService.GPSInfoService;

public class CommonListFragment extends BaseListFragment {

    /**
     * listType selects every switch below. Any other value matches no case: no request is sent,
     * createAdapter returns null, and showLoadingIfEmpty always shows loading.
     */
    public static final int TYPE_TEACHER = 20;
    public static final int TYPE_STUDENT = 30;
    private int listType;

    CommonHomeActivity homeActivity;
    TitleBar titleBar;
    GPSInfoService gpsService;

    TeacherPageData teacherData;
    StudentPageData studentData;

    private String title;
    public final String fragmentClassName = "com.module.CommonHome.CommonTeacherFragment";
    private InfoRequest teacherTask;
    private StudentListRequest studentTask;

    /**
     * currentRequest holds the filter params of the last request sent, and its page field is the
     * paging cursor. It is null until loadPage first sends, and onReleaseSource clears it so the
     * next loadFirstPage waits for GPS again.
     */
    FilterParams currentRequest;
    private NetHelper currentTask;

    /**
     * These are message codes posted to handler 50 ms later while gpsService is null.
     */
    private final int msgRetryLoad = -1000;
    private final int msgRetryInit = -2000;
    private final int msgRetryRequest = -3000;

    private Handler handler = new ListHandler(this);

    public void setListType(int listType) {
        this.listType = listType;
    }

    final void waitForGpsStudent() {
        // While gpsService is null, this posts msgRetryInit after 50 ms. Otherwise it asks for a
        // location with a GpsStudentCallback.
        if (gpsService == null) {
            handler.sendEmptyMessageDelayed(msgRetryInit, 50);
        } else {
            gpsService.requestLocation(new GpsStudentCallback(this));
        }
    }

    final void waitForGpsTeacher() {
        // This works like waitForGpsStudent, but posts msgRetryLoad and uses a GpsTeacherCallback.
        if (gpsService == null) {
            handler.sendEmptyMessageDelayed(msgRetryLoad, 50);
        } else {
            gpsService.requestLocation(new GpsTeacherCallback(this));
        }
    }

    public void loadPage(FilterParams filterParams) {
        if (filterParams != null) {
            // Both bounds must parse as ints, or Integer.parseInt throws NumberFormatException. A
            // reversed range collapses onto the lower bound, so 200 to 100 becomes 200 to 200.
            int from = Integer.parseInt(filterParams.lowerBound);
            int to = Integer.parseInt(filterParams.upperBound);
            if (to < from) {
                filterParams.upperBound = filterParams.lowerBound;
            }
            showLoadingIfEmpty();
            // When this path is taken, nothing is sent yet and currentRequest is left unchanged.
            // The params travel in the delayed message or in the GpsFilterCallback.
            if (!"0".equals(filterParams.distance) && TextUtils.isEmpty(filterParams.location)) {
                // 如果没获取到附近位置，则需要再请求
                if (gpsService == null) {
                    Message msg = Message.obtain();
                    msg.what = msgRetryRequest;
                    msg.obj = filterParams;
                    handler.sendMessageDelayed(msg, 50);
                } else {
                    gpsService.requestLocation(new GpsFilterCallback(this, filterParams));
                }
            } else {
                switch (listType) {
                    case TYPE_TEACHER:
                        // Each request helper is built on first use and reused afterwards, and
                        // currentTask keeps the latest task so pausing can cancel it.
                        if (teacherTask == null) {
                            teacherTask = new InfoRequest(homeActivity.getNetControl(), homeActivity);
                        }
                        currentTask = teacherTask.requestTeacherList(filterParams, handler, null);
                        break;
                    case TYPE_STUDENT:
                        if (studentTask == null) {
                            studentTask = new StudentListRequest(
                                    homeActivity.getNetControl(), homeActivity);
                        }
                        currentTask = studentTask.requestStudentList(filterParams, handler, null);
                        break;
                }
                // The params are stored only once a request has actually been sent.
                currentRequest = filterParams;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeActivity = (CommonHomeActivity) getActivity();
        titleBar = homeActivity.getPageManager();
        getActivity().getGpsService(new GpsCallback(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loader shows as soon as the activity exists, before any data arrives.
        showLoadingIfEmpty();
    }

    @Override
    public void pause_Release_Source() {
        super.pause_Release_Source();
        // Only the running task is cancelled here; currentRequest is kept, so loadFirstPage can
        // resume with the same filters.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        currentRequest = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not load here, and a visible one loads only while the list for
        // its type has no data.
        if (!isHidden()) {
            boolean refresh = false;
            switch (listType) {
                case TYPE_TEACHER:
                    refresh = (teacherData == null);
                    break;
                case TYPE_STUDENT:
                    refresh = (studentData == null);
                    break;
            }
            if (refresh) {
                loadFirstPage();
            }
        }
    }

    public void refresh() {
        boolean refresh = false;
        // The title from the last result is set again on the title bar before the load check. It
        // is null before any data has arrived.
        titleBar.setTitle(title);
        switch (listType) {
            case TYPE_TEACHER:
                refresh = (teacherData == null);
                break;
            case TYPE_STUDENT:
                refresh = (studentData == null);
                break;
        }
        if (refresh) {
            loadFirstPage();
        }
    }

    @Override
    public void loadFirstPage() {
        // Without stored params the load waits for GPS; otherwise it restarts at page 1 with the
        // current filters.
        if (currentRequest == null) {
            waitForGpsTeacher();
        } else {
            currentRequest.page = 1;
            loadPage(currentRequest);
        }
    }

    private void showResult(Object result) {
        // Results that arrive while the fragment is not resumed are dropped entirely, including
        // the page step-back below.
        if (isResumed()) {
            // A failed or empty later page steps back, never below 1, so the next load-more asks
            // for it again.
            if (result == null && currentRequest.page > 1) {
                currentRequest.page--;
            }
            switch (listType) {
                case TYPE_TEACHER:
                    // A null result shows the empty view only when nothing is loaded yet.
                    // Otherwise it ends load-more and keeps the current list.
                    if (result == null) {
                        if (teacherData == null) {
                            showNoContent();
                        } else
                            stopLoadMore();
                    } else
                        showTeacherData((TeacherPageData) result);
                    break;
                case TYPE_STUDENT:
                    if (result == null) {
                        if (studentData == null) {
                            showNoContent();
                        } else
                            stopLoadMore();
                    } else
                        showStudentData((StudentPageData) result);
                    break;
            }
        }
    }

    private void showTeacherData(TeacherPageData data) {
        // The title is filled from a format string with the page's two counts.
        title = String.format(getResources().getString(R.string.commonteach_title),
                data.firstTitleCount, data.secondTitleCount);
        titleBar.setTitle(title);
        // Null items show the page's own message, or no-content when that message is empty.
        if (data.items == null) {
            String message = TextUtils.isEmpty(data.message) ? getResources().getString(
                    R.string.content_no_content) : data.message;
            showMessage(message);
        } else {
            // The first page replaces the stored data and calls onFirstPageLoaded. A later page
            // appends, and the whole list is set again, so 20 loaded items plus 20 more gives 40.
            if (teacherData == null || currentRequest.page == 1) {
                teacherData = null;
                teacherData = data;
                onFirstPageLoaded();
            } else {
                teacherData.items.addAll(data.items);
            }
            titleBar.hideLoading();
            setListData(teacherData.items);
        }
    }

    private void showStudentData(StudentPageData data) {
        title = String.format(getResources().getString(R.string.commonstudent_title),
                data.firstTitleCount, data.secondTitleCount);
        titleBar.setTitle(title);
        if (data.items == null) {
            String message = TextUtils.isEmpty(data.message) ? getResources().getString(
                    R.string.content_no_content) : data.message;
            showMessage(message);
        } else {
            // This follows the same replace-or-append rule as showTeacherData, applied to student
            // pages.
            if (studentData == null || currentRequest.page == 1) {
                studentData = null;
                studentData = data;
                onFirstPageLoaded();
            } else {
                studentData.items.addAll(data.items);
            }
            titleBar.hideLoading();
            setListData(studentData.items);
        }

    }

    private void showLoadingIfEmpty() {
        // This defaults to true, so an unknown listType always shows loading.
        boolean showLoading = true;
        switch (listType) {
            case TYPE_TEACHER:
                showLoading = (teacherData == null);
                break;
            case TYPE_STUDENT:
                showLoading = (studentData == null);
                break;
        }
        if (showLoading) {
            titleBar.showLoading();
            hideList();
        }
    }

    private void showNoContent() {
        showMessage(getResources().getString(R.string.content_no_content));
    }

    private void showMessage(String message) {
        // noContent is true when data already exists, which is the toast path. It is also what
        // allows the page step-back below.
        boolean noContent = false;
        // 列表已有数据时只提示，不显示空布局
        switch (listType) {
            case TYPE_TEACHER:
                if (teacherData != null) {
                    noContent = true;
                    Toast.makeText(homeActivity, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case TYPE_STUDENT:
                if (studentData != null) {
                    noContent = true;
                    Toast.makeText(homeActivity, message, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // A later page without items steps back as in showResult, never below 1.
        if (noContent && currentRequest.page > 1) {
            currentRequest.page--;
        }
        if (!noContent) {
            super.hideList();
            // With no data yet, the list is hidden and the error view offers a
            // MessageRetryCallback retry.
            titleBar.showError(new MessageRetryCallback(this), message);
        }

    }

    @Override
    public boolean loadMore() {
        boolean result = false;
        if (currentRequest != null) {
            int total = 0;
            switch (listType) {
                case TYPE_TEACHER:
                    total = (teacherData != null) ? teacherData.totalCount : 0;
                    break;
                case TYPE_STUDENT:
                    total = (studentData != null) ? studentData.totalCount : 0;
                    break;
            }
            // This check assumes 20 items per page. On page 2 a total of 40 gives 40 < 41 and
            // stops, while 45 goes on to page 3. With no data, or an unknown type, the total is 0
            // and paging always stops.
            if (total < currentRequest.page * 20 + 1) {
                Toast.makeText(homeActivity, R.string.content_lastpage, Toast.LENGTH_SHORT).show();
                stopLoadMore();
            } else {
                titleBar.showProgress(true, null);
                // page is raised on currentRequest itself before loadPage, so a GPS retry carries
                // the raised page; showResult and showMessage step it back when that page fails.
                currentRequest.page++;
                loadPage(currentRequest);
                result = true;
            }
        }
        return result;
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter is null for an unknown listType.
        ListAdapter adapter = null;
        switch (listType) {
            case TYPE_TEACHER:
                adapter = new TeacherListAdapter(getActivity());
                break;
            case TYPE_STUDENT:
                adapter = new StudentListAdapter(getActivity());
                break;
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
        // The position must be within the adapter's count before an item is read. Teachers launch
        // CommonTeacherInfoActivity with true as the first flag, and students with false.
        if (arg2 >= 0 && adapter != null && adapter.getCount() > arg2) {
            BaseItem data = adapter.itemAt(arg2);
            if (data != null) {
                switch (listType) {
                    case TYPE_TEACHER:
                        TeacherItem teacher = (TeacherItem) data;
                        CommonTeacherInfoActivity.launch(getActivity(), teacher.userId, true, true);
                        break;
                    case TYPE_STUDENT:
                        StudentItem student = (StudentItem) data;
                        CommonTeacherInfoActivity.launch(getActivity(), student.userId, false, true);
                        break;
                }
            }
        }
    }

}
