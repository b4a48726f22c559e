package com.fenvatix.newframe.course;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.main.h5.H5Activity;

class H5LinkClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;
    final SearchCoursesInfo item;

    H5LinkClickListener(CourseDetailActivity activity, SearchCoursesInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Opens the H5 page only when url is non-null and non-empty; otherwise the click does
        // nothing.
        if (!TextUtils.isEmpty(item.recruitmentInfo.url)) {
            H5Activity.startH5(activity, item.recruitmentInfo.shareInfo, "",
                    item.recruitmentInfo.url, item.recruitmentInfo.title, "");
        }
    }
}
