/*
 * Tests the find screens for teachers, institutions' courses and events, and also holds the shared
 * helpers that other screen tests import statically. Screens are started through launch, which
 * holds the ApiServer store's monitor during activity setup. waitFor then alternates looper time
 * and real sleep so that request threads can deliver their answers. Filters are driven by calling
 * the screens' listener classes with SubjectListData choices built by item(). Results are read
 * from the screens' list fields, from the rows their adapters build, or from the latest toast.
 */
package com.fenvatix.newframe.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.deeplink.LinkRouter;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** Searching teachers, institutions' courses and activities, with their filters and paging. */
@RunWith(RobolectricTestRunner.class)
public class FindScreensTest {

    @Before
    public void setUp() {
        // Runs before each test so the server is up when a screen fires its first request.
        ApiServer.start();
    }

    /** Runs the main looper until the condition holds (the request threads answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 1500 rounds, each with 20 ms of looper time and 20 ms of real sleep, so a
        // condition gets at least about 30 s of real time before the test gives up.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            // idleFor advances the paused main looper's clock and runs the tasks falling due,
            // delivering posted answers; the real sleep then lets the server's threads make
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed and ending the wait
                // early.
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more after the loop so the final state decides; the latest
        // toast goes into the message because the app reports server errors that way.
        assertTrue("condition not met in time; last toast: " + toast(), condition.getAsBoolean());
    }

    /** Logs the user in as the app does after a login: user id, a session of the server, role. */
    public static void logIn(String userId, int role) {
        RequestSigner.getLoginInfo().setUserId(userId);
        // The session id is minted by the server's store for this user, so requests signed
        // afterwards are accepted as that user.
        RequestSigner.getLoginInfo().setSid(ApiServer.store().openSession(userId));
        RequestSigner.getLoginInfo().setRole(role);
    }

    /**
     * Starts a screen as the host does. The server answers only once the screen is on the window
     * (it holds the data's lock meanwhile), as over a real network.
     */
    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        synchronized (ApiServer.store()) {
            // The server's answering threads need this same monitor, so requests the screen fires
            // during create, start and resume wait until setup has returned.
            return Robolectric.buildActivity(screen, intent).setup().get();
        }
    }

    /** Starts the screen the last one asked for. */
    public static <T extends Activity> T next(Class<T> expected) {
        // Takes and consumes the intent most recently started through the application; if none was
        // started, intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    private static List<String> teacherNames(FindTeacherActivity screen) {
        List<String> names = new ArrayList<>();
        // A teacherList still null, meaning no answer yet, gives an empty list instead of an
        // exception.
        for (int i = 0; screen.teacherList != null && i < screen.teacherList.size(); i++) {
            names.add(screen.teacherList.get(i).teacherNick);
        }
        return names;
    }

    @Test
    public void searchAllOpensTheTeacherSearchWithTheKey() {
        // The action string selects the search-all page inside AppActivity.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .setAction("com.fenvatix.wode.app.AppActivity/SearchAllPage");
        Activity page = launch(AppActivity.class, search);
        ((EditText) page.findViewById(R.id.fh30_layout_inputsearch)).setText(" 物理 ");
        page.findViewById(R.id.fh40_search_teacher).performClick();

        FindTeacherActivity teachers = next(FindTeacherActivity.class);
        waitFor(() -> teachers.teacherList != null);
        assertEquals(List.of("周老师"), teacherNames(teachers));
    }

    @Test
    public void teacherFiltersNarrowAndPagingStopsAtTheEnd() {
        // Fixes the client's reported location, giving the distance filter below a known origin.
        RequestSigner.getClientInfo().setLocation(116300000, 39980000);
        FindTeacherActivity screen = launch(FindTeacherActivity.class, new Intent().putExtra("searchKey", "").putExtra("type", ""));
        waitFor(() -> screen.teacherList != null);
        assertEquals(List.of("李老师", "周老师"), teacherNames(screen));

        // 附近 / 1千米: only the teacher near the user's place.
        new FindActivitySubLocationListener(screen).onItemSelected(item("near", "附近"));
        new FindActivityLocationListener(screen).onItemSelected(item("1000", "1千米"));
        // Waits on the count first, since the list is replaced only when the filtered answer
        // arrives.
        waitFor(() -> teacherNames(screen).size() == 1);
        assertEquals(List.of("李老师"), teacherNames(screen));

        // Back to the whole city, sorted by views; the next page is past the end.
        new FindActivitySubLocationListener(screen).onItemSelected(item("0", "全城"));
        new FindActivityLocationListener(screen).onItemSelected(item("0", "全城"));
        waitFor(() -> teacherNames(screen).size() == 2);
        new FindActivitySortListener(screen).onItemSelected(item("2", "人气最高"));
        // Sorting by choice 2 reverses the default order, which shows the sort reaches the server.
        waitFor(() -> teacherNames(screen).equals(List.of("周老师", "李老师")));
        // Asks for the next page while both teachers are already shown; the screen must toast its
        // no-content text and keep the list at two.
        new TeacherRefreshListener(screen).onLoadMore();
        // Taken from resources so the check follows the app's own wording.
        String noMore = screen.getString(R.string.content_no_content);
        waitFor(() -> noMore.equals(toast()));
        assertEquals(2, screen.teacherList.size());
    }

    @Test
    public void redPacketSearchListsPromotedCoursesAndSubjectsFilter() {
        // The link appTarget://findInstitution/id=1 opens the red-packet search.
        FindInstitionActivity screen = launch(FindInstitionActivity.class, new Intent().putExtra("searchKey", "").putExtra("type", "is_redPaper"));
        waitFor(() -> screen.institutionList != null);
        assertEquals(1, screen.institutionList.size());
        assertEquals("暑期数学提高班", screen.institutionList.get(0).title);

        // Subject choice 2 matches no promoted course, which the screen reports by toast.
        new SubjectFilterListener(screen).onItemSelected(item("2", "初中"));
        waitFor(() -> "没有找到符合条件的课程".equals(toast()));
    }

    @Test
    public void aCourseWithoutHeadPortraitOrIconsIsListed() throws Exception {
        // A copy of a course without icons, under a new id, whose head portrait is empty.
        JSONArray courses = ApiServer.store().list("courses");
        // Reparsing the JSON text makes a separate copy of course 7003, so the edits leave the
        // original row untouched; the copy gets id 7903 and an empty head_portrait.
        courses.put(new JSONObject(ApiServer.store().find("courses", "id", "7003").toString())
                .put("id", "7903").put("title", "无头像的课程").put("head_portrait", ""));
        try {
            FindInstitionActivity screen = launch(FindInstitionActivity.class, new Intent().putExtra("searchKey", "无头像的课程").putExtra("type", ""));
            // Passes once any text view in the list shows the title, meaning the row was bound
            // despite the missing head portrait and icons.
            waitFor(() -> shows(screen.listView, "无头像的课程"));
        } finally {
            // Removes the last entry of courses, the copy appended above, so later tests see the
            // store as before even if this one fails.
            courses.remove(courses.length() - 1);
        }
    }

    @Test
    public void eventSearchHasACategoryTabEach() {
        FindEventActivity screen = launch(FindEventActivity.class, new Intent().putExtra("searchKey", "").putExtra("type", ""));
        // The view check must come before eventNames, which dereferences getView() of the current
        // fragment.
        waitFor(() -> screen.currentFragment != null && screen.currentFragment.getView() != null
                && eventNames(screen).size() == 2);
        // One fragment per category tab, three in all.
        assertEquals(3, screen.fragmentList.size());

        // Switching to tab 2 replaces currentFragment, so eventNames then reads the new tab's
        // list.
        screen.tabIndicator.setCurrentItem(2);
        waitFor(() -> eventNames(screen).equals(List.of("【北京】春季读书会")));
    }

    @Test
    public void findActivityLinkListsEventsWhenTheFiltersAnswerBeforeTheFirstLayout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openHrefLink(host, "appTarget://findActivity");
        // The lifecycle is driven by hand up to resume but not visible, so the filters' answers
        // can arrive before the first layout happens.
        ActivityController<FindEventActivity> controller = Robolectric.buildActivity(FindEventActivity.class,
                shadowOf(host).getNextStartedActivity()).create().start().postCreate(null).resume();
        FindEventActivity screen = controller.get();
        waitFor(() -> screen.currentFragment != null);
        // The activity is made visible only after the fragment exists, reproducing that ordering.
        controller.visible();
        waitFor(() -> screen.currentFragment.getView() != null && eventNames(screen).size() == 2);
    }

    private static List<String> eventNames(FindEventActivity screen) {
        // Names come from the xlv list inside the current fragment's view.
        return rowTexts(screen.currentFragment.getView().findViewById(R.id.xlv), R.id.fh40_activity_name);
    }

    /** The text of the latest toast, also of the app's own toast with its custom view. */
    public static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest != null && latest.getView() != null) {
            // The app's custom toast keeps its text in a child with id tv; without a view, or
            // without that child, the shadow's recorded text is returned instead.
            TextView text = latest.getView().findViewById(R.id.tv);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether some text view of the screen shows this text. */
    public static boolean shows(android.view.View view, String text) {
        // contentEquals compares characters only, so styled text still matches; the search is
        // depth-first and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of view textId in each data row of a list. */
    public static List<String> rowTexts(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            // Lists with header or footer views wrap their adapter; unwrapping makes index 0 the
            // first data row, so header rows are not read as data.
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView; a row without a textId view makes this
            // throw.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static SubjectListData item(String id, String name) {
        // Only id and name are set, the two fields these tests vary when choosing a filter.
        SubjectListData data = new SubjectListData();
        data.id = id;
        data.name = name;
        return data;
    }
}
