/*
 * Checks lists filled from the device's place or from an id: nearby teachers, nearby messages per
 * category, courses by category and an institution teacher's page. Each test logs a user in, and
 * setUp fixes the device location before any request is sent. The nearby page is hosted as a
 * GroupCategoryFragment of type 40 inside a bare host activity. List rows are read through
 * rowTexts by the id of their text view.
 */
package com.fenvatix.main;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.newframe.find.FindScreensTest.rowTexts;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.dradatro.BaseListViewFragment;
import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.response.ResponseHandlerTest;
import com.obdatix.GroupCategoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The main area's lists that come from the caller's place or an id: nearby teachers and nearby
 * messages by category (the nearby page, type 40), courses by category and an institution's teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyListsTest {

    @Before
    public void placeTheDeviceInHaidian() {
        // Set before each test so every request carries the same location, which keeps the
        // nearest-first orders below fixed.
        RequestSigner.getClientInfo().setLocation(116300000, 39980000);
    }

    /** The nearby page, added to its host as the circle screens add their category pages. */
    private static FragmentManager nearbyPage() {
        ResponseHandlerTest.HostActivity host = Robolectric.buildActivity(ResponseHandlerTest.HostActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        // executePendingTransactions runs the commit at once, so the page is attached before the
        // tests poll for its child pages.
        fragments.beginTransaction().add(android.R.id.content, GroupCategoryFragment.newInstance(40, "")).commit();
        fragments.executePendingTransactions();
        return fragments;
    }

    private static List<String> rows(FragmentManager fragments, String tag, int textId) {
        BaseListViewFragment page = (BaseListViewFragment) fragments.findFragmentByTag(tag);
        // An absent page yields an empty list, so a poll keeps waiting instead of failing.
        return page == null ? List.of() : rowTexts(page.getListView(), textId);
    }

    @Test
    public void aTeacherSeesTheNearestTeachersFirst() throws Exception {
        login("1002");
        FragmentManager fragments = nearbyPage();
        BaseListViewFragment[] teachers = new BaseListViewFragment[1];
        // The one-element array lets the lambda keep the fragment it found; polling ends once that
        // list has three teacher rows.
        waitFor(() -> (teachers[0] = (BaseListViewFragment) fragments.findFragmentById(R.id.fh20_quanzi_category_group)) != null
                && rowTexts(teachers[0].getListView(), R.id.fh30_teacher_name).size() == 3);
        // The order is checked, with the nearest teacher first.
        assertEquals(List.of("李老师", "周老师", "钱老师"), rowTexts(teachers[0].getListView(), R.id.fh30_teacher_name));
    }

    @Test
    public void aParentSeesNearbyMessagesOfEachCategory() throws Exception {
        login("1001");
        FragmentManager fragments = nearbyPage();
        // The category pages are tagged index=300 and index=301, and both must finish loading
        // before their rows are compared.
        waitFor(() -> rows(fragments, "index=300", R.id.fh30_nearby_content).size() == 1
                && rows(fragments, "index=301", R.id.fh30_nearby_content).size() == 2);
        assertEquals(List.of("找四年级数学老师"), rows(fragments, "index=300", R.id.fh30_nearby_content));
        assertEquals(List.of("亲子科学营报名中", "春季读书会"), rows(fragments, "index=301", R.id.fh30_nearby_content));
    }

    @Test
    public void coursesByCategoryListTheNearestFirst() throws Exception {
        login("1001");
        Activity courses = Robolectric.buildActivity(AppActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .setAction("com.fenvatix.wode.app.AppActivity/coursercategory")).setup().get();
        FragmentManager fragments = ((AppActivity) courses).getSupportFragmentManager();
        // The institution course page tagged indexInstitution=0 must list all four courses,
        // nearest first.
        waitFor(() -> rows(fragments, "indexInstitution=0", R.id.fh30_courser_name).size() == 4);
        assertEquals(List.of("暑期数学提高班", "初中物理实验课", "少儿英语启蒙", "书法入门"),
                rows(fragments, "indexInstitution=0", R.id.fh30_courser_name));
    }

    @Test
    public void anInstitutionTeacherOpensFromItsId() throws Exception {
        login("1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivity.startTeacherInfo(host, "it2");
        AppActivity teacher = follow(host, AppActivity.class);
        // The job title appearing shows that the teacher fetched by id it2 has loaded before the
        // name is read.
        waitFor(() -> findText(teacher.getWindow().getDecorView(), "少儿英语外教助理") != null);
        assertEquals("张老师", ((TextView) teacher.findViewById(R.id.fh40_teacher_name)).getText().toString());
    }
}
