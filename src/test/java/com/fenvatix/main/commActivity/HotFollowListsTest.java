/*
 * Tests the hot and followed lists of teachers and institutions, which are built through
 * AppActivity intent factories and read as flattened visible text. They also test the two in-app
 * web screens, H5Activity and KJSContentShowActivity. shownTexts builds a screen and polls until
 * its text contains an expected name. texts flattens the visible TextViews, and find locates the
 * WebView so its shadow can report loaded URLs and the registered JavaScript bridge. The bridge
 * test drives the WebViewClient's onPageStarted by hand to change which page the view is on.
 */
package com.fenvatix.main.commActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.h5.H5Activity;
import com.sylaVia.KJSContentShowActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import apiserver.ApiServer;

/** Hot and followed teachers and institutions, and the in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class HotFollowListsTest {

    @Before
    public void startServer() {
        LoginScreensTest.startServer();
    }

    /**
     * Returns the last text gathered even if expected never shows, so the assertions that follow
     * fail with the whole screen text as their message.
     */
    private static String shownTexts(Intent intent, String expected) throws InterruptedException {
        Activity screen = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        String texts = "";
        // At most 600 rounds of idling the main looper and sleeping 50 ms, which is about 30
        // seconds. The loop stops as soon as the text contains expected.
        for (int i = 0; i < 600 && !texts.contains(expected); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            texts = texts(screen.getWindow().getDecorView());
        }
        return texts;
    }

    /**
     * Skips views that are not shown, along with all their children, and appends each TextView's
     * text followed by '|' in depth-first order. Because of that order, indexOf comparisons
     * reflect the layout order.
     */
    private static String texts(View v) {
        if (!v.isShown()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void hotListsShowTheCitysMostViewedFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String teachers = shownTexts(AppActivity.teacherFollowHotIntent(app, true, "", ""), "李老师");
        // With true the intent gives the hot list. 周老师 must appear before 李老师, and 钱老师 must be
        // absent. The text is passed as the message so a failure shows the whole list.
        assertTrue(teachers, teachers.indexOf("周老师") >= 0 && teachers.indexOf("周老师") < teachers.indexOf("李老师"));
        assertFalse(teachers.contains("钱老师"));
        String institutions = shownTexts(AppActivity.institutionHotIntent(app, true, "", ""), "博雅书院");
        assertTrue(institutions, institutions.indexOf("启明教育") >= 0 && institutions.indexOf("启明教育") < institutions.indexOf("博雅书院"));
    }

    @Test
    public void followedListsShowWhatTheUserFollows() throws Exception {
        // Sets user 1001 and a session that ApiServer's store opens for 1001, so the followed
        // lists are that user's.
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        Application app = RuntimeEnvironment.getApplication();
        // With false the same factory gives the followed list, where only 李老师 is expected and 周老师
        // must not appear.
        String teachers = shownTexts(AppActivity.teacherFollowHotIntent(app, false, "", ""), "李老师");
        assertTrue(teachers, teachers.contains("李老师"));
        assertFalse(teachers.contains("周老师"));
        String institutions = shownTexts(AppActivity.institutionHotIntent(app, false, "", ""), "启明教育");
        assertTrue(institutions, institutions.contains("启明教育"));
        assertFalse(institutions.contains("博雅书院"));
    }

    @Test
    public void webPagesLoadTheirUrlFromTheServerReplacement() {
        Application app = RuntimeEnvironment.getApplication();
        String page = "http://www.learning-hub.example/weixin.php/App/citym_index";
        // startH5 queues its intent on the application, which is why the activity is built from
        // shadowOf(app).getNextStartedActivity().
        H5Activity.startH5(app, null, "", page, "城市经理", "?from=app");
        Activity h5 = Robolectric.buildActivity(H5Activity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = find(h5.getWindow().getDecorView());
        // The host of the page is replaced with the api.host system property, the path is kept,
        // and the suffix is appended. For example, .../weixin.php/App/citym_index becomes api.host
        // + "/weixin.php/App/citym_index?from=app".
        assertEquals(System.getProperty("api.host") + "/weixin.php/App/citym_index?from=app", shadowOf(web).getLastLoadedUrl());

        KJSContentShowActivity.launchH5(app, page, "城市经理");
        Activity kjs = Robolectric.buildActivity(KJSContentShowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Runs pending main-looper tasks before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String loaded = shadowOf(find(kjs.getWindow().getDecorView())).getLastLoadedUrl();
        // Only the prefix is checked, so anything KJSContentShowActivity appends after the path is
        // allowed.
        assertTrue(loaded, loaded.startsWith(System.getProperty("api.host") + "/weixin.php/App/citym_index"));
    }

    @Test
    public void inAppWebPageOpensLinksOnlyFromTheSiteItLoaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KJSContentShowActivity.launchH5(app, "http://www.learning-hub.example/weixin.php/App/citym_index", "城市经理");
        Activity kjs = Robolectric.buildActivity(KJSContentShowActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = find(kjs.getWindow().getDecorView());
        // Gets the object registered on the WebView under the JavaScript name fh50szjj and calls
        // its favorablelist(String) by reflection. setAccessible lets invoke succeed even when the
        // bridge's class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("fh50szjj");
        Method favorablelist = bridge.getClass().getMethod("favorablelist", String.class);
        favorablelist.setAccessible(true);

        // Reporting the page the view itself loaded as started makes that the current page, so the
        // appTarget link opens TeacherInfoActivity.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        favorablelist.invoke(bridge, "appTarget://teacher/id=5");
        assertEquals(TeacherInfoActivity.class.getName(),
                shadowOf(kjs).getNextStartedActivity().getComponent().getClassName());

        // Once a page from another host has started, the same call starts nothing, so
        // getNextStartedActivity returns null.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://news.example.com/today.html", null);
        favorablelist.invoke(bridge, "appTarget://teacher/id=5");
        assertNull(shadowOf(kjs).getNextStartedActivity());
    }

    /**
     * Returns the first WebView in a depth-first walk, or null when the tree has none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
