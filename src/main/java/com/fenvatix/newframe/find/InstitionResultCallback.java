/*
 * Applies a course-search page to FindInstitionActivity. Both outcomes hide loading and stop the
 * list's refresh and load-more spinners. Failure then shows the body as an error, while success
 * either shows a no-results message or merges the items into the list.
 */
package com.fenvatix.newframe.find;

import android.text.TextUtils;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.adapter.InstitutionAdapter;
import com.fenvatix.newframe.net.ApiRequest;

class InstitionResultCallback implements ApiRequest.ApiCallback {
    final FindInstitionActivity activity;

    InstitionResultCallback(FindInstitionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String body) {
        activity.hideLoading();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showError(body);
    }

    @Override
    public void onSuccess(String body) {
        activity.hideLoading();
        SearchInstitutionCoursesList searchInstitutionCoursesData = SearchInstitutionCoursesList
                .parse(JsonParser.parse(body)
                        .getObject("data"));
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // A null items list means no results. The server's noResultsDesc is shown, or the
        // content_no_content string when that is null or empty.
        if (searchInstitutionCoursesData.items == null) {
            String mes = searchInstitutionCoursesData.noResultsDesc;
            if (TextUtils.isEmpty(mes))
                mes = activity.getString(R.string.content_no_content);
            activity.showMessage(mes);
        } else {
            // Page 1, or no list yet, replaces the data and builds a new InstitutionAdapter. Later
            // pages append to the existing list, so page 2's items follow page 1's and the adapter
            // stays the same.
            if (activity.institutionList != null
                    && activity.currentPage != 1) {
                activity.institutionList
                        .addAll(searchInstitutionCoursesData.items);
            } else {
                activity.institutionList = null;
                activity.institutionList = searchInstitutionCoursesData.items;
                activity.institutionAdapter = new InstitutionAdapter(activity,
                        activity.institutionList);
                activity.listView.setAdapter(activity.institutionAdapter);
            }
            activity.institutionAdapter.notifyDataSetChanged();
        }
    }
}
