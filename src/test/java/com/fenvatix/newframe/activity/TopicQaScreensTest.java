/*
 * Exercises the topic, question, answer and voucher detail screens against the ApiServer
 * replacement, checking what the screens show and what the store holds after each action. Tests
 * log in, open screens with start or a kept ActivityController, and poll with waitFor. laidOut is
 * waitFor that also dispatches a global layout on each round, for values the screens set in layout
 * listeners. The voucher tests also reopen, pause and resume, or recreate a screen to check that
 * reloaded data is shown again and listed once. post reads a topic post straight from the store,
 * so server-side effects can be asserted next to the screen.
 */
package com.fenvatix.newframe.activity;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.tapRow;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.AddTraderateActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** A topic's page, its questions with their answers, an answer with its replies, and a voucher offered in the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicQaScreensTest {

    private static String text(Activity screen, int id) {
        // The id must name a TextView; any other view type fails the cast.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Like waitFor, with the screen laid out again each round (its layout listeners run). */
    private static void laidOut(Activity screen, java.util.function.BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            // Dispatching global layout runs the screen's OnGlobalLayoutListeners before the
            // condition is read, so values set in them can be checked.
            screen.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
            return condition.getAsBoolean();
        });
    }

    private static JSONObject post(String id) {
        return ApiServer.store().find("topicPosts", "id", id);
    }

    @Test
    public void aTopicShowsItsCountsAndQuestionsAndIsFollowedThenLeft() throws Exception {
        login("1004");
        // "index" 3 selects the fourth page; fragments[3] is that page, which must list one
        // question.
        TopicActivity topic = start(TopicActivity.class, intent(TopicActivity.class).putExtra("topicCode", "t3").putExtra("index", 3));
        waitFor(() -> topic.topicInfo != null && topic.fragments[3].rows.size() == 1);
        assertEquals("周末去哪儿", text(topic, R.id.tv_title));
        assertEquals("1问题", text(topic, R.id.tv_que));
        assertEquals("2回答", text(topic, R.id.tv_answer));
        assertEquals("启明教育", text(topic, R.id.tv_monster_name));

        // img_right toggles following: the first click brings the count to 2, and the second
        // leaves only 1001 among the followers.
        topic.findViewById(R.id.img_right).performClick();
        waitFor(() -> topic.focused);
        assertEquals("2关注>", text(topic, R.id.tv_focus));
        topic.findViewById(R.id.img_right).performClick();
        waitFor(() -> !topic.focused);
        assertEquals("[\"1001\"]", ApiServer.store().find("topics", "id", "t3").getJSONArray("followers").toString());

        // The page's onItemClick is called directly with position 0, not through a list tap, and
        // must start the question screen.
        topic.fragments[3].onItemClick(null, null, 0, 0);
        QuestionDetailActivity question = next(topic, QuestionDetailActivity.class);
        waitFor(() -> question.answerList.size() == 2);
        // findViewById on the list returns the first tv_content, the question shown above the
        // answers.
        assertEquals("周末带孩子去哪里玩比较好？", ((TextView) question.listView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aRecreatedTopicStillListsItsQuestions() throws Exception {
        login("1001");
        // The controller is kept so the activity can be recreated later.
        ActivityController<TopicActivity> opened = Robolectric.buildActivity(TopicActivity.class,
                intent(TopicActivity.class).putExtra("topicCode", "t3").putExtra("index", 3)).setup();
        waitFor(() -> opened.get().fragments[3].rows.size() == 1);

        // As after a rotation: the pager shows the pages the system rebuilt from the saved state.
        opened.recreate();
        // The new activity's pager children are searched directly, since it shows the pages
        // rebuilt from saved state.
        android.support.v4.view.ViewPager pager = opened.get().findViewById(R.id.id_stickynavlayout_viewpager);
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (rows((android.widget.ListView) pager.getChildAt(i).findViewById(android.R.id.list)).toString().contains("周末带孩子去哪里玩比较好？")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aQuestionsAnswersComeMostPraisedFirstAndItIsCollectedAndReported() throws Exception {
        login("1001");
        QuestionDetailActivity question = start(QuestionDetailActivity.class, intent(QuestionDetailActivity.class).putExtra("id", "tq1"));
        waitFor(() -> question.answerList.size() == 2);
        // The first row must be the most-praised answer, its text in the form author, "：",
        // content, then two spaces.
        assertTrue(rows(question.listView).get(0).startsWith("启明教育：推荐去科技馆，周末有亲子讲座。  "));

        // The footer's collect icon makes the server add a collectors array to the post.
        question.footer.findViewById(R.id.iv_collect).performClick();
        waitFor(() -> post("tq1").optJSONArray("collectors") != null);
        // Reporting disables the button, relabels it, and records 1001 in reported_by.
        Button lodge = question.listView.findViewById(R.id.bt_lodge);
        lodge.performClick();
        waitFor(() -> !lodge.isEnabled());
        assertEquals("已举报", lodge.getText().toString());
        assertEquals("[\"1001\"]", post("tq1").getJSONArray("reported_by").toString());

        // tapRow adds the header count, so row 0 is the first answer.
        tapRow(question.listView, 0);
        AnswerDetailActivity answer = next(question, AnswerDetailActivity.class);
        waitFor(() -> answer.detailData != null);
        assertEquals("推荐去科技馆，周末有亲子讲座。", ((TextView) answer.listView.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void replyToAReplysAuthorAndPraiseTheAnswerOnce() throws Exception {
        login("1001");
        AnswerDetailActivity answer = start(AnswerDetailActivity.class, intent(AnswerDetailActivity.class).putExtra("id", "ta1"));
        waitFor(() -> answer.replyList.size() == 1);
        // The moderator panel ll_monster stays hidden for user 1001.
        assertEquals(View.GONE, answer.listView.findViewById(R.id.ll_monster).getVisibility());

        // Tapping a reply targets its author: the input's hint names that author, and the new row
        // reads "replier 回复 author：text".
        tapRow(answer.listView, 0);
        assertEquals("回复: 小明", answer.replyInput.getHint().toString());
        answer.replyInput.setText("科技馆要预约吗？");
        answer.publishButton.performClick();
        waitFor(() -> answer.replyList.size() == 2);
        assertEquals("王妈妈 回复 小明：科技馆要预约吗？", rows(answer.listView).get(1));

        // The first praise raises the count to 2; the second click must not add another, so the
        // store still holds two zans.
        answer.zanIcon.performClick();
        waitFor(() -> "2赞".equals(answer.zanText.getText().toString()));
        answer.zanIcon.performClick();
        assertEquals(2, post("ta1").getJSONArray("zans").length());
    }

    @Test
    public void theTopicsModeratorRecommendsAnAnswer() throws Exception {
        // The test expects user 1003 to see the moderator panel, whose recommend button sets
        // recommended to "1".
        login("1003");
        AnswerDetailActivity answer = start(AnswerDetailActivity.class, intent(AnswerDetailActivity.class).putExtra("id", "ta2"));
        waitFor(() -> answer.detailData != null);
        Button recommend = answer.listView.findViewById(R.id.bt_recommend);
        assertEquals(View.VISIBLE, answer.listView.findViewById(R.id.ll_monster).getVisibility());
        recommend.performClick();
        waitFor(() -> "已推荐".equals(recommend.getText().toString()));
        assertEquals("1", post("ta2").getString("recommended"));
    }

    @Test
    public void aVoucherShowsItsPricesAndInstitutionAndTakesARatingAsAComment() throws Exception {
        login("1001");
        // The intent is kept so a second screen can be opened on the same voucher after rating.
        Intent open = intent(NewVoucherDetailActivity.class).putExtra("id", "v1");
        NewVoucherDetailActivity voucher = start(NewVoucherDetailActivity.class, open);
        waitFor(() -> voucher.detail != null);
        assertEquals("¥100", text(voucher, R.id.tv_price));
        assertEquals("库存名额：20", text(voucher, R.id.tv_stock));
        assertEquals("启明教育", text(voucher, R.id.tv_company_name));
        assertEquals("购买", text(voucher, R.id.btn_course_purchase));
        // The comment count is filled in during layout, so laidOut is needed to see the "0".
        laidOut(voucher, () -> "0".equals(text(voucher, R.id.course_comment_textview)));

        // Rating 5 with text is submitted on AddTraderateActivity, which finishes once the server
        // answers.
        voucher.findViewById(R.id.edit_comment).performClick();
        AddTraderateActivity rate = next(voucher, AddTraderateActivity.class);
        ((RatingBar) rate.findViewById(R.id.course_add_trade_rating_bar)).setRating(5);
        ((EditText) rate.findViewById(R.id.student_traderate_content)).setText("很划算");
        rate.findViewById(R.id.btn_add_course_trade).performClick();
        waitFor(rate::isFinishing);

        // A fresh screen reloads the voucher and must count one comment, shown as "name：text".
        NewVoucherDetailActivity again = start(NewVoucherDetailActivity.class, open);
        laidOut(again, () -> "1".equals(text(again, R.id.course_comment_textview)));
        assertTrue(NewScreens.text(again.commentLayout).contains("王妈妈：很划算"));
    }

    @Test
    public void theCommentsTabStartsWhereTheBuyingNotesEndWithTheCommentsLaidOut() throws Exception {
        login("1001");
        // A copy of v1 without topic_code is saved as v9, with one rating of its own.
        JSONObject voucherOfNoTopic = new JSONObject(ApiServer.store().find("vouchers", "id", "v1").toString()).put("id", "v9");
        voucherOfNoTopic.remove("topic_code");
        ApiServer.store().save("vouchers", "id", voucherOfNoTopic);
        ApiServer.store().save("traderates", "traderate_id", new JSONObject().put("traderate_id", "rv9").put("type", "voucher")
                .put("event_id", "v9").put("user_id", "1001").put("content", "很划算").put("credit_rate", "5").put("create_time", "2024-05-06 09:00"));
        ActivityController<NewVoucherDetailActivity> opened = Robolectric.buildActivity(NewVoucherDetailActivity.class,
                intent(NewVoucherDetailActivity.class).putExtra("id", "v9")).setup();
        NewVoucherDetailActivity voucher = opened.get();
        waitFor(() -> voucher.detail != null);
        laidOut(voucher, () -> "1".equals(text(voucher, R.id.course_comment_textview)));
        // commentsStart is the sum of the header, base message and detail section heights, the
        // offset where the comments begin.
        int commentsStart = voucher.headerHeight + voucher.baseMessageHeight + voucher.detailSectionHeight;

        Object shown = voucher.detail;
        ApiServer.store().save("traderates", "traderate_id", new JSONObject().put("traderate_id", "rv10").put("type", "voucher")
                .put("event_id", "v9").put("user_id", "1001").put("content", "还会再买").put("credit_rate", "4").put("create_time", "2024-05-07 09:00"));
        // Pause then resume makes the screen load the detail again; a new detail object marks the
        // reply as applied.
        opened.pause().resume();
        waitFor(() -> voucher.detail != shown);
        assertTrue(voucher.commentLayout.getHeight() > 0);
        // Dispatching layout again recomputes the heights, which must add up to the same offset as
        // before the reload.
        voucher.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        // Where a scroll lights the comments tab and where tapping it scrolls to.
        assertEquals(commentsStart, voucher.headerHeight + voucher.baseMessageHeight + voucher.detailSectionHeight);
        // The reloaded comments are listed once each.
        waitFor(() -> "2".equals(text(voucher, R.id.course_comment_textview)));
        // Two children for two ratings shows the reloaded comments were not appended to the old
        // ones.
        assertEquals(2, voucher.commentLayout.getChildCount());
    }

    @Test
    public void aRecreatedVoucherStillShowsItsPicture() throws Exception {
        login("1001");
        // A copy of v1 with two picture addresses is saved as v8, so the pager has pages to
        // rebuild.
        JSONObject voucherWithTwoPictures = new JSONObject(ApiServer.store().find("vouchers", "id", "v1").toString()).put("id", "v8")
                .put("images", new JSONArray().put("http://www.learning-hub.example/upload/v8.png")
                        .put("http://www.learning-hub.example/upload/v9.png"));
        ApiServer.store().save("vouchers", "id", voucherWithTwoPictures);
        ActivityController<NewVoucherDetailActivity> opened = Robolectric.buildActivity(NewVoucherDetailActivity.class,
                intent(NewVoucherDetailActivity.class).putExtra("id", "v8")).setup();
        waitFor(() -> opened.get().detail != null);

        // As after a rotation: the system rebuilds the picture page from its saved state, and the
        // pager of the reloaded detail shows that page again.
        opened.recreate();
        // recreate replaces the activity, so the new instance is read from the controller.
        NewVoucherDetailActivity voucher = opened.get();
        waitFor(() -> voucher.detail != null);
        // The page's view (the support library wraps it in a frame).
        View page = ((ViewGroup) voucher.findViewById(R.id.viewpager)).getChildAt(0);
        ImageView picture = (ImageView) ((ViewGroup) page).getChildAt(0);
        // Only a request for the page's address gives the view a picture.
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void aVoucherIsSharedWithItsTextAndNoLink() throws Exception {
        login("1001");
        NewVoucherDetailActivity voucher = start(NewVoucherDetailActivity.class, intent(NewVoucherDetailActivity.class).putExtra("id", "v1"));
        waitFor(() -> voucher.detail != null);
        voucher.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The share carries only the voucher's HTML text, with no link attached.
        assertEquals("<p>一大一小</p>", UMSocialService.openedShare());
    }
}
