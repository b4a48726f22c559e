/*
 * One click handler shared by several home-screen views. It finds the tapped view by comparing
 * references with the fragment's fields, logs an analytics event, and starts the matching screen.
 * The search, teacher, institution and event finders open with empty arguments. The four teacher
 * star views open the profile of the teacher at list positions 0 to 3. The scan branch and the
 * title-left branch log no event: the first opens the QR capture screen, and the second starts
 * city selection for a result.
 */
package com.fenvatix.main.home;

import android.content.Intent;
import android.view.View;

import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

class HomeClickListener implements View.OnClickListener {

    final HomeFragment home;

    HomeClickListener(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        // This is a reference comparison, so a branch runs only for the exact view instance stored
        // in the fragment. A view the fragment does not hold falls through every branch, and
        // nothing happens.
        if (v == home.searchView) {
            AppActivity.startSearchAll(home.activity);
            MobclickAgent.onEvent(home.activity, "SearchHome");
        } else if (v == home.findTeacherView) {
            MobclickAgent.onEvent(home.activity, "FindTeacher");
            AppActivity.startFindTeacher(home.activity, "", "");
        } else if (v == home.findInstitutionView) {
            MobclickAgent.onEvent(home.activity, "FindInstitution");
            AppActivity.startFindInstitution(home.activity, "", "");
        } else if (v == home.findActivityView) {
            MobclickAgent.onEvent(home.activity, "FindActivity");
            AppActivity.startFindEvent(home.activity, "", "");
        } else if (v == home.teacherStar1View) {
            MobclickAgent.onEvent(home.activity, "TeacherGuess");
            TeacherInfoActivity.startTeacherInfo(home.activity,
                    home.homeData.teachers.get(0).teacherId);
        } else if (v == home.teacherStar2View) {
            MobclickAgent.onEvent(home.activity, "TeacherGuess");
            TeacherInfoActivity.startTeacherInfo(home.activity,
                    home.homeData.teachers.get(1).teacherId);
        } else if (v == home.teacherStar3View) {
            MobclickAgent.onEvent(home.activity, "TeacherGuess");
            TeacherInfoActivity.startTeacherInfo(home.activity,
                    home.homeData.teachers.get(2).teacherId);
        } else if (v == home.teacherStar4View) {
            MobclickAgent.onEvent(home.activity, "TeacherGuess");
            TeacherInfoActivity.startTeacherInfo(home.activity,
                    home.homeData.teachers.get(3).teacherId);
        } else if (v == home.scanQrImage) {
            home.startActivity(new Intent(home.activity, CaptureActivity.class));
        } else if (v == home.titleLeftGroup) {
            Ciyt_SchoolChooseActivity.startCommonCityForResult(home.activity, 100, 200);
        }
    }

}
