/*
 * Tests the detail screen of a year-card right against the ApiServer replacement: what it shows a
 * guest, the error for an unknown item, reserving, using, the want-go mark, sharing, and every
 * link. Screens are opened through RightsEventDetailActivity.start on a bare host activity, so
 * each test runs on the intent that method really builds, and open then waits for detailData.
 * Actions that reach the server are followed by waitFor and checked both on screen and in the
 * store. Started screens are taken from the shadow, with next also checking their class. The
 * purchase button's label and action depend on the user and the item: card offer, reserve,
 * reservation code or use.
 */
package com.fenvatix.newframe.activity;

import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.text;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.newframe.event.LiveshowActivity;
import com.fenvatix.newframe.fragment.MyCardBagActivity;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/** The detail of a year-card right: what it shows, and reserving, using, marking, sharing and its links. */
@RunWith(RobolectricTestRunner.class)
public class RightsEventDetailTest {

    /** The screen on the intent RightsEventDetailActivity.start builds for a right. */
    private static RightsEventDetailActivity started(String itemId) {
        // A bare Activity only serves as host; its shadow records the intent that start fires.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Apart from the item id, every argument is the same in all tests: empty strings, "0" and
        // two false flags.
        RightsEventDetailActivity.start(host, "", itemId, "", "0", false, false);
        // The recorded intent is started with start, which runs the full setup lifecycle.
        return start(RightsEventDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** The screen of a right, once its detail is shown. */
    private static RightsEventDetailActivity open(String itemId) throws Exception {
        RightsEventDetailActivity screen = started(itemId);
        // detailData being set marks the reply as applied; anUnknownRightShowsTheError uses
        // started instead and waits on the error text.
        waitFor(() -> screen.detailData != null);
        return screen;
    }

    private static String shown(RightsEventDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Button purchase(RightsEventDetailActivity screen) {
        return screen.findViewById(R.id.course_purchase_button);
    }

    /** Picks session row i of the reservation popup and confirms it. */
    private static void reserve(RightsEventDetailActivity screen, int i) {
        // The purchase click opens the session popup; row i of content_layout is picked, then
        // up_layout confirms it.
        purchase(screen).performClick();
        ((LinearLayout) screen.popupView.findViewById(R.id.content_layout)).getChildAt(i).performClick();
        screen.popupView.findViewById(R.id.up_layout).performClick();
    }

    @Test
    public void aGuestSeesTheRightAndIsOfferedACard() throws Exception {
        // Only the server is started and nobody is logged in, so the screen serves a guest.
        ApiServer.start();
        RightsEventDetailActivity screen = open("i1");
        assertEquals("[博物馆] 恐龙博物馆亲子日", shown(screen, R.id.tv_activity_name));
        // text joins every text under the layout with newlines, so a label and its value must sit
        // on adjacent lines, for example "开放时间\n9:00-17:00".
        String head = text(screen.findViewById(R.id.head_layout));
        assertTrue(head, head.contains("开放时间\n9:00-17:00") && head.contains("恐龙博物馆\n朝阳区博物馆路1号")
                && head.contains("查看全部2个地址") && head.contains("启明教育") && head.contains("二选一场馆\n陶艺体验课"));
        assertTrue(text(screen.findViewById(R.id.show_layout)).startsWith("王妈妈\n孩子第一次看到恐龙骨架"));
        assertTrue(text(screen.findViewById(R.id.question_layout)).contains("可以带两个孩子吗？\n启明教育 回复"));

        // For a guest, the card bag button is hidden and the purchase button offers a card,
        // opening BuyCardListActivity.
        assertEquals(View.GONE, screen.findViewById(R.id.my_cardbag_button).getVisibility());
        assertEquals("开通一卡通", purchase(screen).getText().toString());
        purchase(screen).performClick();
        next(screen, BuyCardListActivity.class);
    }

    @Test
    public void anUnknownRightShowsTheError() throws Exception {
        ApiServer.start();
        RightsEventDetailActivity unknown = started("i99");
        // i99 has no entry in the store; the screen must show its not-found message in
        // error_loading_text.
        waitFor(() -> "没有找到您要的内容".equals(shown(unknown, R.id.error_loading_text)));
    }

    @Test
    public void reserveAnOpenSessionAndSeeTheReservation() throws Exception {
        login("1001");
        RightsEventDetailActivity screen = open("i3");
        assertEquals("立即预约", purchase(screen).getText().toString());
        // Session row 0 of i3 is session c3, checked in the reservation saved below.
        reserve(screen, 0);
        // The screen finishes once the reservation succeeds, so isFinishing is the signal to wait
        // for.
        waitFor(screen::isFinishing);
        // filter returns every reservation of i3, and the first must be the one just made.
        JSONObject booked = ApiServer.store().filter("reservations", r -> "i3".equals(r.optString("item_id"))).get(0);
        assertEquals("c3", booked.getString("cal_id"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The next screen receives the new reservation's id as "rsvId".
        assertEquals(booked.getString("id"), shadowOf(screen).getNextStartedActivity().getStringExtra("rsvId"));
    }

    @Test
    public void aSessionNotOpenOffersToEnterTheCardForTheActivityOnce() throws Exception {
        ApiServer.start();
        // Card m9, a card1 for user 1004 ending in 2099, is put into the store before login, so
        // the entry the dialog creates can point at it.
        ApiServer.store().list("myCards").put(new JSONObject().put("id", "m9").put("user_id", "1004")
                .put("card_id", "card1").put("end_time", "2099-12-31").put("create_time", "2025-02-01 10:00"));
        login("1004");
        RightsEventDetailActivity screen = open("i3");
        // Session row 1 is not open, so the screen answers with an alert dialog instead of a
        // reservation.
        reserve(screen, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该活动暂无场次,是否取消预约并退款？", shadowOf(offer).getMessage().toString());
        // Accepting the dialog makes the server record a card activity for 1004 on card m9.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ApiServer.store().find("cardActivities", "user_id", "1004") != null);
        assertEquals("m9", ApiServer.store().find("cardActivities", "user_id", "1004").getString("my_card_id"));
    }

    @Test
    public void seeTheReservationOfABookedRight() throws Exception {
        login("1001");
        RightsEventDetailActivity screen = open("i1");
        // User 1001 has already booked i1, so the button shows the reservation code and opens
        // BookDetailActivity with reservation r1.
        assertEquals("查看预约码", purchase(screen).getText().toString());
        purchase(screen).performClick();
        assertEquals("r1", next(screen, BookDetailActivity.class).getIntent().getStringExtra("rsvId"));
    }

    @Test
    public void useARightNowTakesOneUseFromTheCard() throws Exception {
        login("1001");
        RightsEventDetailActivity screen = open("i2");
        assertEquals("立即使用", purchase(screen).getText().toString());
        purchase(screen).performClick();
        // The first click only asks for confirmation; the positive button sends the use request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.confirmSingleDialog != null);
        assertTrue(((TextView) screen.confirmSingleDialog.findViewById(R.id.content_textview)).getText().toString().endsWith("该活动已被系统自动消费"));
        // Exactly one consume code must exist for i2 on card m1 with a consume time set, so a
        // single use was taken.
        assertEquals(1, ApiServer.store().filter("consumeCodes", c -> "i2".equals(c.optString("item_id"))
                && "m1".equals(c.optString("my_card_id")) && !c.optString("consum_time").isEmpty()).size());
    }

    @Test
    public void markTheActivityAsWantedAndTakeTheMarkBack() throws Exception {
        login("1001");
        RightsEventDetailActivity screen = open("i1");
        // One user wants to go before the click; marking adds 1001, making 2 in both the label and
        // the store's want_go array.
        assertEquals("1人想去", shown(screen, R.id.want_go_title_textview));
        screen.findViewById(R.id.want_go_layout).performClick();
        waitFor(() -> "1".equals(screen.detailData.wantGo));
        waitFor(() -> "2人想去".equals(shown(screen, R.id.want_go_title_textview)));
        assertEquals(2, ApiServer.store().find("cardItems", "id", "i1").getJSONArray("want_go").length());

        // A second click toggles the mark back: wantGo returns to "0" and want_go holds one entry
        // again.
        screen.findViewById(R.id.want_go_layout).performClick();
        waitFor(() -> "0".equals(screen.detailData.wantGo));
        assertEquals(1, ApiServer.store().find("cardItems", "id", "i1").getJSONArray("want_go").length());
    }

    @Test
    public void shareTheRight() throws Exception {
        ApiServer.start();
        RightsEventDetailActivity screen = open("i1");
        // The title bar's right view shares; the recorded share must contain the right's name.
        screen.getRightView().performClick();
        assertTrue(UMSocialService.openedShare().contains("恐龙博物馆亲子日"));
    }

    @Test
    public void theLinksOpenTheirScreens() throws Exception {
        login("1001");
        RightsEventDetailActivity screen = open("i1");
        // Each link is tapped in turn. Screens this package has are checked with next, which also
        // starts them; the others are checked only by the extras of the started intent.
        screen.findViewById(R.id.to_show_layout).performClick();
        assertEquals("i1", next(screen, LiveshowActivity.class).getIntent().getStringExtra("cardId"));
        ((LinearLayout) screen.findViewById(R.id.show_layout)).getChildAt(0).performClick();
        assertEquals("s1", next(screen, LiveshowDetailActivity.class).getIntent().getStringExtra("showId"));
        ((LinearLayout) screen.findViewById(R.id.show_layout)).getChildAt(0).findViewById(R.id.name_textview).performClick();
        // The name in the first show row opens that author's page with "queryUserId".
        assertEquals("1001", shadowOf(screen).getNextStartedActivity().getStringExtra("queryUserId"));
        screen.findViewById(R.id.to_question_layout).performClick();
        assertEquals("i1", next(screen, YearCardQusActivity.class).getIntent().getStringExtra("activity_id"));
        screen.findViewById(R.id.sponsor_layout).performClick();
        assertEquals("6001", shadowOf(screen).getNextStartedActivity().getStringExtra("institution_id"));
        screen.findViewById(R.id.show_all_address_layout).performClick();
        assertEquals(SpecificActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ((LinearLayout) screen.findViewById(R.id.binds_rights_content_layout)).getChildAt(0).performClick();
        assertEquals("i2", shadowOf(screen).getNextStartedActivity().getStringExtra("itemId"));
        screen.findViewById(R.id.szjj_zixun_tel_layout).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        // The phone row must issue ACTION_CALL with a tel: URI; action and data are compared as
        // one string.
        assertEquals(Intent.ACTION_CALL + " tel:01065550001", call.getAction() + " " + call.getData());
        screen.findViewById(R.id.my_cardbag_button).performClick();
        next(screen, MyCardBagActivity.class);
        // Opening the card bag also finishes the detail screen.
        assertTrue(screen.isFinishing());
    }
}
