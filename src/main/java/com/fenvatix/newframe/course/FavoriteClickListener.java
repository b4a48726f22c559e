package com.fenvatix.newframe.course;

import android.view.View;
import android.widget.ImageView;

import com.fenvatix.newframe.common.EventApi;

/**
 * Adds or removes this course from favorites, choosing by the current isCollection value.
 */
class FavoriteClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;
    final com.fenvatix.baseData.course.SearchCoursesInfo courseDetail;
    final ImageView favoriteIcon;

    FavoriteClickListener(CourseDetailActivity activity, com.fenvatix.baseData.course.SearchCoursesInfo courseDetail, ImageView imageView) {
        this.activity = activity;
        this.courseDetail = courseDetail;
        this.favoriteIcon = imageView;
    }

    @Override
    public void onClick(View v) {
        // isCollection changes only in the success callbacks, so taps made before a reply arrives
        // send the same request again.
        if (courseDetail.coursesInfo.isCollection) {//已收藏
            EventApi.deleteCollectionByDetail(EventApi.coursesKey, courseDetail.coursesInfo.id, new FavoriteRemoveCallback(this));
        } else {// 未收藏
            EventApi.addCollection(EventApi.coursesKey, courseDetail.coursesInfo.id, new FavoriteAddCallback(this));
        }
    }
}
