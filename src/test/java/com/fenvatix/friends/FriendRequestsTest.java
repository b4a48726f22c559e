/*
 * Checks the two sides of a friend request on FriendsActivity: answering a waiting request, and
 * sending one with a note that is then refused. start() lets a static starter such as
 * startMyFriends launch from a plain host activity and builds the screen from the queued intent.
 * requestRow() waits until a name appears among the waiting requests, then climbs to that
 * request's row. friendsOf() reads a user's friends array from the server's data as JSON text, so
 * the asserts compare exact arrays.
 */
package com.fenvatix.friends;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.stored;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest {

    private static Activity start(java.util.function.Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(FriendsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The row of the waiting request that shows the given name. */
    private static View requestRow(Activity myFriends, String name) throws Exception {
        waitFor(() -> findText(myFriends.findViewById(R.id.tobe_confirmed_layout), name) != null);
        View v = findText(myFriends.findViewById(R.id.tobe_confirmed_layout), name);
        // Stops at the view whose parent is the waiting-request layout, that is, one whole request
        // row holding the add and delete buttons.
        while (v.getParent() != myFriends.findViewById(R.id.tobe_confirmed_layout)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String friendsOf(String userId) {
        return ApiServer.store().find("users", "id", userId).optJSONArray("friends").toString();
    }

    @Test
    public void acceptAWaitingRequestMakesBothFriends() throws Exception {
        login("1001");
        Activity myFriends = start(h -> FriendsActivity.startMyFriends(h));
        requestRow(myFriends, "小明").findViewById(R.id.add_button).performClick();
        // Once 1001 accepts 1004's request, both friend lists change: 1001's gains 1004, and
        // 1004's becomes exactly ["1001"].
        waitFor(() -> friendsOf("1001").contains("1004"));
        assertEquals("[\"1001\"]", friendsOf("1004"));
    }

    @Test
    public void sendARequestWithANoteThenItIsRefused() throws Exception {
        login("1003");
        // The apply screen is opened for target user 1002, with the name to display.
        Activity apply = start(h -> FriendsActivity.startApplyAddFriend(h, "1002", "李老师"));
        ((EditText) apply.findViewById(R.id.remark_edittext)).setText("我是启明教育");
        apply.findViewById(R.id.apply_button).performClick();
        waitFor(() -> !stored("friendRequests", r -> "1003".equals(r.optString("from_user_id"))).isEmpty());
        assertEquals("我是启明教育", stored("friendRequests", r -> "1003".equals(r.optString("from_user_id"))).get(0).optString("remark"));

        // The same test switches to user 1002, who sees 1003's request in the waiting list under
        // the sender's display name.
        login("1002");
        Activity myFriends = start(h -> FriendsActivity.startMyFriends(h));
        requestRow(myFriends, "启明教育").findViewById(R.id.delete_button).performClick();
        // Refusing leaves the request record in place with status "2", and 1002's friends array
        // stays ["1001"].
        waitFor(() -> "2".equals(stored("friendRequests", r -> "1003".equals(r.optString("from_user_id"))).get(0).optString("status")));
        assertEquals("[\"1001\"]", friendsOf("1002"));
    }
}
