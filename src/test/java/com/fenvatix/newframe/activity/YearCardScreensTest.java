/*
 * Drives the year-card activities under Robolectric against the in-process ApiServer: each test
 * logs in as a seeded user, starts a screen, waits for its asynchronous load, clicks or types into
 * views, and then checks both what the screen shows and what the server store recorded. Flows that
 * cross screens follow the started intent with next. Where a screen is opened for a result, the
 * test starts the detail from the captured intent itself and then hands the result back with
 * receiveResult. Several tests repeat an action to prove that a code or a check-in is accepted
 * only once. The branch test needs no login because its screen gets its whole list from an extra.
 */
package com.fenvatix.newframe.activity;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.tapRow;
import static com.fenvatix.newframe.activity.NewScreens.text;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.bean.BranchStore;
import com.fenvatix.newframe.fragment.MyCardBagActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** The year card (一卡通) screens: buying, activating, asking, reserving, using and checking cards. */
@RunWith(RobolectricTestRunner.class)
public class YearCardScreensTest {

    /**
     * Reads the header text of an activity's dialog. In these tests, activation failures are read
     * from this dialog header, while the success is read from the latest toast.
     */
    private static String headText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_head_text)).getText().toString();
    }

    @Test
    public void cardsOnSaleInTheCityLeadToTheSearchOfTheirPlaces() throws Exception {
        login("1001");
        BuyCardListActivity list = start(BuyCardListActivity.class, intent(BuyCardListActivity.class));
        // The list fills asynchronously, and exactly two cards must arrive for user 1001 before
        // the first row is checked.
        waitFor(() -> list.cardList.size() == 2);
        assertTrue(rows(list.listView).get(0).startsWith("北京亲子年卡"));

        // The first card opens the search of its places. The query is typed into the title-bar
        // edit text and the right title view submits it, leaving one match.
        tapRow(list.listView, 0);
        YearcardSearchActivity search = next(list, YearcardSearchActivity.class);
        type(search, R.id.title_center_edittext, "陶艺");
        search.getRightView().performClick();
        waitFor(() -> search.items.size() == 1);
        assertTrue(rows(search.listView).get(0).startsWith("陶艺体验课"));
    }

    @Test
    public void activateACardWithItsCodeOnceAndSeeItInTheCardBag() throws Exception {
        login("1001");
        YearCardActivateActivity activate = start(YearCardActivateActivity.class, intent(YearCardActivateActivity.class));
        // The upgrade hint leaving the visible state is the signal that the screen's first load
        // has finished, so typing does not overlap it.
        waitFor(() -> activate.findViewById(R.id.tv_upgrade_tishi).getVisibility() != android.view.View.VISIBLE);

        // An unknown code is reported in the dialog header, and the same screen and field are then
        // reused for the valid code.
        type(activate, R.id.et_consume_code, "12345678");
        activate.findViewById(R.id.bt_activate).performClick();
        waitFor(() -> "消费码无效".equals(headText(activate.dialog)));

        type(activate, R.id.et_consume_code, "88886666");
        activate.findViewById(R.id.bt_activate).performClick();
        // After the valid code, user 1001 owns two cards in the store, one more than before
        // activation.
        waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ApiServer.store().filter("myCards", c -> "1001".equals(c.optString("user_id"))).size());

        // Success starts the card bag, where the newly activated card is listed first.
        MyCardBagActivity bag = next(activate, MyCardBagActivity.class);
        ListView cards = bag.findViewById(R.id.xlv);
        waitFor(() -> rows(cards).size() == 2);
        assertTrue(rows(cards).get(0).startsWith("北京科学探索卡"));

        // A fresh activate screen with the same code must be refused, because a consume code works
        // only once.
        YearCardActivateActivity again = start(YearCardActivateActivity.class, intent(YearCardActivateActivity.class));
        type(again, R.id.et_consume_code, "88886666");
        again.findViewById(R.id.bt_activate).performClick();
        waitFor(() -> "该消费码已被使用".equals(headText(again.dialog)));
    }

    @Test
    public void readAnActivitysQuestionsAndAskOne() throws Exception {
        login("1004");
        // The questions screen takes the activity id and event name as extras. The name is passed
        // on to the ask screen, as the assertion on tv_event shows.
        Intent open = intent(YearCardQusActivity.class).putExtra("activity_id", "i1").putExtra("event_name", "恐龙博物馆亲子日");
        YearCardQusActivity questions = start(YearCardQusActivity.class, open);
        waitFor(() -> questions.questions.size() == 1);
        assertTrue(rows(questions.listView).get(0).contains("答：可以，每张卡限两位儿童"));

        // The right title view opens the ask screen here, and on the ask screen the same kind of
        // view submits the question.
        questions.getRightView().performClick();
        YearcardAskActivity ask = next(questions, YearcardAskActivity.class);
        assertEquals("恐龙博物馆亲子日", ((TextView) ask.findViewById(R.id.tv_event)).getText().toString());
        type(ask, R.id.et_content, "需要提前预约吗？");
        ask.getRightView().performClick();
        waitFor(() -> "提交成功,感谢您的评价".equals(ShadowToast.getTextOfLatestToast()));
        // The new question is taken as the last one stored for i1, so the check does not depend on
        // how many questions were seeded.
        List<JSONObject> asked = ApiServer.store().filter("cardQuestions", q -> "i1".equals(q.optString("activity_id")));
        assertEquals("需要提前预约吗？", asked.get(asked.size() - 1).getString("content"));
    }

    @Test
    public void cancelAReservationFromItsDetailAndTheListDropsIt() throws Exception {
        login("1001");
        MyReservationActivity list = start(MyReservationActivity.class, intent(MyReservationActivity.class));
        // User 1001 has two reservations, and row 0 is the one that gets cancelled.
        waitFor(() -> list.items.size() == 2);
        tapRow(list.listView, 0);
        // The list opens the detail for a result, so its intent is captured here and the detail is
        // started with it by hand.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;

        BookDetailActivity detail = start(BookDetailActivity.class, opened);
        waitFor(() -> detail.detail != null);
        assertEquals("陶艺体验课", ((TextView) detail.findViewById(R.id.tv_eventname)).getText().toString());
        detail.findViewById(R.id.bt_cancel).performClick();
        waitFor(detail::isFinishing);
        // Cancelling finishes the detail with result code 210 and sets reservation r2 to
        // "cancelled" in the store.
        assertEquals(210, shadowOf(detail).getResultCode());
        assertEquals("cancelled", ApiServer.store().find("reservations", "id", "r2").getString("status"));

        // The assertions follow receiveResult with no wait, so the list must drop the cancelled
        // item as the result arrives, going from 2 items to 1 and keeping the other event.
        shadowOf(list).receiveResult(opened, 210, shadowOf(detail).getResultIntent());
        assertEquals(1, list.items.size());
        assertEquals("恐龙博物馆亲子日", list.items.get(0).eventName);
    }

    @Test
    public void showTheCodeOfARightAndTheMerchantChecksItOnce() throws Exception {
        login("1001");
        // The QR screen needs both itemId and myCardId. The code it shows is kept so the merchant
        // can type it in later.
        Intent use = intent(ImmediateUseQRcodeActivity.class).putExtra("itemId", "i2").putExtra("myCardId", "m1");
        ImmediateUseQRcodeActivity qr = start(ImmediateUseQRcodeActivity.class, use);
        waitFor(() -> qr.qrCodeInfo != null);
        assertEquals("陶艺体验课", qr.eventNameTextView.getText().toString());
        String code = qr.qrCodeInfo.code;

        // Switching the login to 1003 makes the next screen act as the merchant. The verify screen
        // reads the same ids under snake_case keys.
        login("1003");
        Intent verify = intent(EventVerifyActivity.class).putExtra("item_id", "i2").putExtra("my_card_id", "m1")
                .putExtra("item_name", "陶艺").putExtra("event_name", "陶艺体验课");
        EventVerifyActivity check = start(EventVerifyActivity.class, verify);
        // A wrong code yields only a toast, and the same screen then accepts the real code.
        type(check, R.id.et_verify_code, "00000000");
        check.findViewById(R.id.bt_verify).performClick();
        waitFor(() -> "验证码无效".equals(ShadowToast.getTextOfLatestToast()));

        type(check, R.id.et_verify_code, code);
        check.findViewById(R.id.bt_verify).performClick();
        waitFor(() -> check.resultView.getText().toString().startsWith("验证成功"));
        // A successful check sends a broadcast with action "consumed" that carries the item id.
        // The first such broadcast is taken from the application's record.
        Intent consumed = shadowOf(check.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "consumed".equals(i.getAction())).findFirst().get();
        assertEquals("i2", consumed.getStringExtra("item_id"));

        // A new verify screen given the same code must answer with a toast that starts "该验证码已于",
        // because the code was already consumed.
        EventVerifyActivity twice = start(EventVerifyActivity.class, verify);
        type(twice, R.id.et_verify_code, code);
        twice.findViewById(R.id.bt_verify).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("该验证码已于"));
    }

    @Test
    public void merchantScansACardForAnActivityDateOnce() throws Exception {
        login("1003");
        ScancodeActivity scan = start(ScancodeActivity.class, intent(ScancodeActivity.class));
        // calendarId is set by the screen's load, so waiting on it keeps the scans from starting
        // before the load is done.
        waitFor(() -> scan.calendarId != null);
        assertEquals("cal1", scan.calendarId);

        // The same card is scanned twice for the same date. The first dialog must start with 验证通过
        // and the second with 验证失败, and only one check-in for m1 is stored.
        for (String expected : new String[] {"验证通过", "验证失败"}) {
            scan.findViewById(R.id.bt_startscan).performClick();
            // The capture activity never runs. Its intent is answered with RESULT_OK and an intent
            // carrying the itemId and myCardId the screen reads from a scan result.
            Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
            Intent card = new Intent().putExtra("itemId", "i1").putExtra("myCardId", "m1");
            shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, card);
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog result = ShadowDialog.getLatestDialog();
            assertTrue(text(result.getWindow().getDecorView()).startsWith(expected));
            // Dismissing matters: otherwise the next pass's wait would be met at once by this
            // still-showing dialog, and the old text would be checked.
            result.dismiss();
        }
        assertEquals(1, ApiServer.store().filter("checkins", c -> "m1".equals(c.optString("my_card_id"))).size());
    }

    @Test
    public void branchListOpensABranchWithItsAddress() throws Exception {
        // The two branches reach the screen through putExtra's Serializable overload for the
        // ArrayList, so no server data is involved.
        ArrayList<BranchStore> branches = new ArrayList<>();
        for (String name : new String[] {"朝阳店", "海淀店"}) {
            BranchStore branch = new BranchStore();
            branch.id = name;
            branch.name = name;
            branch.cardInfo = "每月两次";
            branch.address = name + "地址";
            branch.location = "116.4,39.9";
            branches.add(branch);
        }
        YearcardBranchActivity list = start(YearcardBranchActivity.class, intent(YearcardBranchActivity.class).putExtra("list", branches));
        ListView rows = list.findViewById(R.id.xlv);
        assertEquals(2, rows(rows).size());
        // Row 1 opens the second branch's detail, whose text shows its card info, then a newline,
        // then its address.
        tapRow(rows, 1);
        YearCardDetailActivity branch = next(list, YearCardDetailActivity.class);
        assertTrue(text(branch.getWindow().getDecorView()).contains("每月两次\n海淀店地址"));
    }
}
