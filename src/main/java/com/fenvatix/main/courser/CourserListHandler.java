/*
 * Delivers course-list replies from the network helper to CourserListFragment, choosing the action
 * by msg.arg2. A value of 998 passes holder.data as a CoursesList to onDataLoaded; 997 and 999
 * pass holder.data as a String to showError; any other value is ignored. completeRefresh runs
 * after every message.
 */
package com.fenvatix.main.courser;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class CourserListHandler extends Handler {
    final CourserListFragment listFragment;
    CourserListHandler(CourserListFragment listFragment) {
        this.listFragment = listFragment;
    }
    @Override
    public void handleMessage(Message msg) {
        ResponseHolder holder = (ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                listFragment.showError((String) holder.data);
                break;
            case 998:
                listFragment.onDataLoaded((CoursesList) holder.data);
                break;
            default:
                break;
        }
        // Runs for every arg2, including ignored ones, so the refresh indicator always ends.
        listFragment.completeRefresh();
    }
}
