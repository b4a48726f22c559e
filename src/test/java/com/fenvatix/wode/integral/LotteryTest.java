/*
 * Exercises the points lottery screen and the winners list through the fake API store. Prize odds
 * are set in the store before the screen opens, and a draw is made with the lottery button. The
 * outcome is then read from the result popup, the shown message, or the store's records. The last
 * test follows a lottery link and checks which screen and type it starts.
 */
package com.fenvatix.wode.integral;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The points lottery (its page, type 800) and the winners list a "lottery" link opens. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void aDrawCostsPointsAndTheWinnerLeavesAPhoneNumber() throws Exception {
        WodeTestSupport.login("1001");
        // this draw always wins the first prize
        ApiServer.store().find("prizes", "id", "1").put("percentage", "100");
        // Read before the draw so the check afterwards can expect exactly 20 points fewer.
        int before = Integer.parseInt(WodeTestSupport.record("users", "id", "1001").getString("integral_num"));
        Intent intent = PersonUGCActivity.ugcListIntent(RuntimeEnvironment.getApplication(), 800, "");
        PersonUGCActivity lottery = Robolectric.buildActivity(PersonUGCActivity.class, intent).setup().get();
        // Waiting for a prize name in the grid means the prize data has arrived before the button
        // is pressed.
        waitFor(() -> findText(lottery.getWindow().getDecorView(), "儿童平板电脑") != null);
        lottery.findViewById(R.id.fh20_wode_jifen_integral_button).performClick();
        PopupWindow[] result = new PopupWindow[1];
        // The application shadow keeps the latest popup. The wait needs it both created and
        // showing.
        waitFor(() -> (result[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && result[0].isShowing());
        assertNotNull(findText(result[0].getContentView(), "一等奖"));
        // One draw costs 20 points: a balance of 100 must be stored as 80.
        assertEquals(String.valueOf(before - 20), WodeTestSupport.record("users", "id", "1001").getString("integral_num"));
        ((EditText) result[0].getContentView().findViewById(R.id.fh20_lottery_input_phone)).setText("13900001111");
        result[0].getContentView().findViewById(R.id.fh20_lottery_confirm_button).performClick();
        // Confirming saves a lottery record that is found by the typed phone number, and it must
        // carry the logged-in user's id.
        waitFor(() -> WodeTestSupport.record("lotteryRecords", "mobile", "13900001111") != null);
        JSONObject won = WodeTestSupport.record("lotteryRecords", "mobile", "13900001111");
        assertEquals("1001", won.getString("user_id"));
    }

    @Test
    public void aDrawThatWinsNothingShowsTheNoPrizeResult() throws Exception {
        WodeTestSupport.login("1001");
        // no prize can be won, and no cell of the grid has the "no prize" id 0
        for (String id : new String[] {"1", "2", "3"}) {
            ApiServer.store().find("prizes", "id", id).put("percentage", "0");
        }
        Intent intent = PersonUGCActivity.ugcListIntent(RuntimeEnvironment.getApplication(), 800, "");
        PersonUGCActivity lottery = Robolectric.buildActivity(PersonUGCActivity.class, intent).setup().get();
        waitFor(() -> findText(lottery.getWindow().getDecorView(), "儿童平板电脑") != null);
        lottery.findViewById(R.id.fh20_wode_jifen_integral_button).performClick();
        // With no prize won, the result arrives as a shown message instead of the popup used for a
        // win.
        waitFor(() -> "很遗憾，没有中奖".equals(WodeTestSupport.shownMessage()));
    }

    @Test
    public void theLotteryLinkOpensTheWinners() throws Exception {
        WodeTestSupport.login("1001");
        // The router starts the screen from the application context, so the intent is taken from
        // the application's shadow.
        LinkRouter.openHrefLink(RuntimeEnvironment.getApplication(), "appTarget://lottery");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonUGCActivity.class.getName(), next.getComponent().getClassName());
        // The link opens type 700, the winners list, not the lottery page type 800.
        assertEquals(700, next.getIntExtra("Type", 0));
        PersonUGCActivity winners = Robolectric.buildActivity(PersonUGCActivity.class, next).setup().get();
        waitFor(() -> findText(winners.getWindow().getDecorView(), "李老师 获得 二等奖") != null);
    }
}
