/*
 * Teacher search list built on FindActivity's flow, with the same layout as the institution
 * screen. onCreate sets BASE_KEY, looks up the views and reads the intent, which requests the
 * filter options through loadExtraData. After setupFilters builds the filters it calls loadData,
 * which posts the chosen ids and paging to the teacher list endpoint. onRetry starts again from
 * the filter request.
 */
package com.fenvatix.newframe.find;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.baseData.NewTeacher.SearchTeacherData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.TeacherAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.TeacherUrls;

import java.util.ArrayList;

public class FindTeacherActivity extends FindActivity {

    ArrayList<SearchTeacherData> teacherList;
    TeacherAdapter teacherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findinstition);
        // Set to this class's fully qualified name.
        BASE_KEY = this.getClass().getName();

        // initViews comes first because initIntentData uses the views and starts the filter
        // request.
        initViews();
        initIntentData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        middleButton.setText("找教师");
        middleButton.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.fh51_find_list_search);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Enabled only once setupFilters calls initListeners, so paging works only after the
        // filters have loaded.
        listView.setPullLoadEnable(true);

        listView.setOnItemClickListener(new TeacherItemClickListener(this));
        listView.setXListViewListener(new TeacherRefreshListener(this));
    }

    /**
     * Sends every filter id along with the paging, for example pageNum "1" and pageSize "20" on
     * the first load.
     */
    private void requestTeachers() {
        ApiRequest request = new ApiRequest();
        request.addParam("firstDistance", firstDistanceId);
        request.addParam("searchKey", searchKey);
        request.addParam("subject", subjectId);
        request.addParam("secondDistance", secondDistanceId);
        request.addParam("city", cityId);
        request.addParam("sortMode", sortModeId);
        request.addParam("verifyMode", verifyModeId);
        request.addParam("pageNum", "" + currentPage);
        request.addParam("pageSize", "" + pageSize);

        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, TeacherUrls.getTeacherList(),
                new TeacherListCallback(this));
    }

    /**
     * Requests the teacher filter options for the current city.
     */
    private void requestFilters() {
        ApiRequest request = new ApiRequest();
        request.addParam("city", cityId);
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, TeacherUrls.getSelectList(),
                new TeacherDetailCallback(this));
    }

    @Override
    protected void loadData() {
        requestTeachers();
    }

    @Override
    protected void loadExtraData() {
        requestFilters();
    }

    /**
     * Retry asks for the filter options again instead of the list, restarting the whole load
     * sequence.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadExtraData();
    }
}
