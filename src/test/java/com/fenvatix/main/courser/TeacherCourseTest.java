/*
 * A teacher, user 1002 with role 2, adds a small class from the teacher centre and then finds it
 * in course management. The steps run in order: the centre opens the course editor, the editor
 * opens the form, and the form is filled in and submitted. The saved record is checked in the
 * store, the form's result is returned to the editor, and the course manager is opened from the
 * same centre.
 */
package com.fenvatix.main.courser;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A teacher offers a small class from the teacher centre and finds it in course management. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCourseTest {

    @Test
    public void aTeacherAddsASmallClass() throws Exception {
        WodeTestSupport.login("1002");
        RequestSigner.getLoginInfo().updateRole(2);
        // Subjects are loaded before the form opens.
        WodeTestSupport.loadSubjects();
        Activity centre = Robolectric.buildActivity(AppActivity.class,
                AppActivity.teacherCenterIntent(RuntimeEnvironment.getApplication())).setup().get();
        centre.findViewById(R.id.fh30_teacher_edite_course).performClick();
        AppActivity edit = WodeTestSupport.follow(centre, AppActivity.class);
        waitFor(() -> findText(edit.getWindow().getDecorView(), "添加课程") != null);

        edit.findViewById(R.id.fh30_small_courser_edit_button_group).performClick();
        // follow picks up the screen that the small-class button started from the editor.
        AppActivity form = WodeTestSupport.follow(edit, AppActivity.class);
        type(form, R.id.fh52_courser_title, "三年级数学小班");
        type(form, R.id.fh52_courses_price, "150");
        type(form, R.id.fh52_courses_member_num, "6");
        type(form, R.id.fh52_teach_couser_inventory_num, "12");
        type(form, R.id.fh52_course_class_num, "10");
        type(form, R.id.fh52_course_single_class_num, "90");
        // Picks the first option of the trial-lesson radio group, which the record below stores as
        // is_listen 1.
        form.findViewById(R.id.teacher_shijiang_radiogroup_1).performClick();
        form.findViewById(R.id.footer_centerbutton).performClick();
        // Submitting finishes the form, so waiting for isFinishing means the save has gone through
        // before the record is read.
        waitFor(form::isFinishing);

        JSONObject course = WodeTestSupport.record("courses", "title", "三年级数学小班");
        assertEquals("1002", course.getString("user_id"));
        // The price typed, 150, is stored as discount_price, and the new course has status 1.
        assertEquals("150", course.getString("discount_price"));
        assertEquals("1", course.getString("is_listen"));
        assertEquals("1", course.getString("status"));
        // Hands the finished form's result back to the editor, which then lists the new course.
        WodeTestSupport.returnResult(edit, form);
        waitFor(() -> findText(edit.getWindow().getDecorView(), "三年级数学小班") != null);

        centre.findViewById(R.id.fh30_teacher_course_manager).performClick();
        AppActivity manager = WodeTestSupport.follow(centre, AppActivity.class);
        // The manager shows the course together with 还没有人报名, since nobody has signed up yet.
        waitFor(() -> findText(manager.getWindow().getDecorView(), "三年级数学小班") != null
                && findText(manager.getWindow().getDecorView(), "还没有人报名") != null);
    }
}
