/*
 * Opens course detail screens through AppActivity.startCourseDetail and checks what they show from
 * the courses seeded in ApiServer's store, as well as collecting, sharing and the image pager
 * after recreation. open starts the screen from a throwaway host activity and waits until
 * courseDetail has loaded, so each test that uses it starts from a filled screen. Store records
 * are shared objects, so tests that remove a field or add a course copy undo that in finally
 * blocks. Collecting is checked both for a logged-in user and for a guest, who is sent to the SMS
 * login.
 */
package com.fenvatix.newframe.course;

import static com.fenvatix.newframe.find.FindScreensTest.logIn;
import static com.fenvatix.newframe.find.FindScreensTest.next;
import static com.fenvatix.newframe.find.FindScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasaVel.login.LoginSmsActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** A course's detail, collecting it and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Before
    public void setUp() {
        ApiServer.start();
    }

    /**
     * The host activity only starts the detail, and next picks up the started
     * CourseDetailActivity.
     */
    private static CourseDetailActivity open(String courseId) {
        AppActivity.startCourseDetail(Robolectric.buildActivity(Activity.class).setup().get(), courseId);
        CourseDetailActivity screen = next(CourseDetailActivity.class);
        waitFor(() -> screen.courseDetail != null);
        return screen;
    }

    private static String text(CourseDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCourseAndItsInstitution() {
        CourseDetailActivity screen = open("7001");
        assertEquals("暑期数学提高班", text(screen, R.id.tv_activity_name));
        // Prices are shown with a ￥ prefix, and the original price adds a "原价:" label.
        assertEquals("￥980", text(screen, R.id.tv_price));
        assertEquals("原价:￥1200", text(screen, R.id.tv_origin_price));
        assertEquals("启明教育", text(screen, R.id.tv_company_name));
        assertEquals("海淀区中关村大街1号", text(screen, R.id.tv_location));
        assertEquals("小学数学", text(screen, R.id.fh30_courser_subject));
    }

    @Test
    public void aBuyableCourseWithoutAStockValueShowsSoldOut() throws Exception {
        // The course object is edited in place in the store, so the server no longer sends
        // inventory_num. A buyable course without it must show 售罄, and the finally puts the value
        // back.
        JSONObject course = ApiServer.store().find("courses", "id", "7003");
        Object stock = course.remove("inventory_num");
        try {
            CourseDetailActivity screen = open("7003");
            assertEquals("售罄", text(screen, R.id.btn_course_purchase));
        } finally {
            course.put("inventory_num", stock);
        }
    }

    @Test
    public void collectingTogglesTheCourseInTheUsersCollections() throws Exception {
        // The user object is read from the store once and re-read after each toggle, because the
        // clicks change its collections array.
        logIn("1004", 4);
        CourseDetailActivity screen = open("7003");
        JSONObject user = ApiServer.store().find("users", "id", "1004");
        screen.findViewById(R.id.szjj_shoucang).performClick();
        // The first click sets isCollection and adds "7003" to the collections, and the second
        // click clears both. The array is checked as text for the quoted id.
        waitFor(() -> screen.courseDetail.coursesInfo.isCollection);
        assertTrue(user.getJSONArray("collections").toString().contains("\"7003\""));

        screen.findViewById(R.id.szjj_shoucang).performClick();
        waitFor(() -> !screen.courseDetail.coursesInfo.isCollection);
        assertFalse(user.getJSONArray("collections").toString().contains("\"7003\""));
    }

    @Test
    public void aGuestWhoCollectsIsSentToLogIn() {
        CourseDetailActivity screen = open("7002");
        // A guest's collect click must start LoginSmsActivity. peekNextStartedActivity leaves the
        // intent queued while the wait repeats.
        screen.findViewById(R.id.szjj_shoucang).performClick();
        waitFor(() -> {
            Intent started = org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(LoginSmsActivity.class.getName());
        });
    }

    @Test
    public void aRecreatedDetailStillShowsTheCoursesImage() throws Exception {
        // A copy of a course with an image page, under a new id.
        JSONArray courses = ApiServer.store().list("courses");
        // The copy is made through toString and parsing, so the new id 7901 does not alter course
        // 7001.
        courses.put(new JSONObject(ApiServer.store().find("courses", "id", "7001").toString()).put("id", "7901"));
        ActivityController<CourseDetailActivity> controller;
        try {
            AppActivity.startCourseDetail(Robolectric.buildActivity(Activity.class).setup().get(), "7901");
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            synchronized (ApiServer.store()) {
                controller = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup();
            }
            waitFor(() -> controller.get().courseDetail != null);
        } finally {
            // This removes the last course, which is the copy added above, and it runs even if
            // setup fails, so later tests see only the seeded courses.
            courses.remove(courses.length() - 1);
        }
        // As after a rotation, the system rebuilds the image page from its saved state (the
        // course is gone by then, so the page is not made anew from a fresh detail).
        controller.recreate();
        // The image view is looked up inside the pager of the recreated screen.
        ImageView image = controller.get().findViewById(R.id.viewpager).findViewById(R.id.iv);
        // The layout gives the view no picture; only a request for the page's address shows one.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void sharingRecordsTheShare() throws Exception {
        CourseDetailActivity screen = open("7001");
        JSONArray shares = ApiServer.store().list("shares");
        // The new share lands at index before, the first slot past the old length, and records
        // type "courses" and event id 7001.
        int before = shares.length();
        screen.findViewById(R.id.img_right).performClick();
        waitFor(() -> shares.length() == before + 1);
        assertEquals("courses", shares.getJSONObject(before).getString("type"));
        assertEquals("7001", shares.getJSONObject(before).getString("event_id"));
    }
}
