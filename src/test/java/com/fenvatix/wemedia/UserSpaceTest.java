/*
 * Robolectric tests for a user's space, opened through WeMediaActivity.showAuthorCentre. They
 * cover switching from articles to moments, opening a moment for comments, showing moment dates,
 * deleting one's own moment and removing a friend. Every test logs user 1001 in, builds the space
 * with the space helper, waits for text in the view tree and then checks the ApiServer store. The
 * row helper climbs from a matched TextView up to the ListView's direct child, so that ids inside
 * the row can be looked up.
 */
package com.fenvatix.wemedia;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.stored;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.FriendsActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserSpaceTest {

    /** A user's space as the author links open it, on the articles (10) or moments (20) tab. */
    private static Activity space(String userId, int tab) {
        // showAuthorCentre only starts an activity. The host captures that intent, and the space
        // is built from it with the tab value passed through as given.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WeMediaActivity.showAuthorCentre(host, userId, tab);
        return Robolectric.buildActivity(WeMediaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The list row that shows the given text. */
    private static View row(Activity screen, String text) {
        View v = findText(screen.getWindow().getDecorView(), text);
        // The text must be shown on screen, because the climb starts from the view that findText
        // returns. The climb stops at the view whose parent is the ListView, which is the whole
        // row.
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void spaceShowsArticlesThenMomentsAndAMomentOpensForComments() throws Exception {
        login("1001");
        Activity space = space("1002", 10);
        waitFor(() -> findText(space.getWindow().getDecorView(), "如何培养孩子的阅读习惯") != null);
        // Clicking personalspace_textview moves the space from its articles to its moments, and
        // the test then waits for a moment text of user 1002.
        space.findViewById(R.id.personalspace_textview).performClick();
        waitFor(() -> findText(space.getWindow().getDecorView(), "今天的数学课大家表现很好") != null);

        row(space, "今天的数学课大家表现很好").performClick();
        // The row click starts FriendsActivity, which is built from the captured intent so the
        // moment can be opened for comments.
        Activity detail = Robolectric.buildActivity(FriendsActivity.class, shadowOf(space).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(detail.getWindow().getDecorView(), "孩子回家说很喜欢这节课") != null);
        detail.findViewById(R.id.fh50_friends_feed_btn_icon).performClick();
        // The feed button opens a PopupWindow. A popup is a separate window outside the activity's
        // view tree, so its item is found through the application shadow's latest popup.
        shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fh50_friends_main_feed_icon_trade).performClick();
        ((EditText) detail.findViewById(R.id.comment_edittext)).setText("老师辛苦了");
        detail.findViewById(R.id.submit_comment_button).performClick();
        waitFor(() -> findText(detail.findViewById(R.id.comment_listview), "老师辛苦了") != null);
        // The stored comment must carry feed_id f2, the moment whose row was clicked.
        assertEquals("f2", stored("comments", c -> "老师辛苦了".equals(c.optString("content"))).get(0).optString("feed_id"));
    }

    @Test
    public void momentsInASpaceShowTheirDates() throws Exception {
        login("1001");
        Activity space = space("1002", 20);
        waitFor(() -> findText(space.getWindow().getDecorView(), "分享一道有趣的数学题") != null);
        View newest = row(space, "今天的数学课大家表现很好");
        // Each row splits the date into a two-digit day and a month word. The newest moment must
        // show day 05 with 五月 and the older one day 28 with 四月, which checks both the zero padding
        // and the month wording.
        assertEquals("05", ((TextView) newest.findViewById(R.id.fh50_day_textView)).getText().toString());
        assertEquals("五月", ((TextView) newest.findViewById(R.id.fh50_month_textView)).getText().toString());
        View older = row(space, "分享一道有趣的数学题");
        assertEquals("28", ((TextView) older.findViewById(R.id.fh50_day_textView)).getText().toString());
        assertEquals("四月", ((TextView) older.findViewById(R.id.fh50_month_textView)).getText().toString());
    }

    @Test
    public void deleteMyMomentFromMySpace() throws Exception {
        login("1001");
        // This is the logged-in user's own space, so its moment rows carry a delete_textview.
        Activity space = space("1001", 20);
        waitFor(() -> findText(space.getWindow().getDecorView(), "周末带孩子去了科技馆") != null);
        row(space, "周末带孩子去了科技馆").findViewById(R.id.delete_textview).performClick();
        // The deletion is checked on both sides: feed record f1 must leave the store, and its row
        // text must leave the screen.
        waitFor(() -> stored("feeds", f -> "f1".equals(f.optString("id"))).isEmpty());
        waitFor(() -> findText(space.getWindow().getDecorView(), "周末带孩子去了科技馆") == null);
    }

    @Test
    public void removeAFriendFromTheirSpace() throws Exception {
        login("1001");
        Activity space = space("1003", 20);
        TextView button = space.findViewById(R.id.friend_add_delete_textview);
        // Before acting, the button must already read fh50_delete_friend_text, meaning 1003 is a
        // friend. The assertion also checks that this same view is the one showing 删除好友 inside the
        // layout.
        waitFor(() -> space.getString(R.string.fh50_delete_friend_text).equals(button.getText().toString()));
        assertEquals(button, findText(space.findViewById(R.id.author_add_friend_layout), "删除好友"));
        // The click goes to the surrounding layout and brings up a confirmation; only the positive
        // button of that latest alert dialog carries out the removal.
        space.findViewById(R.id.author_add_friend_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> space.getString(R.string.fh50_add_friend_text).equals(button.getText().toString()));
        // The removal must show on both records: 1001 keeps only 1002 as a friend, and the friends
        // array of 1003 becomes empty.
        assertEquals("[\"1002\"]", ApiServer.store().find("users", "id", "1001").getJSONArray("friends").toString());
        assertEquals("[]", ApiServer.store().find("users", "id", "1003").getJSONArray("friends").toString());
    }
}
