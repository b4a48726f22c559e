package com.fenvatix.wode.posts;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** The user's own posts, the posts they replied to, and who signed up for an activity post. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    private static PersonUGCActivity open(int type, String id) {
        Intent intent = PersonUGCActivity.ugcListIntent(RuntimeEnvironment.getApplication(), type, id);
        return Robolectric.buildActivity(PersonUGCActivity.class, intent).setup().get();
    }

    @Test
    public void myPostsAndMyReplies() throws Exception {
        WodeTestSupport.login("1002");
        PersonUGCActivity posts = open(300, "");
        waitFor(() -> findText(posts.getWindow().getDecorView(), "周末数学游园会") != null);
        assertNotNull(findText(posts.getWindow().getDecorView(), "本周数学思维题"));

        WodeTestSupport.login("1001");
        PersonUGCActivity replies = open(400, "");
        waitFor(() -> findText(replies.getWindow().getDecorView(), "本周数学思维题") != null);
        assertNull(findText(replies.getWindow().getDecorView(), "周末数学游园会"));
    }

    @Test
    public void whoSignedUpForMyActivity() throws Exception {
        WodeTestSupport.login("1002");
        JSONArray applicants = ApiServer.store().find("posts", "id", "p2").getJSONObject("attach").getJSONArray("applicants");
        applicants.put("1001");
        PersonUGCActivity people = open(1000, "p2");
        waitFor(() -> findText(people.getWindow().getDecorView(), "王妈妈") != null);
        assertNotNull(findText(people.getWindow().getDecorView(), "李老师"));
        assertNotNull(findText(people.getWindow().getDecorView(), "周末数学游园会"));
    }
}
