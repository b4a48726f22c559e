/*
 * Shows the student home page's teacher list, taking its data and paging from the host
 * StudentHomeActivity and its loading and error display from that activity's title bar. The
 * refresh callback calls the host's reload, and load-more returns the host's loadNextPage result
 * to the base list. Tapping a row opens the teacher detail page with that teacher's id and name.
 */
package com.caldeVan.homeStudent;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.data.ItemData;
import com.fenvatix.baseData.data.MapItemData;
import com.module.CommonHome.HomeTeacherAdapter;
import com.module.list.BaseItemAdapter;
import com.module.list.BaseListFragment;
import com.module.ui.TitleBar;
import com.caldeVan.Desinfo.StudentDesTeacherInfoActivty;

import java.util.ArrayList;

/**
 * 学生首页的老师列表
 */
public class StudentListTeacherFragment extends BaseListFragment {
    public final String tag = StudentListTeacherFragment.class.getName();
    private TitleBar pageHelper;
    private StudentHomeActivity homeActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to StudentHomeActivity; any other host throws
        // ClassCastException here.
        homeActivity = (StudentHomeActivity) getActivity();
        pageHelper = homeActivity.getTitleBar();
    }

    @Override
    public void setItems(ArrayList teachers) {
        super.setItems(teachers);
    }

    @Override
    public void updateList() {
        super.updateList();
    }

    void showMessage(String message) {
        // While the host has no data, the list stays in its loading state and the title bar shows
        // the message with a retry listener. Otherwise only the loading indicator is ended.
        if (homeActivity.getTeacherData() == null) {
            super.showLoading();
            pageHelper.showError(new RetryClickListener(this), message);
        } else {
            finishLoading();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rejects stale or out-of-range positions before the adapter is read.
        if (position < 0 || adapter == null || adapter.getCount() <= position) {
            return;
        }
        ItemData item = adapter.getItemData(position);
        if (item == null) {
            return;
        }
        // Items from HomeTeacherAdapter are expected to be MapItemData.
        MapItemData teacher = (MapItemData) item;
        StudentDesTeacherInfoActivty.start(getActivity(), teacher.teacherId, teacher.teacherName);

    }

    @Override
    public void onRefresh() {
        homeActivity.reload();
        // Runs after reload so that a first load, still without data, also shows loading in both
        // the title bar and the list.
        refreshIfEmpty();
    }

    private void refreshIfEmpty() {
        if (homeActivity.getTeacherData() == null) {
            pageHelper.showLoading();
            super.showLoading();
        }
    }

    @Override
    public boolean onLoadMore() {
        return homeActivity.loadNextPage();
    }

    @Override
    public BaseItemAdapter createAdapter() {
        return new HomeTeacherAdapter(homeActivity);
    }

}
