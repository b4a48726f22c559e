/*
 * Tests the ask screen and the collect-ranking screens under Robolectric, checking both what the
 * screens show and what the ApiServer store holds afterwards. The ask test goes from the ask
 * screen's change button into the topic picker, taps two levels down the study grid, and hands the
 * picker's result back by hand. It then submits the question and reads the stored post. Both
 * ranking tests reach the all-time list through allTimeRanking, and the last test first collects
 * an article as user 1001.
 */
package com.fenvatix.newframe.maintab.strategy;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.tapRow;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.AskActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

/** Asking in a topic picked from the topic tree, and the rankings of collected articles (which a new collect joins). */
@RunWith(RobolectricTestRunner.class)
public class StrategyScreensTest {

    @Test
    public void askAQuestionInATopicPickedFromTheTree() throws Exception {
        login("1004");
        // The screen opens on topic t3, but the post is later stored under t1, so the topic picked
        // in the tree replaces the one the screen was given.
        AskActivity ask = start(AskActivity.class, intent(AskActivity.class).putExtra("topicCode", "t3").putExtra("topicName", "周末去哪儿"));
        ask.findViewById(R.id.bt_change).performClick();
        // The intent the change button started for a result is kept, so the picker is built from
        // it and its result is later routed back under the same request.
        Intent pick = shadowOf(ask).getNextStartedActivityForResult().intent;
        StrategyAddTopicActivity picker = start(StrategyAddTopicActivity.class, pick);
        // groupItems is read only after topicData has arrived; before that there is nothing to
        // assert on.
        waitFor(() -> picker.topicData != null);
        GridView study = picker.findViewById(R.id.topic_gridView);
        assertEquals("升学", picker.groupItems.get(0).get(0).name);
        // The first tap on cell 0 descends from the top-level group into its children, so cell 0
        // changes name; the second tap on that child picks it and finishes the picker.
        study.performItemClick(null, 0, 0);
        assertEquals("幼升小", picker.groupItems.get(0).get(0).name);
        study.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is fed into the ask screen with RESULT_OK.
        shadowOf(ask).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("#幼升小#", ((Button) ask.findViewById(R.id.bt_change)).getText().toString());

        ((EditText) ask.findViewById(R.id.et_content)).setText("幼升小要准备哪些材料？");
        ask.getRightView().performClick();
        waitFor(() -> "提问成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only user 1004's posts are kept, so posts seeded for other users cannot match; get(0)
        // takes the first of them as the new one.
        List<JSONObject> posts = ApiServer.store().filter("topicPosts", p -> "1004".equals(p.optString("user_id")));
        assertEquals("t1", posts.get(0).getString("topic_code"));
        assertTrue(ask.isFinishing());
    }

    /** The month ranking's "all time" button, with the all-time ranking's two rows shown. */
    private static CollectArticleMonthTopActivity allTimeRanking() throws Exception {
        CollectArticleMonthRankActivity month = start(CollectArticleMonthRankActivity.class, intent(CollectArticleMonthRankActivity.class));
        // The right button is pressed only once the month ranking's data has arrived.
        waitFor(() -> month.rankData != null);
        month.getRightView().performClick();
        CollectArticleMonthTopActivity top = next(month, CollectArticleMonthTopActivity.class);
        // Two rows are expected, the size of the all-time list in the store's data.
        waitFor(() -> top.items.size() == 2);
        return top;
    }

    @Test
    public void allTimeCollectRankingOpensAnArticle() throws Exception {
        login("1001");
        CollectArticleMonthTopActivity top = allTimeRanking();
        // Each row reads as rank, dot, title, a newline and the collect count.
        assertEquals("1. 如何培养孩子的阅读习惯\n收藏 3", rows(top.listView).get(0));

        // Row index 1, the second row, is expected to open article a3 in the article screen.
        tapRow(top.listView, 1);
        Intent article = shadowOf(top).getNextStartedActivity();
        assertEquals(WeMediaActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a3", article.getStringExtra("id"));
    }

    @Test
    public void aCollectedArticleCountsInTheRanking() throws Exception {
        login("1001");
        // A bare activity gives showWemediaDetail something to start the article screen from.
        Activity host = start(Activity.class, intent(Activity.class));
        WeMediaActivity.showWemediaDetail(host, "a3");
        WeMediaActivity article = next(host, WeMediaActivity.class);
        // The collect button is pressed only once the article's title is on screen, so it acts on
        // the loaded article.
        waitFor(() -> findText(article.getWindow().getDecorView(), "孩子厌学怎么办") != null);
        article.findViewById(R.id.select_button).performClick();
        // The ranking is opened only after user 1001's collections in the store list a3.
        waitFor(() -> ApiServer.store().find("users", "id", "1001").optJSONArray("collections").toString().contains("a3"));

        CollectArticleMonthTopActivity top = allTimeRanking();
        // The second row now shows a3's title with a count of 2, which includes the collect just
        // made.
        assertEquals("2. 孩子厌学怎么办\n收藏 2", rows(top.listView).get(1));
    }
}
