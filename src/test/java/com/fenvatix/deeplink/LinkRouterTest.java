package com.fenvatix.deeplink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.newframe.course.CourseDetailActivity;
import com.fenvatix.newframe.event.EventAdminActivity;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.newframe.event.EventSquareActivity;
import com.fenvatix.newframe.event.MyAttendEventSquareDetailActivity;
import com.fenvatix.newframe.event.MyStartEventSquareDetailActivity;
import com.fenvatix.newframe.find.FindEventActivity;
import com.fenvatix.newframe.find.FindInstitionActivity;
import com.fenvatix.newframe.find.FindTeacherActivity;
import com.sylaVia.KJSContentShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** In-app links: each appTarget:// route opens its screen with the link's id. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouterTest {

    /** Links are followed from a screen of the app. */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * getNextStartedActivity removes the oldest queued intent and returns it, or null when nothing
     * was started, so successive calls each read the intent of their own link as long as every
     * link starts at most one screen.
     */
    private Intent follow(String href) {
        LinkRouter.openHrefLink(host, href);
        return shadowOf(host).getNextStartedActivity();
    }

    private void opens(String href, Class<?> screen, String extra, String value) {
        Intent intent = follow(href);
        // The link is the assertion message, so a failure names the route. If nothing was started,
        // intent is null and this line throws a NullPointerException rather than an assertion
        // failure.
        assertEquals(href, screen.getName(), intent.getComponent().getClassName());
        // Passing a null extra name skips the value check, for routes that take no id.
        if (extra != null) {
            assertEquals(href, value, intent.getStringExtra(extra));
        }
    }

    @Test
    public void routesOpenTheirScreens() {
        opens("appTarget://activitySquare", EventSquareActivity.class, null, null);
        opens("appTarget://activityList", EventAdminActivity.class, null, null);
        opens("appTarget://squareInfoByPromoter/id=s1", MyStartEventSquareDetailActivity.class, "id", "s1");
        opens("appTarget://squareInfoByPlayer/id=s1", MyAttendEventSquareDetailActivity.class, "id", "s1");
        opens("appTarget://activityInfo/id=e1", EventDetailActivity.class, "id", "e1");
        opens("appTarget://coursesHomepage/id=7002", CourseDetailActivity.class, "id", "7002");
        // Without an id the search screen gets an empty type. With id=1 (the next two lines) it
        // gets "is_redPaper".
        opens("appTarget://findTeacher", FindTeacherActivity.class, "type", "");
        opens("appTarget://findInstitution/id=1", FindInstitionActivity.class, "type", "is_redPaper");
        opens("appTarget://findActivity/id=1", FindEventActivity.class, "type", "is_redPaper");
    }

    @Test
    public void linkTextIsParsedLeniently() {
        // The id may stand as the last path piece; a query after "?" is read in lower case.
        opens("appTarget://activityInfo/e2", EventDetailActivity.class, "id", "e2");
        // The query's name and value are both read in lower case: "?ID=E1" arrives as id "e1".
        opens("appTarget://activityInfo/?ID=E1", EventDetailActivity.class, "id", "e1");
        // A native page link may come without its messageDesc.
        opens("appTarget://nativePage", KJSContentShowActivity.class, "MessageDataParam", null);
        // An id other than empty or "1" opens no search; an unknown route no screen.
        LinkRouter.openHrefLink(host, "appTarget://findTeacher/id=7");
        LinkRouter.openHrefLink(host, "appTarget://noSuchPage");
        // One null check covers both links above: if either had started a screen, its intent would
        // still be queued.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // For the same unknown route, buildHrefLinkIntent still returns an intent, to
        // MainTabelActivity. openHrefLink started nothing above, so it does not start that
        // fallback.
        assertEquals(MainTabelActivity.class.getName(), LinkRouter.buildHrefLinkIntent(
                RuntimeEnvironment.getApplication(), "appTarget://noSuchPage").getComponent().getClassName());
    }
}
