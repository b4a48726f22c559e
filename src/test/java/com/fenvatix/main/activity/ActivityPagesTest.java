/*
 * Robolectric tests for the activity list with its category tabs and filters, an activity's page,
 * a course's page, and the chat button on an activity's page. Each test opens AppActivity through
 * open with an action-prefixed intent and polls with waitFor until the page shows the expected
 * record. names reads the items a list fragment holds, and pick taps a filter row by its text.
 * Both helpers are called inside waitFor conditions, so they must tolerate pages that have not
 * loaded yet.
 */
package com.fenvatix.main.activity;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.shows;
import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.moduleInstitution.SearchCoursesInfoPage;
import com.fenvatix.newframe.find.SingleListFilterView;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The activity list with its category pages and filters, an activity's page and a course's page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {

    @Before
    public void startServer() {
        // Runs LoginScreensTest.startServer before every test, so each test begins from whatever
        // that call sets up.
        LoginScreensTest.startServer();
    }

    /**
     * Builds the screen the way the app names its pages: the action is the AppActivity prefix plus
     * the page name, with one string extra. For example, open("activityInfoPage", "id", "e2")
     * gives the action "com.fenvatix.wode.app.AppActivity/activityInfoPage". setup() takes the
     * activity through creation to a resumed, visible state.
     */
    private static AppActivity open(String action, String extra, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .setAction("com.fenvatix.wode.app.AppActivity/" + action).putExtra(extra, value);
        return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
    }

    private static List<String> names(ActivityListFragment page) {
        List<String> names = new ArrayList<>();
        // pageData and items are checked on every round, so a fragment that has no data yet yields
        // an empty list instead of throwing, and a waitFor that polls it just keeps waiting.
        for (int i = 0; page.pageData != null && page.pageData.items != null && i < page.pageData.items.size(); i++) {
            names.add(page.pageData.items.get(i).name);
        }
        return names;
    }

    /** Taps the filter's row with this text. */
    private static void pick(SingleListFilterView filter, String text) {
        // The rows are built from the adapter with getView and no recycled view, and each is cast
        // to TextView, so this works only while the filter's rows are plain TextViews.
        ListView list = filter.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            // contentEquals compares the whole text with the row's CharSequence, and every
            // matching row is clicked. If no row matches, nothing happens and only the following
            // waitFor fails.
            if (text.contentEquals(row.getText())) {
                row.performClick();
            }
        }
    }

    @Test
    public void categoryPagesAndFiltersNarrowTheList() throws Exception {
        AppActivity screen = open("commonaActivityListHome", "type", "");
        // Waits for the second tab's fragment, tag "index=1", to exist and to hold exactly one
        // item. The tag is looked up again on each poll because the fragment may be added after
        // the activity resumes.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("index=1") != null
                && names((ActivityListFragment) screen.getSupportFragmentManager().findFragmentByTag("index=1")).size() == 1);
        // Tag "index=0" is the first tab, which lists both activities. It is read after the wait
        // so it has been added by then.
        ActivityListFragment all = (ActivityListFragment) screen.getSupportFragmentManager().findFragmentByTag("index=0");
        assertEquals(List.of("亲子科学营"), names((ActivityListFragment) screen.getSupportFragmentManager().findFragmentByTag("index=1")));
        assertEquals(List.of("亲子科学营", "春季读书会"), names(all));

        // The filters are applied one after another on the same fragment. 价格最低 reverses the order
        // to 春季读书会 then 亲子科学营, 已结束 leaves one item, 全部状态 brings back two, and 有红包 leaves only
        // 亲子科学营.
        pick(all.sortFilter, "价格最低");
        waitFor(() -> names(all).equals(List.of("春季读书会", "亲子科学营")));
        pick(all.statusFilter, "已结束");
        waitFor(() -> names(all).equals(List.of("春季读书会")));
        pick(all.statusFilter, "全部状态");
        waitFor(() -> names(all).size() == 2);
        pick(all.redPaperFilter, "有红包");
        waitFor(() -> names(all).equals(List.of("亲子科学营")));
    }

    @Test
    public void anActivitysAndACoursesPagesShowTheirRecord() throws Exception {
        // Each page is opened by its record id, e2 for the activity and 7002 for the course, and
        // passes once shows finds the record's name on it.
        AppActivity activity = open("activityInfoPage", "id", "e2");
        waitFor(() -> shows(activity, "春季读书会"));

        AppActivity course = open("SearchInstitutionPage", "id", "7002");
        waitFor(() -> shows(course, "少儿英语启蒙"));
    }

    @Test
    public void theChatOnAnActivitysPageOpensTheChatWithItsSponsor() throws Exception {
        // Logs in as 1001 and sets a chat token before the page is built, so the tap below runs
        // with a logged-in user who holds a token.
        WodeTestSupport.login("1001");
        MyApplication.chatToken = "token-1001";
        AppActivity page = open("activityInfoPage", "id", "e1");
        waitFor(() -> shows(page, "亲子科学营"));
        // The buttons are on the footer pinned below the page (the container's last view).
        ViewGroup container = (ViewGroup) page.findViewById(R.id.pull_refresh_scrollview).getParent();
        // Takes the footer as the last child of the scroll view's parent, then finds the
        // private-message button (szjj_sixin) inside it.
        container.getChildAt(container.getChildCount() - 1).findViewById(R.id.szjj_sixin).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertTrue(chat.getDataString().startsWith("rong://"));
        assertEquals("1003", chat.getData().getQueryParameter("targetId"));
    }
}
