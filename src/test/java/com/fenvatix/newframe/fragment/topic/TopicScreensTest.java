/*
 * Exercises the topic community screens through the NewScreens helpers, which log in, start a
 * screen from its intent, follow the next started activity and read row texts. ApiServer's store
 * supplies the data and records what the screens send. Each test follows one user path: followed
 * topics to a topic's followers, a moderator application to its task board, a shortlisted
 * application seeded into the store, and a report with an own reason followed by the user's report
 * list. Client-side refusals are read from the toast right after the click, whereas server results
 * are awaited with waitFor.
 */
package com.fenvatix.newframe.fragment.topic;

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

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.fenvatix.familyeducation.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/** The topic community screens: followed topics and followers, moderator applications and tasks, reports. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {

    @Test
    public void followedTopicsByCategoryLeadToATopicsFollowers() throws Exception {
        login("1001");
        MyAttentionTopicActivity topics = start(MyAttentionTopicActivity.class, intent(MyAttentionTopicActivity.class));
        waitFor(() -> topics.topicData != null);
        String shown = text(topics.findViewById(R.id.content_layout));
        // Relies on text() putting each text on its own line, with every category name directly
        // before its topics.
        assertTrue(shown, shown.startsWith("学习\n升学") && shown.contains("生活\n亲子游"));

        // The grid is looked up inside content_layout, so the first match is the first category's
        // grid, which holds one followed topic.
        GridView grid = topics.findViewById(R.id.content_layout).findViewById(R.id.topic_gridView);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        AttentionTopicUserActivity followers = next(topics, AttentionTopicUserActivity.class);
        waitFor(() -> followers.users.size() == 2);
        assertEquals("幼升小", followers.topicInfo.name);
        // The second follower's nickname is checked, so the order of followers comes from the
        // server.
        assertEquals("小明", followers.users.get(1).nickname);
    }

    @Test
    public void applyToModerateOnceThenSeeTheApplicationAndTheTaskBoard() throws Exception {
        login("1001");
        ApplyModeratorActivity apply = start(ApplyModeratorActivity.class, intent(ApplyModeratorActivity.class).putExtra("id", "t1"));
        ((EditText) apply.findViewById(R.id.content_edittext)).setText("孩子正在准备幼升小");
        apply.findViewById(R.id.submit_button).performClick();
        // Without the agreement ticked, the submit is refused on the client, so the toast is read
        // at once without waiting.
        assertEquals("请先同意版主协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) apply.findViewById(R.id.agree_checkbox)).setChecked(true);
        apply.findViewById(R.id.submit_button).performClick();
        // A successful application finishes the screen.
        waitFor(apply::isFinishing);

        ApplyModeratorActivity again = start(ApplyModeratorActivity.class, intent(ApplyModeratorActivity.class).putExtra("id", "t1"));
        ((EditText) again.findViewById(R.id.content_edittext)).setText("再申请一次");
        ((CheckBox) again.findViewById(R.id.agree_checkbox)).setChecked(true);
        again.findViewById(R.id.submit_button).performClick();
        // A second application for the same topic by the same user must be refused by the server.
        waitFor(() -> "您已申请过该话题的版主".equals(ShadowToast.getTextOfLatestToast()));

        MyApplyModeratorActivity mine = start(MyApplyModeratorActivity.class, intent(MyApplyModeratorActivity.class));
        waitFor(() -> mine.items.size() == 1);
        // The row begins with the topic name, then two spaces, then the pending state.
        assertTrue(rows(mine.listView).get(0).startsWith("幼升小  审核中"));

        tapRow(mine.listView, 0);
        ModeratorTaskActivity task = next(mine, ModeratorTaskActivity.class);
        waitFor(() -> task.taskInfo != null);
        assertEquals("0/2", ((android.widget.TextView) task.findViewById(R.id.article_num_textview)).getText().toString());
        assertEquals("1/4", ((android.widget.TextView) task.findViewById(R.id.question_num_textview)).getText().toString());
        // The progress bar is set after the data arrives, hence the wait: 1 of 4 questions done
        // gives 1 * 100 / 4 = 25.
        waitFor(() -> task.questionProgress.getProgress() == 25);
        assertEquals("仅剩名额2个，赶快来参加！", ((android.widget.TextView) task.findViewById(R.id.remind_textview)).getText().toString());
        // substring(3) drops the row's first three characters before comparing the name and the
        // count of tasks done.
        assertEquals("李老师  已完成 2", rows(task.findViewById(R.id.listview)).get(0).substring(3));
    }

    @Test
    public void aShortlistedApplicantSeesTheGoodNewsBeforeAnyoneHasDoneTasks() throws Exception {
        login("1004");
        // Seeds an application with status 1 for topic t2 directly, so the board opens in the
        // shortlisted state while nobody has done any task.
        ApiServer.store().list("moderatorApplications").put(new JSONObject().put("user_id", "1004").put("topic_code", "t2")
                .put("reason", "常带孩子参加活动").put("status", "1").put("time", "2025-04-02 10:00"));
        ModeratorTaskActivity task = start(ModeratorTaskActivity.class, intent(ModeratorTaskActivity.class).putExtra("id", "t2"));
        waitFor(() -> task.taskInfo != null);
        assertEquals("恭喜您已入围，请您等候佳音~", ((android.widget.TextView) task.findViewById(R.id.remind_textview)).getText().toString());
    }

    @Test
    public void reportAPostWithAChosenOrOwnReasonAndSeeMyReports() throws Exception {
        login("1004");
        Activity caller = start(Activity.class, intent(Activity.class));
        // The report is started from a bare caller activity for article a2 in topic t1; next()
        // then builds the screen it started.
        InformActivity.start(caller, "article", "a2", "t1");
        InformActivity inform = next(caller, InformActivity.class);
        waitFor(() -> inform.reasons.size() == 5);
        // Sending with no reason chosen is refused on the client by toast.
        inform.getRightView().performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());

        android.widget.ListView reasons = inform.findViewById(R.id.mylistview);
        // Picks the fifth reason at row 4; the stored content is then the text typed into the
        // own-reason field.
        reasons.performItemClick(null, 4, 4);
        ((EditText) inform.findViewById(R.id.myself_edittext)).setText("抄袭他人文章");
        inform.getRightView().performClick();
        waitFor(inform::isFinishing);
        // The screen hands RESULT_OK back to its caller after the report is stored.
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(inform).getResultCode());
        List<JSONObject> informs = ApiServer.store().filter("informs", i -> "1004".equals(i.optString("user_id")));
        assertEquals("抄袭他人文章", informs.get(0).getString("content"));

        MyInformActivity mine = start(MyInformActivity.class, intent(MyInformActivity.class));
        waitFor(() -> mine.informList.size() == 1);
        // The report row shows its content and then its pending state on the following line.
        assertTrue(rows(mine.listView).get(0).contains("抄袭他人文章\n待处理"));
    }
}
