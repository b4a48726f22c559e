/*
 * Drives the event-square screens under Robolectric against the in-process ApiServer, whose store
 * the tests both seed and read back directly. Each test logs a user in and opens a first screen by
 * a deep link or by launch. It then walks on with next(), which builds whatever activity the
 * previous screen started, and uses waitFor to pump the main looper until the server's answers
 * reach the screen's fields. Assertions check both what the user sees (titles, toasts, the next
 * screen) and the rows the server stored, so each flow is verified on the client and the server
 * side.
 */
package com.fenvatix.newframe.event;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.newframe.find.FindScreensTest.logIn;
import static com.fenvatix.newframe.find.FindScreensTest.next;
import static com.fenvatix.newframe.find.FindScreensTest.rowTexts;
import static com.fenvatix.newframe.find.FindScreensTest.launch;
import static com.fenvatix.newframe.find.FindScreensTest.toast;
import static com.fenvatix.newframe.find.FindScreensTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;

/** The resource square: browse, sign up, publish, manage one's own events. */
@RunWith(RobolectricTestRunner.class)
public class SquareTest {

    @Before
    public void setUp() {
        // Runs before each test so that the logIn call at the start of every test can open a
        // session in the server's store.
        ApiServer.start();
    }

    /**
     * Every stored sign-up whose user_id equals userId, read straight from the store rather than
     * through the app, so a test can see what a submit actually wrote.
     */
    private static List<JSONObject> signups(String userId) throws Exception {
        return ApiServer.store().filter("squareSignups", s -> userId.equals(s.optString("user_id")));
    }

    @Test
    public void browseSignUpForANeedAndNotTwice() throws Exception {
        logIn("1002", 2);
        // Goes through the deep-link router from a throwaway host activity, the same path an
        // in-app link takes; next() then picks up the intent the router started.
        LinkRouter.openHrefLink(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "appTarget://activitySquare");
        EventSquareActivity square = next(EventSquareActivity.class);
        waitFor(() -> square.squareItems.size() >= 1);
        // The clicked position is squareItems.size(), so with one loaded item this is position 1;
        // the test relies on the list carrying one row ahead of the square's items.
        square.listView.performItemClick(null, square.squareItems.size(), 0);

        EventSquareDetailActivity detail = next(EventSquareDetailActivity.class);
        // Waits for the seeded event's two members, so the title and the need rows read below are
        // already bound.
        waitFor(() -> detail.members.size() == 2);
        assertEquals("周末亲子绘本会", ((TextView) detail.findViewById(R.id.fh55_event_square_detail_title)).getText().toString());
        ListView needs = detail.findViewById(R.id.lv);
        // Builds adapter row 1 and taps its not_signup control to pick that need before pressing
        // sign up; the stored request_id checked later must be 2, so the row chosen here decides
        // which need is saved.
        needs.getAdapter().getView(1, null, needs).findViewById(R.id.not_signup).performClick();
        detail.signUpButton.performClick();

        AttendNextActivity form = next(AttendNextActivity.class);
        type(form, R.id.et_contact, "李老师");
        type(form, R.id.et_mobile, "13800001002");
        type(form, R.id.et_message, "可以讲故事");
        form.findViewById(R.id.bt_next).performClick();
        waitFor(() -> "报名成功".equals(toast()));
        // The sign-up written by the server must point at the need picked on the detail screen.
        assertEquals("2", signups("1002").get(0).getString("request_id"));
        // A successful sign-up moves on to the participant's own view of the event.
        MyAttendEventSquareDetailActivity mine = next(MyAttendEventSquareDetailActivity.class);
        waitFor(() -> mine.members.size() == 2);

        // Relaunches the form with the same intent, so the same event and need, to submit a second
        // time; the server must refuse with its duplicate toast and leave a single stored sign-up.
        AttendNextActivity again = launch(AttendNextActivity.class, form.getIntent());
        type(again, R.id.et_contact, "李老师");
        type(again, R.id.et_mobile, "13800001002");
        again.findViewById(R.id.bt_next).performClick();
        waitFor(() -> "您已报名过该需求".equals(toast()));
        assertEquals(1, signups("1002").size());
    }

    @Test
    public void aJoinedEventCallsItsOrganiser() {
        logIn("1002", 2);
        // This link opens the participant's view of event s1 directly, without passing through the
        // square.
        LinkRouter.openHrefLink(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "appTarget://squareInfoByPlayer/id=s1");
        MyAttendEventSquareDetailActivity mine = next(MyAttendEventSquareDetailActivity.class);
        waitFor(() -> mine.members.size() == 2);
        // On an event already joined, the same button dials the organiser: the next started
        // activity carries a tel: URI instead of opening a form.
        mine.signUpButton.performClick();
        assertEquals("tel:13800001001", org.robolectric.Shadows.shadowOf(mine.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void publishInTwoStepsWithAPreview() throws Exception {
        logIn("1004", 4);
        StartEventActivity start = launch(StartEventActivity.class, new android.content.Intent());
        type(start, R.id.et_theme, "科学小实验");
        type(start, R.id.et_phone, "13800001004");
        type(start, R.id.et_loc, "朝阳区");
        type(start, R.id.et_minage, "6");
        type(start, R.id.et_maxage, "10");
        // Both times are set on the text views directly, bypassing the pickers, so the screen must
        // parse them from this displayed format.
        start.startTimeView.setText("2030年7月1日 9:00");
        start.limitTimeView.setText("2030年6月20日 18:00");
        type(start, R.id.et_profile, "一起做实验");
        start.findViewById(R.id.bt_next).performClick();

        EventSquareNextActivity needs = next(EventSquareNextActivity.class);
        LinearLayout rows = needs.findViewById(R.id.lv);
        // The needs layout fills in four rows from the server; only the third row (index 2) gets
        // text in its extra field, and that text must be the content of the first stored request.
        waitFor(() -> rows.getChildCount() == 4);
        ((EditText) rows.getChildAt(2).findViewById(R.id.et_extra)).setText("试管和烧杯");
        // The right button only previews; the event is not yet stored while the preview shows the
        // theme and one member.
        needs.rightButton.performClick();
        PreviewEventSquareDetailActivity preview = next(PreviewEventSquareDetailActivity.class);
        assertEquals("科学小实验", ((TextView) preview.findViewById(R.id.fh55_event_square_detail_title)).getText().toString());
        assertEquals(1, preview.members.size());

        // Publishing happens back on the needs screen, whose instance is still alive under the
        // preview.
        needs.findViewById(R.id.bt_publish).performClick();
        waitFor(() -> "发布成功".equals(toast()));
        // Finds the new event by publisher; get(0) relies on the store holding no earlier event of
        // user 1004.
        JSONObject created = ApiServer.store().filter("squareActivities", a -> "1004".equals(a.optString("user_id"))).get(0);
        assertEquals("科学小实验", created.getString("topic"));
        assertEquals("试管和烧杯", created.getJSONArray("requests").getJSONObject(0).getString("content"));
        // After publishing, the needs screen opens the user's own event list.
        assertEquals(MyEventActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(needs).getNextStartedActivity().getComponent().getClassName());
    }

    /** A preparing event of user 1001 with one need and the given number of institutions signed up. */
    private static String eventWithSignups(String id, int institutions) throws Exception {
        // Appends straight to the store's arrays so the event exists before any screen asks for
        // it; status 1 and the single need with id 1 match the extras the chooser is given later.
        ApiServer.store().list("squareActivities").put(new JSONObject().put("id", id).put("user_id", "1001")
                .put("topic", "亲子运动会").put("status", "1").put("mobile", "13800001001")
                .put("requests", new org.json.JSONArray().put(new JSONObject().put("id", "1").put("content", "操场").put("is_pay", "0"))));
        // Institution 0 is user 1003, and the rest get user ids "90" + i with distinct mobiles;
        // for six institutions that is 1003 and 901 to 905, all starting unchosen with is_choice
        // 0.
        for (int i = 0; i < institutions; i++) {
            ApiServer.store().list("squareSignups").put(new JSONObject().put("activity_id", id).put("request_id", "1")
                    .put("user_id", i == 0 ? "1003" : "90" + i).put("contacts", "机构" + i).put("mobile", "1380000900" + i)
                    .put("message", "").put("is_choice", "0"));
        }
        return id;
    }

    @Test
    public void thePromoterSeesItChoosesAnInstitutionAndMarksItHeld() throws Exception {
        logIn("1001", 1);
        String id = eventWithSignups("s90", 1);
        // The promoter's own list must show the seeded event before its link is followed.
        MyEventActivity mine = launch(MyEventActivity.class, new android.content.Intent());
        ListView started = mine.findViewById(R.id.xlv);
        waitFor(() -> rowTexts(started, R.id.tv_theme).contains("亲子运动会"));

        // The promoter link is followed from the list screen and opens the organiser's detail for
        // the seeded id.
        LinkRouter.openHrefLink(mine, "appTarget://squareInfoByPromoter/id=" + id);
        MyStartEventSquareDetailActivity detail = next(MyStartEventSquareDetailActivity.class);
        waitFor(() -> detail.members.size() == 1);
        // Tapping the need at row 0 opens the chooser for that need's sign-ups.
        detail.listView.performItemClick(null, 0, 0);

        MyInviteAtySelectListActivity choose = next(MyInviteAtySelectListActivity.class);
        waitFor(() -> choose.selectList.size() == 1);
        // The single sign-up sits at adapter row 1, so row i holds selectList entry i - 1; its
        // checkbox is ticked before confirming.
        choose.listView.getAdapter().getView(1, null, choose.listView).findViewById(R.id.fh55_my_inviteaty_partner_cb).performClick();
        choose.rightButton.performClick();
        waitFor(() -> "成功".equals(toast()));
        // The chosen institution's stored sign-up flips from is_choice 0 to 1.
        assertEquals("1", signupsOf(id).get(0).getString("is_choice"));

        // Pressed again on the same detail, the button now marks the event held, moving its stored
        // status from 1 to 2.
        detail.signUpButton.performClick();
        waitFor(() -> "已举办".equals(toast()));
        assertEquals("2", ApiServer.store().find("squareActivities", "id", id).getString("status"));
    }

    @Test
    public void atMostFiveInstitutionsCanBeChosen() throws Exception {
        logIn("1001", 1);
        String id = eventWithSignups("s91", 6);
        // Launched directly with the extras the detail passes on: the activity id, need 1 and
        // status 1.
        MyInviteAtySelectListActivity choose = launch(MyInviteAtySelectListActivity.class, new android.content.Intent().putExtra("activityId", id).putExtra("requestId", "1").putExtra("status", "1"));
        waitFor(() -> choose.selectList.size() == 6);
        // Ticks all six sign-ups, adapter rows 1 to 6, one more than the limit.
        for (int i = 1; i <= 6; i++) {
            choose.listView.getAdapter().getView(i, null, choose.listView).findViewById(R.id.fh55_my_inviteaty_partner_cb).performClick();
        }
        choose.rightButton.performClick();
        // The toast is read without waiting, so the limit must be enforced on the client before
        // any request is sent; no sign-up may end up chosen.
        assertEquals("最多选择5个机构", toast());
        for (JSONObject signup : signupsOf(id)) {
            assertEquals("0", signup.getString("is_choice"));
        }
    }

    /**
     * Every stored sign-up of one event, matched on activity_id.
     */
    private static List<JSONObject> signupsOf(String activityId) throws Exception {
        return ApiServer.store().filter("squareSignups", s -> activityId.equals(s.optString("activity_id")));
    }
}
