/*
 * Tests circle discovery under Robolectric: the interest categories reached through
 * startAddQuanzi, school categories for a city, the expert list, and user pages opened through
 * LinkRouter. Each of these screens is a QuanziCommActivity built from a different intent. Each
 * test waits for names from the ApiServer data to appear, then follows taps into the next screen
 * by building it from the intent the last one started. row and tap come from CircleInfoTest.
 */
package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.quanzi.CircleInfoTest.row;
import static com.fenvatix.quanzi.CircleInfoTest.tap;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Finding circles by category (of interest, or of schools), the expert users and a user's circle page. */
@RunWith(RobolectricTestRunner.class)
public class CircleDiscoveryTest {

    @Test
    public void userFindsACircleUnderItsCategoryAndJoinsIt() throws Exception {
        login("1004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        QuanziCommActivity.startAddQuanzi(host);
        // startAddQuanzi starts the discovery screen from the host; that intent builds it.
        Activity discover = Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = discover.getWindow().getDecorView();
        waitFor(() -> findText(root, "启明家长圈") != null);
        // The school category label is not among the interest categories; it shows only on the
        // school screen.
        assertNull(findText(root, "国际学校"));

        // The second category's tab turns the pager to its circles.
        findText(root, "学科学习").performClick();
        // Tapping the second category's tab moves the pager to item 1.
        assertEquals(1, ((ViewPager) discover.findViewById(R.id.fh20_viewPager_group_category)).getCurrentItem());
        waitFor(() -> findText(root, "李老师数学圈") != null);
        // The join button is looked up inside the circle's own row, so the button for that circle
        // is the one pressed.
        View join = row(findText(root, "李老师数学圈")).findViewById(R.id.fh20_quanzi_item_follow);
        join.performClick();
        // After joining, the row's button shows the leave label instead.
        waitFor(() -> findText(root, "退出") != null);
        // The store's member list for g1 must now hold user 1004.
        assertTrue(ApiServer.store().find("groups", "id", "g1").getJSONArray("members").toString().contains("1004"));
    }

    @Test
    public void schoolCirclesHaveTheirOwnCategories() throws Exception {
        login("1004");
        // The school screen is opened by its action string plus a cityID extra.
        Activity schools = Robolectric.buildActivity(QuanziCommActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuanziCommActivity.class)
                .setAction("com.fenvatix.quanzi.groupInfo.QuanziCommActivity/addSchoolQuanzi").putExtra("cityID", "110100")).setup().get();
        View root = schools.getWindow().getDecorView();
        waitFor(() -> findText(root, "国际学校") != null);
        assertNotNull(findText(root, "公立学校"));
        // The interest category is absent here, so the two category sets do not mix.
        assertNull(findText(root, "亲子教育"));
    }

    @Test
    public void expertParentOpensOnHerCirclePageWithHerCircles() throws Exception {
        login("1003");
        Activity experts = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.darenListIntent(RuntimeEnvironment.getApplication(), "1", "家长达人")).setup().get();
        waitFor(() -> findText(experts.getWindow().getDecorView(), "王妈妈") != null);
        // Only expert parents are listed, so the teacher's name does not appear.
        assertNull(findText(experts.getWindow().getDecorView(), "李老师"));
        row(findText(experts.getWindow().getDecorView(), "王妈妈")).performClick();

        // Tapping the expert opens her page, another QuanziCommActivity.
        Activity person = Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(experts).getNextStartedActivity()).setup().get();
        View root = person.getWindow().getDecorView();
        waitFor(() -> findText(root, "身份：家长") != null);
        assertNotNull(findText(root, "王妈妈"));
        tap(person.findViewById(R.id.fh20_quanzi_person_guanzhu));
        // Her circles are checked only after the tap on that button.
        waitFor(() -> findText(root, "李老师数学圈") != null);
    }

    @Test
    public void aTeachersAndAnInstitutionsUserPagesShowWhoTheyAreAndLeadToTheirHomePages() throws Exception {
        login("1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The appTarget link routes to user 1002's page; the intent it starts builds that page.
        LinkRouter.openHrefLink(host, "appTarget://userPage/id=1002");
        Activity teacher = Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(teacher.getWindow().getDecorView(), "身份：教师") != null);
        findText(teacher.getWindow().getDecorView(), "教师主页").performClick();
        Intent home = shadowOf(teacher).getNextStartedActivity();
        assertEquals(TeacherInfoActivity.class.getName(), home.getComponent().getClassName());
        // The teacher home page gets teacherId 5001, not the user id 1002, so the page carries a
        // separate teacher record id.
        assertEquals("5001", home.getStringExtra("teacherId"));

        LinkRouter.openHrefLink(host, "appTarget://userPage/id=1003");
        Activity institution = Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(institution.getWindow().getDecorView(), "身份：机构") != null);
        // The institution page offers its own home-page entry, checked only for presence.
        assertNotNull(findText(institution.getWindow().getDecorView(), "机构主页"));
    }
}
