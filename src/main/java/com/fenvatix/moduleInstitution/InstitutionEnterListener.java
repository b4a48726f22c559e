/*
 * Click handler that logs an analytics event and opens the institution info screen for the
 * institution of the page's current course, read from the fragment at click time.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.umeng.analytics.MobclickAgent;

class InstitutionEnterListener implements View.OnClickListener{

    final SearchCoursesInfoPage fragment;

    InstitutionEnterListener(SearchCoursesInfoPage f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.activity,"EnterInstitution");
        SpecificActivity.startInstitutionInfo(fragment.activity, fragment.course.institutionInfo.id);
    }
}
