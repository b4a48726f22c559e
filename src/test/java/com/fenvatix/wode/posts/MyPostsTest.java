/*
 * Opens the user post lists through PersonUGCActivity with different type codes and checks which
 * fake-store content each one shows. Login switches between two users so each list is seen from
 * the right account. The sign-up test first signs up as one user through the activity post screen,
 * then reads the sign-up list as the other.
 */
package com.fenvatix.wode.posts;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user's own posts, the posts they replied to, and who signed up for an activity post. */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    /**
     * Builds the list intent from a type code and an optional item id, then runs the activity
     * through setup.
     */
    private static PersonUGCActivity open(int type, String id) {
        Intent intent = PersonUGCActivity.ugcListIntent(RuntimeEnvironment.getApplication(), type, id);
        return Robolectric.buildActivity(PersonUGCActivity.class, intent).setup().get();
    }

    @Test
    public void myPostsAndMyReplies() throws Exception {
        WodeTestSupport.login("1002");
        // Type 300 lists the user's own posts, and both titles must appear for this user.
        PersonUGCActivity posts = open(300, "");
        waitFor(() -> findText(posts.getWindow().getDecorView(), "周末数学游园会") != null);
        assertNotNull(findText(posts.getWindow().getDecorView(), "本周数学思维题"));

        WodeTestSupport.login("1001");
        // Type 400 lists posts the user replied to: here only the thinking-question post, not the
        // event post.
        PersonUGCActivity replies = open(400, "");
        waitFor(() -> findText(replies.getWindow().getDecorView(), "本周数学思维题") != null);
        assertNull(findText(replies.getWindow().getDecorView(), "周末数学游园会"));
    }

    @Test
    public void whoSignedUpForMyActivityWithTheirTimeAndCity() throws Exception {
        WodeTestSupport.login("1001");
        Activity post = Robolectric.buildActivity(QuanziCommActivity.class, QuanziCommActivity.groupReplyListIntent(
                RuntimeEnvironment.getApplication(), "p2", "", 1000, "1")).setup().get();
        View head = post.findViewById(R.id.fh20_quanzi_reply_activity_headview);
        waitFor(() -> findText(head, "周末数学游园会") != null);
        head.findViewById(R.id.fh20_quanzi_activity_baoming).performClick();
        // Success is detected when the shown message equals the app's apply-ok string.
        waitFor(() -> post.getString(R.string.fh30_quanzi_activity_applyok).equals(WodeTestSupport.shownMessage()));

        WodeTestSupport.login("1002");
        // Type 1000 with post id p2 lists the people signed up for that activity post.
        PersonUGCActivity people = open(1000, "p2");
        waitFor(() -> findText(people.getWindow().getDecorView(), "王妈妈") != null);
        assertNotNull(findText(people.getWindow().getDecorView(), "李老师"));
        assertNotNull(findText(people.getWindow().getDecorView(), "周末数学游园会"));
        View row = findText(people.getWindow().getDecorView(), "王妈妈");
        // Climbs from the name up to the row view that holds the sign-up time.
        while (row.findViewById(R.id.fh30_user_create_time) == null) {
            row = (View) row.getParent();
        }
        String signedUp = ((TextView) row.findViewById(R.id.fh30_user_create_time)).getText().toString();
        // The time has minute precision after a fixed prefix, and the message argument prints the
        // actual text when the match fails.
        assertTrue(signedUp, signedUp.matches("报名于 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertEquals("所在城市：北京市", ((TextView) row.findViewById(R.id.fh30_courser_user_city)).getText().toString());
    }
}
