/*
 * Click handler that starts the order request as a background job, logging an analytics event and
 * keeping the job handle in the page's stopJob.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.umeng.analytics.MobclickAgent;

class OrderClassListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;

    OrderClassListener(SearchCoursesInfoPage f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        // While the page holds an imageTask from an earlier order request, the click is ignored.
        if(fragment.imageTask == null) {
            MobclickAgent.onEvent(fragment.activity,"OrderClass");
            fragment.stopJob = MyBaseUtils.startBackgroundJob(fragment.activity, new OrderJobCallback(this));
        }
    }
}
