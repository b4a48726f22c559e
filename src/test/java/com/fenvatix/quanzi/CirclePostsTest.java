/*
 * Covers reading a post through QuanziCommActivity intents, in the user's own circle lists,
 * liking, collecting, sharing, activity sign-up and cleanup on destroy. open() builds a screen
 * from an intent made by one of the activity's static factories, and each test waits for seeded
 * text before acting. Likes, collections and applicants are checked in the ApiServer store's JSON.
 * The last test checks a resource bitmap that is shared across screens after a full lifecycle.
 */
package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.fenvatix.wode.WodeTestSupport;

import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest {

    /**
     * setup() runs create, start and resume, so the returned screen has already begun loading its
     * data.
     */
    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(QuanziCommActivity.class, intent).setup().get();
    }

    @Test
    public void circlePageListsItsPosts() throws Exception {
        login("1001");
        Activity page = open(QuanziCommActivity.groupPostListIntent(RuntimeEnvironment.getApplication(), "g1", "李老师数学圈"));
        waitFor(() -> findText(page.getWindow().getDecorView(), "本周数学思维题") != null);
        assertNotNull(findText(page.getWindow().getDecorView(), "周末数学游园会"));
    }

    @Test
    public void latestPostsLeadToTheUsersRepliedPosts() throws Exception {
        login("1001");
        // Builds the list of posts of type "new". The seeded reply-count label marks a post the
        // user replied to.
        Activity latest = open(QuanziCommActivity.postsByTypeIntent(RuntimeEnvironment.getApplication(), "new", "最新"));
        waitFor(() -> findText(latest.getWindow().getDecorView(), "跟帖 1") != null);
        // Clicking that label starts another QuanziCommActivity, which shows only the posts that
        // user 1001 has replied in.
        WodeTestSupport.clickText(latest, "跟帖 1");
        Activity mine = open(shadowOf(latest).getNextStartedActivity());
        waitFor(() -> findText(mine.getWindow().getDecorView(), "本周数学思维题") != null);
        // The activity post has no reply from 1001, so it is absent from that list.
        assertNull(findText(mine.getWindow().getDecorView(), "周末数学游园会"));
    }

    @Test
    public void postShowsItsRepliesAndReplyToReplyShowsTheAnswers() throws Exception {
        login("1001");
        // An empty reply id opens the post itself with its replies, and the author's text heads
        // the list.
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1"));
        waitFor(() -> findText(post.getWindow().getDecorView(), "答案是五天吗") != null);
        // The author's text opens the replies.
        assertNotNull(findText(post.getWindow().getDecorView(), "一只青蛙在井底"));
        // The reply to the reply shows as one line under it.
        assertNotNull(findText(post.getWindow().getDecorView(), "再想想哦"));

        // Passing reply id r1 opens the replies to that reply, and the nested answer shows there.
        Activity replies = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "r1", 2000, ""));
        waitFor(() -> findText(replies.getWindow().getDecorView(), "再想想哦") != null);
    }

    @Test
    public void likingAPostCountsOnceAndTheSecondTapIsRefused() throws Exception {
        login("1003");
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1"));
        waitFor(() -> findText(post.getWindow().getDecorView(), "本周数学思维题") != null);
        post.findViewById(R.id.fh20_quanzi_post_parise).performClick();
        // shownMessage() returns the last message shown, so each wait matches one particular
        // click.
        waitFor(() -> post.getString(R.string.fh20_parise_sucess_info).equals(shownMessage()));
        post.findViewById(R.id.fh20_quanzi_post_parise).performClick();
        waitFor(() -> post.getString(R.string.fh20_parise_fail_info).equals(shownMessage()));
        JSONObject stored = ApiServer.store().find("posts", "id", "p1");
        // The seeded praises hold "1001", and the first tap appends "1003". The refused second tap
        // leaves the array unchanged.
        assertEquals("[\"1001\",\"1003\"]", stored.getJSONArray("praises").toString());
    }

    @Test
    public void collectingAPostKeepsItInMyCollectionsAndASecondTapTakesItOutThenItIsShared() throws Exception {
        login("1003");
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1"));
        waitFor(() -> findText(post.getWindow().getDecorView(), "本周数学思维题") != null);
        View collect = post.findViewById(R.id.fh20_quanzi_post_collect);
        collect.performClick();
        // The button's selected state follows the stored collection, and the store is read once
        // the view agrees.
        waitFor(collect::isSelected);
        assertTrue(collections("1003").contains("\"p1\""));
        collect.performClick();
        waitFor(() -> !collect.isSelected());
        assertFalse(collections("1003").contains("\"p1\""));

        post.findViewById(R.id.fh20_quanzi_post_share).performClick();
        // The share link given to the panel ends with the post's page address for p1.
        assertTrue(UMSocialService.openedShare().endsWith("posts.html?id=p1"));
    }

    private static String collections(String userId) throws Exception {
        // optJSONArray gives null for a user without collections, and String.valueOf turns that
        // into "null". The contains checks then return false instead of throwing.
        return String.valueOf(ApiServer.store().find("users", "id", userId).optJSONArray("collections"));
    }

    @Test
    public void userSignsUpForAnActivityPostOnce() throws Exception {
        login("1001");
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p2", "", 1000, "1"));
        // An activity post has its own header view, and the sign-up button and its texts are
        // searched only inside it.
        View head = post.findViewById(R.id.fh20_quanzi_reply_activity_headview);
        waitFor(() -> findText(head, "周末数学游园会") != null);
        head.findViewById(R.id.fh20_quanzi_activity_baoming).performClick();
        waitFor(() -> post.getString(R.string.fh30_quanzi_activity_applyok).equals(shownMessage()));
        // Applicants are stored under the post's attach object, and here they hold exactly the one
        // sign-up.
        assertEquals("[\"1001\"]", ApiServer.store().find("posts", "id", "p2").getJSONObject("attach").getJSONArray("applicants").toString());

        // Back on the post, the sign-up shows as done and can't be sent again.
        Activity again = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p2", "", 1000, "1"));
        View head2 = again.findViewById(R.id.fh20_quanzi_reply_activity_headview);
        waitFor(() -> findText(head2, again.getString(R.string.fh30_quanzi_activityed)) != null);
        // On a fresh load the button has no click listener, so the sign-up cannot be sent twice.
        assertFalse(head2.findViewById(R.id.fh20_quanzi_activity_baoming).hasOnClickListeners());
    }

    @Test
    public void leavingAPostKeepsTheCircleIconUsable() throws Exception {
        login("1001");
        // The controller is kept so the test can drive pause, stop and destroy itself.
        ActivityController<QuanziCommActivity> post = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1")).setup();
        waitFor(() -> findText(post.get().getWindow().getDecorView(), "答案是五天吗") != null);
        post.pause().stop().destroy();
        // Circle pages drawn later use the same icon.
        BitmapDrawable icon = (BitmapDrawable) RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.fh30_quanzi_info_default_icon);
        // Drawables loaded from the same Resources share one bitmap through their constant state.
        // If a screen recycled it while being destroyed, later circle pages would draw a recycled
        // bitmap, so the check reads it after a full teardown.
        assertFalse(icon.getBitmap().isRecycled());
    }
}
