/*
 * Tests the friends tab of MainTabelActivity, its feed of moments, and liking, commenting, posting
 * and asking. friendsTab() opens the main screen on tab 1 and waits until a given moment's text
 * shows. The other helpers then reach into that tab's FriendsFragment, found by its tag, through
 * its fields feed, praisePopup, menuPopup and commentBox. Results are checked in the ApiServer
 * replacement's stored data or in the message popup that shownMessage() reads.
 */
package com.fenvatix.friends;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsMomentsTest {

    /** The friends tab as the user opens it, once its first moment shows. */
    private static MainTabelActivity friendsTab(String firstMoment) throws Exception {
        // Tab index 1 is the friends tab, which is why fragment() looks it up under the tag
        // "index=1".
        MainTabelActivity main = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        waitFor(() -> findText(main.getWindow().getDecorView(), firstMoment) != null);
        return main;
    }

    private static FriendsFragment fragment(MainTabelActivity main) {
        // The tabs show their fragments under the tag "index=" + tab.
        return (FriendsFragment) main.getSupportFragmentManager().findFragmentByTag("index=1");
    }

    /** The id of the moment in the first row. */
    private static String firstMomentId(MainTabelActivity main) {
        // Items hold the moments in row order, so index 0 is the moment in the first row.
        return fragment(main).feed.feedList.items.get(0).id;
    }

    /** Opens the praise/comment popup of the first moment's row. */
    private static View rowMenu(MainTabelActivity main) {
        // findViewById on the list returns the first matching view in the tree, which this helper
        // uses as the first row's menu button. The popup it opens is then read from the fragment.
        fragment(main).getListView().findViewById(R.id.fh50_friends_feed_btn_icon).performClick();
        return fragment(main).praisePopup.getContentView();
    }

    @Test
    public void friendsTabShowsTheMomentsOfTheUserAndFriendsOnly() throws Exception {
        login("1001");
        MainTabelActivity main = friendsTab("王妈妈");
        List<String> ids = new java.util.ArrayList<>();
        for (com.fenvatix.baseData.friends.FeedData feed : fragment(main).feed.feedList.items) {
            ids.add(feed.id);
        }
        // f4 is by 1004, who is no friend of 1001.
        assertEquals(true, ids.containsAll(java.util.Arrays.asList("f1", "f2", "f3", "f5")));
        // Only moments by the user and the user's friends are loaded: f4's author is not a friend
        // of 1001.
        assertEquals(false, ids.contains("f4"));
        // The list's header holds the user's own line, not the whole screen again.
        ListView list = fragment(main).getListView();
        // Position 0 of the header adapter is the header view itself, built fresh here to inspect
        // it.
        View header = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals("王妈妈", ((TextView) header.findViewById(R.id.fh50_friends_main_name)).getText().toString());
        // The header has no fh50_friends_layout_group, the test's sign that it does not repeat the
        // whole screen layout.
        assertNull(header.findViewById(R.id.fh50_friends_layout_group));
    }

    @Test
    public void likeAMomentOnceThenTheSecondLikeIsRefused() throws Exception {
        login("1001");
        MainTabelActivity main = friendsTab("王妈妈");
        String id = firstMomentId(main);
        rowMenu(main).findViewById(R.id.fh50_friends_main_feed_icon_zan).performClick();
        waitFor(() -> main.getString(R.string.fh50_article_praise_success).equals(shownMessage()));
        rowMenu(main).findViewById(R.id.fh50_friends_main_feed_icon_zan).performClick();
        // The first like shows the success message and the second shows the already-praised one.
        // The praises array holds 1001 once.
        waitFor(() -> main.getString(R.string.fh50_article_praised).equals(shownMessage()));
        assertEquals("[\"1001\"]", ApiServer.store().find("feeds", "id", id).getJSONArray("praises").toString());
    }

    @Test
    public void commentOnAMomentShowsUnderIt() throws Exception {
        login("1001");
        MainTabelActivity main = friendsTab("王妈妈");
        String id = firstMomentId(main);
        // The comment icon of the row menu shows the fragment's comment box, whose text is
        // submitted for the first moment.
        rowMenu(main).findViewById(R.id.fh50_friends_main_feed_icon_trade).performClick();
        FriendsFragment friends = fragment(main);
        ((EditText) friends.commentBox.findViewById(R.id.comment_edittext)).setText("下次还想上");
        friends.commentBox.findViewById(R.id.submit_comment_button).performClick();
        waitFor(() -> findText(friends.getListView(), "下次还想上") != null);
        // The stored comment carries the commenting user and the id of the moment it belongs to.
        List<JSONObject> stored = ApiServer.store().filter("comments", c -> "下次还想上".equals(c.optString("content")));
        assertEquals("1001", stored.get(0).getString("user_id"));
        assertEquals(id, stored.get(0).getString("feed_id"));
    }

    @Test
    public void postAMomentFromTheTabMenu() throws Exception {
        login("1001");
        MainTabelActivity main = friendsTab("王妈妈");
        main.findViewById(R.id.fh50_friends_circle_woyaofatie).performClick();
        // The tab's post button opens menuPopup, and its post item starts the composer, a
        // FriendsActivity built from that intent.
        fragment(main).menuPopup.getContentView().findViewById(R.id.fh55_friends_fatie).performClick();
        Intent publish = shadowOf(main).getNextStartedActivity();
        Activity composer = Robolectric.buildActivity(FriendsActivity.class, publish).setup().get();
        ((EditText) composer.findViewById(R.id.fh50_friends_submit_feed_content)).setText("今天去了图书馆");
        composer.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The title button submits the post, and the composer finishes once the server has
        // answered.
        waitFor(composer::isFinishing);
        JSONObject feed = ApiServer.store().filter("feeds", f -> "今天去了图书馆".equals(f.optString("content"))).get(0);
        assertEquals("1001", feed.getString("user_id"));
    }

    @Test
    public void askingAQuestionNeedsAHundredPoints() throws Exception {
        login("1004");
        MainTabelActivity main = friendsTab("我的第一篇作文");
        main.findViewById(R.id.fh50_friends_circle_woyaofatie).performClick();
        fragment(main).menuPopup.getContentView().findViewById(R.id.fh55_friends_help).performClick();
        // User 1004 asking a question starts no screen. Only the message about needing 100 points
        // shows.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor(() -> "您的积分不足100，快去积分盒子挣取！".equals(shownMessage()));
    }
}
