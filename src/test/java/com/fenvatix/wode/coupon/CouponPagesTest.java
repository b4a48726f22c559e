/*
 * Checks that the two coupon web screens load their pages from the local API server. It also
 * checks that their JavaScript bridges start app screens only while the web view reports the page
 * the screen itself loaded. Each test starts a screen from a bare host activity and builds the
 * started intent with open. It reads the loaded address with loadedUrl, then fakes page starts
 * through the shadow's WebViewClient before calling the bridge methods.
 */
package com.fenvatix.wode.coupon;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.newframe.find.FindTeacherActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

/** My coupons and the coupon rules: the coupon web pages load their H5 addresses. */
@RunWith(RobolectricTestRunner.class)
public class CouponPagesTest {

    @Before
    public void setUp() {
        // Every test runs as user 1001 with a session opened for that same id, and the expected
        // coupon address contains this id.
        ApiServer.start();
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
    }

    /**
     * Depth-first search of the view tree in child order. It returns the first WebView met, or
     * null when there is none.
     */
    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The address the page's web view loaded last, once it has loaded one. */
    public static String loadedUrl(Activity page) throws InterruptedException {
        // A one-slot array lets the lambda hand the address out, because locals captured by a
        // lambda must be effectively final.
        String[] url = new String[1];
        // The tree is searched again on each poll because the web view may be attached after
        // setup. The wait ends only once a web view exists and has a last loaded URL.
        waitFor(() -> webView(page.getWindow().getDecorView()) != null
                && (url[0] = shadowOf(webView(page.getWindow().getDecorView())).getLastLoadedUrl()) != null);
        return url[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the next intent from the host's started-activity queue, so each call pairs with
        // the one start call just before it.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void myCouponsAndTheCouponRulesOpenTheirPages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponActivity.start(host, "1001");
        // The user id passed to start must reach the loaded address.
        assertTrue(loadedUrl(open(host, CouponActivity.class)).contains("weixin.php/Coupon/mycoupon/userId/1001"));

        CouponH5Activity.showCouponExplain(host);
        assertTrue(loadedUrl(open(host, CouponH5Activity.class)).contains("weixin.php/Coupon/app_steps"));
    }

    @Test
    public void myCouponsPageLinksOpenOnlyFromTheCouponSite() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponActivity.start(host, "1001");
        CouponActivity page = open(host, CouponActivity.class);
        String couponUrl = loadedUrl(page);
        WebView view = webView(page.getWindow().getDecorView());
        CouponWebViewFragment.CouponJsBridge bridge =
                (CouponWebViewFragment.CouponJsBridge) shadowOf(view).getJavascriptInterface("fh50szjj");

        // Reporting the screen's own address as the started page lets the bridge act, so the
        // teacher link starts the teacher info screen.
        shadowOf(view).getWebViewClient().onPageStarted(view, couponUrl, null);
        bridge.favorablelist("appTarget://teacher/id=5");
        assertEquals(TeacherInfoActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // After a page start from another site, the same bridge call starts nothing, and the queue
        // yields null.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://news.example.com/today.html", null);
        bridge.favorablelist("appTarget://teacher/id=5");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void couponRulesPageOpensSearchesAndLinksOnlyFromTheCouponSite() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponH5Activity.showCouponExplain(host);
        CouponH5Activity page = open(host, CouponH5Activity.class);
        String rulesUrl = loadedUrl(page);
        WebView view = webView(page.getWindow().getDecorView());
        RedPaperWebFragment.RedPaperJsBridge bridge =
                (RedPaperWebFragment.RedPaperJsBridge) shadowOf(view).getJavascriptInterface("fh50szjj");

        shadowOf(view).getWebViewClient().onPageStarted(view, rulesUrl, null);
        // An empty argument still opens the teacher search screen.
        bridge.findTeacher("");
        assertEquals(FindTeacherActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        shadowOf(view).getWebViewClient().onPageStarted(view, "http://news.example.com/today.html", null);
        bridge.findTeacher("");
        // Both bridge methods are called off-site, and one null check covers both because either
        // start would leave an intent queued.
        bridge.favorablelist("appTarget://teacher/id=5");
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
