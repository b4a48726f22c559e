/*
 * Tests the points screen reached from the main tabs. The setup step logs in, walks the tabs to
 * the points entry, records the stored balance and waits until the screen shows that number, so
 * each test starts from a known value. The helpers find a task's status button by climbing up from
 * the task label. The tests check that the check-in and a claimable posting task raise both the
 * shown and the stored balance, and that the task list shows again after recreation.
 */
package com.fenvatix.wode.integral;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.newframe.integral.IntegralActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import apiserver.ApiServer;

/** Points from the "me" tab: tasks, claiming a task's points, the daily check-in, the history. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * Screen opened in the setup step and read by the helpers.
     */
    private IntegralActivity points;
    /**
     * Stored balance taken just before following into the points screen; every expected total is
     * an offset from it.
     */
    private int before;

    @Before
    public void openPoints() throws Exception {
        WodeTestSupport.login("1001");
        MainTabelActivity tabs = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        tabs.findViewById(R.id.fh20_tabs_wode_group).performClick();
        waitFor(() -> tabs.findViewById(R.id.ll_integral).isShown());
        tabs.findViewById(R.id.ll_integral).performClick();
        before = Integer.parseInt(WodeTestSupport.record("users", "id", "1001").getString("integral_num"));
        points = follow(tabs, IntegralActivity.class);
        waitFor(() -> String.valueOf(before).equals(shownPoints()));
    }

    private TextView taskButton(String task) {
        View row = findText(points.getWindow().getDecorView(), task);
        // Climbs parent by parent from the label until an ancestor holds a status button. A
        // missing label leaves row null and makes the loop throw.
        while (row.findViewById(R.id.bt_status) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.bt_status);
    }

    private void clickTaskButton(String task) {
        taskButton(task).performClick();
    }

    private String shownPoints() {
        return ((TextView) points.findViewById(R.id.tv_integral)).getText().toString();
    }

    @Test
    public void checkInThenClaimATaskAndReadTheHistory() throws Exception {
        waitFor(() -> findText(points.getWindow().getDecorView(), "每日签到") != null);
        clickTaskButton("每日签到");
        // Check-in adds 5 points, so a balance of 100 must show 105.
        waitFor(() -> String.valueOf(before + 5).equals(shownPoints()));

        // a post today finishes the daily posting task, which can then be claimed once
        JSONObject feed = new JSONObject().put("id", "f9").put("user_id", "1001").put("content", "今天去公园")
                .put("create_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        // The post is put straight into the store's feeds list with the current time, then the
        // screen reloads so the task status is fetched again.
        ApiServer.store().list("feeds").put(feed);
        points.loadIntegralInfo();
        // The status button reads 领取 only once the task is done and not yet claimed.
        waitFor(() -> "领取".equals(taskButton("发表动态").getText().toString()));
        clickTaskButton("发表动态");
        // Claiming adds 10 more, 15 in all since opening: 100 becomes 115.
        waitFor(() -> String.valueOf(before + 15).equals(shownPoints()));
        assertNotNull(findText(points.getWindow().getDecorView(), "已领取"));

        points.findViewById(R.id.tv_detail).performClick();
        AppActivity history = follow(points, AppActivity.class);
        waitFor(() -> findText(history.getWindow().getDecorView(), "发表动态") != null);
        assertNotNull(findText(history.getWindow().getDecorView(), "签到"));
        // The store must agree with the screen, so the points were saved on the server and not
        // only shown.
        assertEquals(String.valueOf(before + 15), WodeTestSupport.record("users", "id", "1001").getString("integral_num"));
    }

    @Test
    public void theTasksShowAgainWhenTheScreenIsRecreated() throws Exception {
        // Opened directly instead of through the tabs; the login from the setup step still
        // applies.
        ActivityController<IntegralActivity> screen = Robolectric.buildActivity(IntegralActivity.class).setup();
        screen.recreate();
        waitFor(() -> findText(screen.get().getWindow().getDecorView(), "每日签到") != null);
    }
}
