package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.findText;
import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest {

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
    public void postShowsItsRepliesAndReplyToReplyShowsTheAnswers() throws Exception {
        login("1001");
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1"));
        waitFor(() -> findText(post.getWindow().getDecorView(), "答案是五天吗") != null);
        // The reply to the reply shows as one line under it.
        assertNotNull(findText(post.getWindow().getDecorView(), "再想想哦"));

        Activity replies = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "r1", 2000, ""));
        waitFor(() -> findText(replies.getWindow().getDecorView(), "再想想哦") != null);
    }

    @Test
    public void likingAPostCountsOnceAndTheSecondTapIsRefused() throws Exception {
        login("1003");
        Activity post = open(QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1"));
        waitFor(() -> findText(post.getWindow().getDecorView(), "本周数学思维题") != null);
        post.findViewById(R.id.fh20_quanzi_post_parise).performClick();
        waitFor(() -> post.getString(R.string.fh20_parise_sucess_info).equals(shownMessage()));
        post.findViewById(R.id.fh20_quanzi_post_parise).performClick();
        waitFor(() -> post.getString(R.string.fh20_parise_fail_info).equals(shownMessage()));
        JSONObject stored = ApiServer.store().find("posts", "id", "p1");
        assertEquals("[\"1001\",\"1003\"]", stored.getJSONArray("praises").toString());
    }
}
