/*
 * Lets the points response callback hand a task list to a page without depending on the fragment
 * class.
 */
package com.fenvatix.newframe.integral.list;

import com.fenvatix.newframe.bean.TaskInfo;

import java.util.List;

public interface IntegralListView {
    void showList(List<TaskInfo> list);
}
