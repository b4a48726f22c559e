/*
 * Opens MainTabelActivity under Robolectric with a stored role and checks what the tabs show
 * against the API server replacement. Helpers poll the decor view for visible text and find the
 * home fragment by its index=0 tag. openTabs stores the last role before building the activity,
 * because the home fragment shown depends on that role. The tests cover each tab's data, choosing
 * and searching in the home's city picker, the scan shortcut, the role-driven home fragment, a
 * headquarters' branch list and exiting with two back presses.
 */
package com.fenvatix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.home.HomeFragment;
import com.fenvatix.main.home.HomeFragment2;
import com.fenvatix.main.home.InstitutionManagerFragment;
import com.fenvatix.newframe.course2.BranchInfoFragment;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.umeng.message.UmengRegistrar;

import com.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** The API server replacement, and the host's part: binding the location service hands over the service's binder. */
    @Before
    public void startServer() {
        // Reuses LoginScreensTest's setup so the server and GPS binder are ready before each
        // activity starts.
        LoginScreensTest.startServer();
    }

    private static MainTabelActivity openTabs(int role) {
        // The role is stored before the activity is built, so the first home tab already follows
        // it.
        SettingStore.getInstance().setLastRole(role);
        return Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
    }

    private static boolean shows(View v, String text) {
        // Hidden views and everything under them are skipped, so text on a tab that is not in
        // front does not count.
        if (!v.isShown()) {
            return false;
        }
        // Matches on containment rather than equality, so a label with extra text around the
        // wanted words still counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitToShow(MainTabelActivity tabs, String text) throws InterruptedException {
        View root = tabs.getWindow().getDecorView();
        // Up to 600 polls of 50 ms, about 30 seconds, idling the main looper each time before the
        // final assertion.
        for (int i = 0; i < 600 && !shows(root, text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("shows " + text, shows(root, text));
    }

    private static Object homeTab(MainTabelActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentByTag("index=0");
    }

    @Test
    public void eachTabShowsTheServersData() throws Exception {
        // Logs in as 1001 with a live session so the tabs load that user's data.
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        MainTabelActivity tabs = openTabs(1);
        // home: the city's most viewed teacher
        waitToShow(tabs, "李老师");
        tabs.findViewById(R.id.fh20_tabs_friends_group).performClick();
        waitToShow(tabs, "今天的数学课大家表现很好");
        tabs.findViewById(R.id.fh20_tabs_topTitle_group).performClick();
        waitToShow(tabs, "育儿");
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        waitToShow(tabs, "王妈妈");
        // the push registration's device token, sent at start
        WodeTestSupport.waitFor(() -> ApiServer.store().find("pushTokens", "push_token", UmengRegistrar.LOCAL_DEVICE_TOKEN) != null);
    }

    @Test
    public void aCityChosenOnTheHomeBecomesTheHomesCity() throws Exception {
        SettingStore.getInstance().setLastRole(1);
        ActivityController<MainTabelActivity> controller = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
        MainTabelActivity tabs = controller.get();
        waitToShow(tabs, "李老师");
        // The title's left group opens the city picker; the controller pauses the tabs while the
        // picker is in front.
        tabs.findViewById(R.id.fh30_title_left_group).performClick();
        controller.pause();
        Ciyt_SchoolChooseActivity picker = WodeTestSupport.follow(tabs, Ciyt_SchoolChooseActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(picker.getWindow().getDecorView(), "北京市") != null);
        // The city text's grandparent is taken to be the ListView holding the rows.
        ListView cities = (ListView) WodeTestSupport.findText(picker.getWindow().getDecorView(), "北京市").getParent().getParent();
        // Scrolling to the last row gets the later rows, including 上海市, built so that the row can
        // be found and clicked.
        cities.setSelection(cities.getCount() - 1);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(picker.getWindow().getDecorView(), "上海市") != null);
        WodeTestSupport.clickText(picker, "上海市");
        WodeTestSupport.returnResult(tabs, picker);
        // The result is returned before resuming, and the tabs then apply the chosen city and
        // reload the home for it.
        controller.resume();
        waitToShow(tabs, "钱老师");
        assertEquals("上海市", ((TextView) tabs.findViewById(R.id.fh40_choose_city)).getText().toString());
        // The common city's first element holds the chosen city's id.
        assertEquals("310100", SettingStore.getInstance().getCommonCity()[0]);
    }

    /** Typing a name into the home's city picker keeps only the cities whose name holds it. */
    @Test
    public void theHomesCityPickerFindsATypedCity() throws Exception {
        MainTabelActivity tabs = openTabs(1);
        waitToShow(tabs, "李老师");
        tabs.findViewById(R.id.fh30_title_left_group).performClick();
        Ciyt_SchoolChooseActivity picker = WodeTestSupport.follow(tabs, Ciyt_SchoolChooseActivity.class);
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(picker.getWindow().getDecorView(), "北京市") != null);
        ListView cities = (ListView) WodeTestSupport.findText(picker.getWindow().getDecorView(), "北京市").getParent().getParent();
        ((EditText) picker.findViewById(R.id.fh40_wode_inputsearch_city)).setText("上海");
        WodeTestSupport.waitFor(() -> WodeTestSupport.findText(cities, "上海市") != null);
        assertNull(WodeTestSupport.findText(cities, "北京市"));
        assertNull(WodeTestSupport.findText(cities, "杭州市"));
    }

    /** The camera reads the link a user's QR card holds (friend/getMyCardInfo's urlAddress). */
    @Test
    public void aScanOnTheHomeOpensTheScannedLink() throws Exception {
        MainTabelActivity tabs = openTabs(1);
        tabs.findViewById(R.id.fh40_home_scan).performClick();
        // The camera decode is skipped: the scan's start intent gets the result extra directly,
        // and the capture activity acts on it during setup.
        Intent scan = shadowOf(tabs).getNextStartedActivity().putExtra("result", "appTarget://addFriend/id=1002");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Intent next = shadowOf(capture).getNextStartedActivity();
        assertEquals(WeMediaActivity.class.getName(), next.getComponent().getClassName());
        // The id=1002 part of the link reaches the profile page as its id extra.
        assertEquals("1002", next.getStringExtra("id"));
    }

    @Test
    public void theHomeTabFollowsTheStoredRole() throws Exception {
        // Role 2 gives HomeFragment2; roles 3 and 4 are switched in below by changing the stored
        // role and tapping the home tab.
        MainTabelActivity tabs = openTabs(2);
        assertTrue(homeTab(tabs) instanceof HomeFragment2);
        // the guest teacher's entries from channel/getTeacherHomePage
        waitToShow(tabs, "登录后查看学生需求和消息");

        SettingStore.getInstance().setLastRole(3);
        tabs.findViewById(R.id.fh20_tabs_friends_group).performClick();
        // Tapping the home tab re-reads the stored role to choose its fragment; the second switch
        // below taps it while already on home.
        tabs.findViewById(R.id.fh20_tabs_home_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeTab(tabs) instanceof InstitutionManagerFragment);
        // the institution's sales from channel/getInstitutionHomePage
        waitToShow(tabs, "0.00");

        SettingStore.getInstance().setLastRole(4);
        tabs.findViewById(R.id.fh20_tabs_home_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeTab(tabs) instanceof HomeFragment);

        // With the headquarters flag set, role 3 opens a branch list instead of the institution
        // manager.
        SettingStore.getInstance().setHeadquarters("1");
        assertTrue(homeTab(openTabs(3)) instanceof BranchInfoFragment);
    }

    @Test
    public void aHeadquartersHomeListsItsBranches() throws Exception {
        SettingStore.getInstance().setUserId("1003");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1003"));
        // Institution 1003 is flagged as a headquarters, so its branch's name and address must
        // appear.
        SettingStore.getInstance().setHeadquarters("1");
        MainTabelActivity tabs = openTabs(3);
        waitToShow(tabs, "博雅书院");
        waitToShow(tabs, "西城区西单北大街2号");
    }

    @Test
    public void backTwiceLeaves() {
        MainTabelActivity tabs = openTabs(1);
        // The first back press only warns; the second one finishes the activity.
        tabs.onBackPressed();
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }
}
