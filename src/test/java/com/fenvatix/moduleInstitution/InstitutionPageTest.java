/*
 * Drives an institution's screens end to end against the in-process ApiServer, and supplies the
 * polling and view-search helpers that the other screen tests import. setUp starts the server and
 * logs in user 1001 with a session and a chat token before each test. Each test opens a page
 * through its static starter. open then takes the intent the previous screen recorded, checks its
 * class and builds it. waitFor keeps running the main looper until the server's answer shows up as
 * visible text that shows can find.
 */
package com.fenvatix.moduleInstitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.baidu.mapapi.map.MapView;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.institution.InstitutionShowMoreEventActivity;
import com.fenvatix.modulegenearch.requst.SpecificActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** An institution's page: its info, honours, teachers, branches, map, call and chat. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionPageTest {

    /**
     * Runs before every test, so each test starts with the server up and 1001's session id and
     * chat token set; the session is opened in the server's store for the same user id set just
     * above.
     */
    @Before
    public void setUp() {
        ApiServer.start();
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        MyApplication.chatToken = "token-1001";
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        // Checks the condition, and while it is false idles the main looper and sleeps 30 ms, for
        // at most 1000 checks, about 30 s in all. The assignment inside the loop test keeps the
        // last result, so a condition still false at the 1000th check fails the assert below; the
        // condition is not checked again after the final idle.
        for (int i = 0; i < 1000 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(ok);
    }

    public static boolean shows(View view, String text) {
        // Only a visible TextView counts, compared with contentEquals so that styled or spanned
        // text matches by its characters; a parent's visibility is not checked, so a visible label
        // inside a hidden group still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Otherwise searches the children depth first and stops at the first match; a plain View
        // that is not a TextView gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent. getNextStartedActivity hands each
        // recorded start out once, so polling consumes it, and a second open from the same screen
        // needs a second start.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails as soon as the screen started some other activity, before anything is built.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the recorded intent,
        // so its extras reach it as the program sent them.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void theInstitutionPageShowsItsInfoAndLeadsToTeachersBranchesMapCallAndChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpecificActivity.startInstitutionInfo(host, "6001");
        SpecificActivity page = open(host, SpecificActivity.class);
        waitFor(() -> shows(page, "专注小学数学与英语"));
        // The broadcast line is compared with what the store holds for institution 6001, not with
        // a fixed string, so a test that changes the broadcast does not break this check.
        assertTrue(shows(page, ApiServer.store().find("institutions", "id", "6001").optString("broadcast")));
        assertTrue(shows(page, "李老师"));
        assertTrue(shows(page, "查看其它1家校区"));

        // Each following click is made on the same page, which stays resumed under Robolectric;
        // its shadow records the next start, which open then reads.
        page.findViewById(R.id.iv_institution_recommend_more_teacher).performClick();
        InstitutionRecommendTeacherActivity teachers = open(page, InstitutionRecommendTeacherActivity.class);
        waitFor(() -> shows(teachers, "张老师"));

        page.findViewById(R.id.fh53_institution_branch).performClick();
        InstitutionShowMoreEventActivity branches = open(page, InstitutionShowMoreEventActivity.class);
        waitFor(() -> shows(branches, "博雅书院"));

        page.findViewById(R.id.fh30_institution_lookmap).performClick();
        SpecificActivity map = open(page, SpecificActivity.class);
        // The map opens as another SpecificActivity, and its target is polled until a location is
        // set; the latitude must then be 39.99 within 0.001.
        waitFor(() -> ((MapView) map.findViewById(R.id.geocode_MapView)).getMap().getMapStatus().target != null);
        assertEquals(39.99, ((MapView) map.findViewById(R.id.geocode_MapView)).getMap().getMapStatus().target.latitude, 0.001);

        page.findViewById(R.id.szjj_xizun_tel).performClick();
        // The dialer intent is read from the application's shadow rather than the page's, so the
        // test expects the call to be started through the application context, with the number as
        // a tel: URI.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:13800001003", call.getDataString());

        page.findViewById(R.id.szjj_sixin).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertTrue(chat.getDataString().startsWith("rong://"));
        assertTrue(chat.getDataString().contains("1003"));
    }

    @Test
    public void theRecommendedTeachersAreListedOnceAfterARotation() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstitutionRecommendTeacherActivity.launch(host, "6001");
        Intent start = shadowOf(host).getNextStartedActivity();
        InstitutionRecommendTeacherActivity teachers = Robolectric.buildActivity(InstitutionRecommendTeacherActivity.class, start)
                .setup().recreate().get();
        waitFor(() -> shows(teachers, "张老师"));
        // A single child under the content frame means the rebuilt activity did not add its list a
        // second time.
        assertEquals(1, ((ViewGroup) teachers.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aBranchWithoutARatingIsListed() throws Exception {
        // Strips the rating from record 6002 in the store before the list loads; the branch list
        // for 6001 must still render 博雅书院.
        ApiServer.store().find("institutions", "id", "6002").remove("credit_rate");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InstitutionShowMoreEventActivity.startForInstitution(host, "6001");
        InstitutionShowMoreEventActivity branches = open(host, InstitutionShowMoreEventActivity.class);
        waitFor(() -> shows(branches, "博雅书院"));
    }
}
