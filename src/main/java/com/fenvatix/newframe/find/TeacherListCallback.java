/*
 * Receives one page of teacher results for FindTeacherActivity. On both paths it first hides the
 * loading indicator and stops the list's refresh and load-more states, so the list does not stay
 * in a pending state after a response. On success, a missing item list becomes an on-screen
 * message, page 1 replaces both the list and the adapter, and later pages append to the existing
 * list. currentPage is only read here, so the activity must set it before sending the request.
 */
package com.fenvatix.newframe.find;

import android.text.TextUtils;

import com.fenvatix.baseData.NewTeacher.TeacherListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.adapter.TeacherAdapter;
import com.fenvatix.newframe.net.ApiRequest;

class TeacherListCallback implements ApiRequest.ApiCallback {
    final FindTeacherActivity teacherActivity;

    TeacherListCallback(FindTeacherActivity activity) {
        teacherActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        teacherActivity.hideLoading();
        JsonParser parser = JsonParser.parse(response);
        TeacherListData teacherListData = TeacherListData.fromJson(parser.getObject("data"));
        // Both stop calls run before the result is examined, so they also cover the empty-result
        // case.
        teacherActivity.listView.stopRefresh();
        teacherActivity.listView.stopLoadMore();
        // A null items field means no results: noResultsDesc is shown when it is non-empty, and
        // the content_no_content string otherwise.
        if (teacherListData.items == null) {
            String msg = teacherListData.noResultsDesc;
            if (TextUtils.isEmpty(msg)) {
                teacherActivity.showMessage(teacherActivity.getString(R.string.content_no_content));
            } else {
                teacherActivity.showMessage(msg);
            }
        } else {
            // Example: page 1 with 10 teachers builds a new adapter over those 10; page 2 with 10
            // more appends to the same list, giving 20, and only notifies the adapter. A null
            // teacherList also takes the first branch, so appending never runs on a missing list.
            if (teacherActivity.teacherList == null || teacherActivity.currentPage == 1) {
                teacherActivity.teacherList = null;
                teacherActivity.teacherList = teacherListData.items;
                teacherActivity.teacherAdapter = new TeacherAdapter(teacherActivity, teacherActivity.teacherList);
                teacherActivity.listView.setAdapter(teacherActivity.teacherAdapter);
            } else {
                // Appending changes the list the adapter already holds, so notifyDataSetChanged is
                // enough to show the new rows.
                teacherActivity.teacherList.addAll(teacherListData.items);
                teacherActivity.teacherAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // The failure path clears the same pending states as the success path before showing the
        // message.
        teacherActivity.hideLoading();
        teacherActivity.listView.stopRefresh();
        teacherActivity.listView.stopLoadMore();
        teacherActivity.showError(msg);
    }
}
