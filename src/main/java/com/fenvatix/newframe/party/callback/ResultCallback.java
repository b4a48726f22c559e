/*
 * Receives the SearchCoursesInfo produced by a course search.
 */
package com.fenvatix.newframe.party.callback;

import com.fenvatix.baseData.course.SearchCoursesInfo;

/**
 * 搜索结果回调
 */

public interface ResultCallback {
    public void onResult(SearchCoursesInfo data);
}
