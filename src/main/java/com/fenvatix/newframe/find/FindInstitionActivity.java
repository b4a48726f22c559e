/*
 * Institution search list built on FindActivity's flow. onCreate sets the layout and BASE_KEY,
 * looks up the views and reads the intent. That last step calls loadExtraData, which posts for the
 * filter options. Once setupFilters has built the filters it calls loadData, which posts every
 * filter id together with the page number and page size. onRetry fetches the filter options again.
 */
package com.fenvatix.newframe.find;

import android.os.Bundle;
import android.view.View;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.InstitutionAdapter;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.InstitutionUrls;

import java.util.ArrayList;

public class FindInstitionActivity extends FindActivity {

    ArrayList<SearchInstitutionCoursesItemData> institutionList;
    InstitutionAdapter institutionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findinstition);
        // Set to this class's fully qualified name.
        BASE_KEY = this.getClass().getName();

        // Views must exist before initIntentData, which may show the search box and start the
        // requests.
        initViews();
        initIntentData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        middleButton.setText("找机构");
        middleButton.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.fh51_find_list_search);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Runs only when setupFilters calls initListeners, so paging and item clicks start working
        // once the filter options have loaded.
        listView.setPullLoadEnable(true);

        listView.setOnItemClickListener(new InstitionItemClickListener(this));
        listView.setXListViewListener(new InstitionRefreshListener(this));
    }

    /**
     * Sends the current filter state. The page values are sent as strings, for example currentPage
     * 1 becomes "1" and pageSize becomes "20".
     */
    private void requestInstitutions() {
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

        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, InstitutionUrls.getCoursesInstitutionList(),
                new InstitionResultCallback(this));
    }

    /**
     * Fetches the filter option lists for the current city.
     */
    private void requestFilters() {
        ApiRequest request = new ApiRequest();
        request.addParam("city", cityId);
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, InstitutionUrls.getSelectList(),
                new InstitionDetailCallback(this));
    }

    @Override
    protected void loadData() {
        requestInstitutions();
    }

    @Override
    protected void loadExtraData() {
        requestFilters();
    }

    /**
     * After the base retry handling, the filter options are requested again, which restarts the
     * filter-then-list sequence.
     */
    @Override
    protected void onRetry() {
        super.onRetry();
        loadExtraData();
    }
}
