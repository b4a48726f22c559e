/*
 * Checks that entries in the personal, teacher and institution centres start the expected screen.
 * It also checks that 我的课程 shows a course's start time and opens the course's institution. centre
 * logs in a user and builds the centre from an intent given by AppActivity. opens clicks an entry
 * and turns the intent it starts into a short "Class action" string to compare.
 */
package com.fenvatix.main.commActivity;

import static com.fenvatix.modulepay.OrderCentreTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal, teacher and institution centres: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class CentresTest {

    /** The screen (class, and AppActivity's page) the entry opens. */
    private static String opens(Activity centre, int entry) {
        // opens clicks the entry and consumes the next started intent, so each call sees only the
        // intent from its own click. If the click starts nothing, next is null and the call
        // throws.
        centre.findViewById(entry).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        // Only the AppActivity prefix is removed, so an action with another prefix stays whole, as
        // in the ImagesActivity case below. A null action becomes "", leaving a trailing space in
        // the result.
        String action = next.getAction() == null ? "" : next.getAction().replace("com.fenvatix.wode.app.AppActivity/", "");
        // The regex keeps what follows the last dot of the short class name. For example, an
        // AppActivity started with ".../MyRequest" gives "AppActivity MyRequest".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + action;
    }

    /**
     * Logs the user in before building the activity, so the centre is created under that user.
     */
    private static Activity centre(String userId, Intent intent) {
        WodeTestSupport.login(userId);
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    @Test
    public void eachCentreOpensItsScreens() {
        Activity person = centre("1001", AppActivity.personCenterIntent(RuntimeEnvironment.getApplication()));
        assertEquals("AppActivity MyRequest", opens(person, R.id.fh30_person_center_myrequst));
        assertEquals("AppActivity MyApplyCourser", opens(person, R.id.fh30_person_center_mycourse));
        // Everything after the first space is dropped, so only the class is checked and the
        // action, if any, is ignored.
        assertEquals("SpecificActivity", opens(person, R.id.fh30_person_center_releaserequst).replaceAll(" .*", ""));
        assertEquals("AppActivity teacherfollowhot", opens(person, R.id.fh30_person_center_myattention_teacher));
        assertEquals("AppActivity institutionhot", opens(person, R.id.fh30_person_center_myattention_institution));

        Activity teacher = centre("1002", AppActivity.teacherCenterIntent(RuntimeEnvironment.getApplication()));
        assertEquals("AppActivity CourserEditFragment", opens(teacher, R.id.fh30_teacher_edite_course));
        assertEquals("AppActivity CoursesInfo", opens(teacher, R.id.fh30_teacher_course_manager));
        assertEquals("ImagesActivity com.fenvatix.locationImageDirectsFragment.ImagesActivityhonors",
                opens(teacher, R.id.fh30_teacher_honour));
        // trim removes the trailing space left when the intent has no action.
        assertEquals("TeacherBaseInfoEditActivity", opens(teacher, R.id.fh30_teacher_edite_baseinfo).trim());
        assertEquals("TeacherInfoActivity", opens(teacher, R.id.footer_centerbutton).replaceAll(" .*", ""));

        Activity institution = centre("1003", AppActivity.institutionCenterIntent(RuntimeEnvironment.getApplication()));
        assertEquals("AppActivity CourserEditFragment", opens(institution, R.id.fh30_institution_edite_course));
        assertEquals("AppActivity getReleaseCoursesList", opens(institution, R.id.fh30_institution_course_manager));
        assertEquals("QuanziCommActivity", opens(institution, R.id.fh30_institution_edite_group).replaceAll(" .*", ""));
        assertEquals("AppActivity editinstitution", opens(institution, R.id.fh30_institution_edite_baseinfo));
        assertEquals("SpecificActivity", opens(institution, R.id.footer_centerbutton).replaceAll(" .*", ""));
    }

    /** 我的课程 as the personal centre opens it, once it lists the course 1001 ordered. */
    private static Activity myCourses() throws Exception {
        // Opens the personal centre as user 1001, then taps 我的课程 and follows the started intent to
        // reach the course list.
        Activity person = centre("1001", AppActivity.personCenterIntent(RuntimeEnvironment.getApplication()));
        person.findViewById(R.id.fh30_person_center_mycourse).performClick();
        Activity courses = WodeTestSupport.follow(person, AppActivity.class);
        // Waits until a row titled 暑期数学提高班 exists, so both tests below start with the row present.
        WodeTestSupport.waitFor(() -> row(courses, R.id.fh30_courser_title, "暑期数学提高班") != null);
        return courses;
    }

    @Test
    public void myCoursesShowWhenTheCourseBegins() throws Exception {
        TextView begins = row(myCourses(), R.id.fh30_courser_title, "暑期数学提高班").findViewById(R.id.fh30_courser_begin_time);
        // The start time is shown with its label, 开课时间：, in front of the date.
        assertEquals("开课时间：2024-07-08", begins.getText().toString());
    }

    @Test
    public void aRowOfMyCoursesOpensItsInstitution() throws Exception {
        Activity courses = myCourses();
        row(courses, R.id.fh30_courser_title, "暑期数学提高班").performClick();
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(SpecificActivity.class.getName(), next.getComponent().getClassName());
        // The row starts SpecificActivity with institution_id 6001, the institution that runs the
        // course.
        assertEquals("6001", next.getStringExtra("institution_id"));
    }
}
