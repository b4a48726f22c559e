/*
 * Checks that following, posting and the "my circles" list go through QuanziCommActivity and
 * PublishActivity to the ApiServer store. circlePage() builds g1's post list fresh on each call,
 * and members() reads g1's stored members at the moment it is called. Each test logs in, clicks
 * views, and waits with waitFor until either the page or the store shows the change. Screens
 * started by a click come back from the shadow's next started intent and are built by hand.
 */
package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.Pubish.PublishActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CircleMembershipTest {

    /**
     * Returns only after a seeded post title has rendered, so the list's first load has finished.
     */
    private static Activity circlePage() throws Exception {
        Activity page = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupPostListIntent(RuntimeEnvironment.getApplication(), "g1", "李老师数学圈")).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "本周数学思维题") != null);
        return page;
    }

    /**
     * The members array comes back as JSON text, and tests check membership by searching that text
     * for an id.
     */
    private static String members() throws Exception {
        return ApiServer.store().find("groups", "id", "g1").getJSONArray("members").toString();
    }

    @Test
    public void titleButtonFollowsAndUnfollowsTheCircle() throws Exception {
        login("1004");
        Activity page = circlePage();
        // The title's right button toggles membership. The first click adds 1004 and the second
        // click removes it again.
        page.findViewById(R.id.fh20_title_rightgroup).performClick();
        waitFor(() -> {
            try {
                return members().contains("1004");
            } catch (Exception e) {
                // members() declares a checked exception, so the lambda wraps it in an
                // AssertionError. A failed store read then fails the test instead of being
                // swallowed.
                throw new AssertionError(e);
            }
        });
        page.findViewById(R.id.fh20_title_rightgroup).performClick();
        waitFor(() -> {
            try {
                return !members().contains("1004");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void memberPublishesAPostThenDeletesIt() throws Exception {
        login("1001");
        Activity page = circlePage();
        // Tapping the publish label records an intent for PublishActivity, and that screen is
        // built directly from it.
        findText(page.getWindow().getDecorView(), page.getString(R.string.fh20_quanzi_woyaofatie)).performClick();
        Intent publish = shadowOf(page).getNextStartedActivity();
        Activity composer = Robolectric.buildActivity(PublishActivity.class, publish).setup().get();
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_subject)).setText("分数怎么教");
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_content)).setText("用切蛋糕来讲分数");
        composer.findViewById(R.id.fh20_quanzi_fatie_submit).performClick();
        // The composer finishes only after the post has been accepted, so the store is read after
        // this wait.
        waitFor(composer::isFinishing);
        JSONObject post = ApiServer.store().filter("posts", p -> "分数怎么教".equals(p.optString("title"))).get(0);
        assertEquals("g1", post.getString("group_id"));
        // The post body is stored under content.data.text, not as a plain string.
        assertEquals("用切蛋糕来讲分数", post.getJSONObject("content").getJSONObject("data").getString("text"));

        // Back on the circle page, which reloads on the publisher's result, the author deletes it.
        Activity again = circlePage();
        waitFor(() -> findText(again.getWindow().getDecorView(), "分数怎么教") != null);
        // The author's delete control sits in the reloaded list, and it asks for confirmation in a
        // dialog.
        findText(again.getWindow().getDecorView(), again.getString(R.string.fh20_quanzi_delete)).performClick();
        // The dialog may only appear after the click has been handled, so the test waits for it
        // before pressing the positive button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(again.getWindow().getDecorView(), "分数怎么教") == null);
        assertTrue(ApiServer.store().filter("posts", p -> "分数怎么教".equals(p.optString("title"))).isEmpty());
    }

    @Test
    public void myCirclesListsTheFollowedCirclesAndOpensOne() throws Exception {
        login("1003");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Lists the circles followed by user 1003. The next started intent of the host is that
        // list screen.
        QuanziCommActivity.startMyQuanzi(host, "1003");
        Activity mine = Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(mine.getWindow().getDecorView(), "启明家长圈") != null);
        // User 1003 does not follow g1, so g1's name is missing from the list.
        assertNull(findText(mine.getWindow().getDecorView(), "李老师数学圈"));
        View row = findText(mine.getWindow().getDecorView(), "启明家长圈");
        // Climbs from the text to the list's direct child, so the click goes to the row and the
        // list's row handler runs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent posts = shadowOf(mine).getNextStartedActivity();
        // Opening a row starts that circle's post list, with the circle's id passed as the
        // group_id extra.
        assertEquals("g2", posts.getStringExtra("group_id"));
    }

    @Test
    public void nonMemberCannotPublishInTheCircle() throws Exception {
        login("1004");
        Activity page = circlePage();
        findText(page.getWindow().getDecorView(), page.getString(R.string.fh20_quanzi_woyaofatie)).performClick();
        // User 1004 is not a member, so tapping publish starts no activity.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNotNull(page);
    }
}
