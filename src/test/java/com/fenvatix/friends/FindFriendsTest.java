/*
 * Drives the friend-finding screens against the ApiServer replacement and checks both what is
 * shown and what the server stores. Each test logs a user in, then reaches the add-friend screen
 * the way the system would: every step builds the next activity from the intent the previous one
 * started. From there a test either runs a search or opens the phone contacts. For contacts, a
 * fake provider is registered under ContactsContract.AUTHORITY so that the app's contact query
 * reads its rows. To press a button in a result, the helpers start at the view showing a name and
 * climb to that name's ListView row.
 */
package com.fenvatix.friends;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.stored;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.friend.AddFriendActivity;
import com.fenvatix.newframe.friend.SearchFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsTest {

    /** The phone's address book: one friend, one user of the app, one number not on the app. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query returns the same three rows whatever its selection, arguments or order. The
         * cursor takes the caller's projection as its columns, so that projection must name seven
         * columns in this order, or addRow throws IllegalArgumentException. The phone numbers are
         * written with spaces, a +86 prefix and hyphens. The SMS test below expects
         * "139-1234-5678" to come out as 13912345678.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[] {1, "王妈妈", "138 0000 1001", "wang ma ma", 1, 0, "k1"});
            rows.addRow(new Object[] {2, "小明", "+86 138-0000-1004", "xiao ming", 2, 0, "k2"});
            rows.addRow(new Object[] {3, "张三", "139-1234-5678", "zhang san", 3, 0, "k3"});
            return rows;
        }

        /**
         * The provider is only read from, so type, insert, delete and update just return empty
         * results.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** An address book whose people are all on the app: one friend, one user to add. */
    public static class AppUserContacts extends Contacts {
        /**
         * Keeps the first two rows only, so no contact lacks an account and no SMS invite row
         * appears.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[] {1, "王妈妈", "138 0000 1001", "wang ma ma", 1, 0, "k1"});
            rows.addRow(new Object[] {2, "小明", "+86 138-0000-1004", "xiao ming", 2, 0, "k2"});
            return rows;
        }
    }

    /** The add-friend screen, opened from the title button of my friends. */
    private static AddFriendActivity addFriendScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsActivity.startMyFriends(host);
        Activity myFriends = Robolectric.buildActivity(FriendsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The title button is clicked only once it is shown. The screen is built from the intent
        // startMyFriends queued on the host.
        waitFor(() -> myFriends.findViewById(R.id.fh20_title_rightgroup).isShown());
        myFriends.findViewById(R.id.fh20_title_rightgroup).performClick();
        return Robolectric.buildActivity(AddFriendActivity.class, shadowOf(myFriends).getNextStartedActivity()).setup().get();
    }

    /** Searches from the add-friend screen; returns the results' add button of the given name. */
    private static View searchAndFind(String key, String name) throws Exception {
        AddFriendActivity add = addFriendScreen();
        add.searchEdit.setText(key);
        // Sending IME_ACTION_SEARCH to the edit box acts like the keyboard's search key, and the
        // screen then starts SearchFriendActivity with the key.
        add.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = Robolectric.buildActivity(SearchFriendActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // Results arrive from a request thread, so the test runs the looper until the name appears
        // in the result list.
        waitFor(() -> findText(results.findViewById(R.id.xlv), name) != null);
        View row = findText(results.findViewById(R.id.xlv), name);
        // Climbs until the parent is the ListView itself, so row becomes the list item. If the
        // name is not inside a list item, the cast fails once the climb leaves the view tree.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.bt_add);
    }

    @Test
    public void searchSomeoneByNickThenSendARequest() throws Exception {
        login("1004");
        View add = searchAndFind("老师", "李老师");
        add.performClick();
        Intent apply = shadowOf((Activity) add.getContext()).getNextStartedActivity();
        // User 1004 searches by nick. The matching row's add button opens the apply screen for
        // user 1002, whose id travels as friend_user_id.
        assertEquals("1002", apply.getStringExtra("friend_user_id"));
        Activity applyScreen = Robolectric.buildActivity(FriendsActivity.class, apply).setup().get();
        ((EditText) applyScreen.findViewById(R.id.remark_edittext)).setText("我是小明");
        applyScreen.findViewById(R.id.apply_button).performClick();
        // Waits until the server holds a request from 1004 to 1002.
        waitFor(() -> !stored("friendRequests", r -> "1004".equals(r.optString("from_user_id"))
                && "1002".equals(r.optString("to_user_id"))).isEmpty());
    }

    @Test
    public void searchSomeoneWhoAskedMeThenAccept() throws Exception {
        login("1001");
        View accept = searchAndFind("13800001004", "小明");
        // Searching by the plain digits of the number finds the contact written "+86
        // 138-0000-1004". This user already asked 1001, so the row's button carries the accept
        // label instead of add.
        assertEquals("接受", ((android.widget.Button) accept).getText().toString());
        accept.performClick();
        // Accepting puts 1001 into user 1004's friends array on the server.
        waitFor(() -> ApiServer.store().find("users", "id", "1004").optJSONArray("friends").toString().contains("1001"));
    }

    /** User 1002 opens the phone contacts from the add-friend screen, with the given address book. */
    private static Activity contactsScreen(Class<? extends ContentProvider> addressBook) throws Exception {
        // The provider is registered before the contacts screen is built, so the screen's first
        // query reaches these rows.
        Robolectric.setupContentProvider(addressBook, ContactsContract.AUTHORITY);
        login("1002");
        AddFriendActivity add = addFriendScreen();
        add.findViewById(R.id.ll_contact).performClick();
        Activity contacts = Robolectric.buildActivity(FriendsActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        // Waits for the "可添加好友" text, which the test treats as the sign that the contact list has
        // loaded.
        waitFor(() -> findText(contacts.getWindow().getDecorView(), "可添加好友") != null);
        return contacts;
    }

    @Test
    public void phoneContactsShowWhoIsOnTheAppAndInviteTheOthersBySms() throws Exception {
        Activity contacts = contactsScreen(Contacts.class);
        // A contact who is already a friend shows the added label. An app user who is not yet a
        // friend shows the add label.
        assertEquals(contacts.getString(R.string.fh50_added_button_text), button(contacts, "王妈妈").getText().toString());
        assertEquals(contacts.getString(R.string.fh50_add_button_text), button(contacts, "小明").getText().toString());

        // The contact with no account gets an SMS invite: the click starts ACTION_SENDTO to the
        // number with its separators removed, and the body opens with the contact's name.
        button(contacts, "张三").performClick();
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13912345678", sms.getDataString());
        assertEquals("张三，我在用一款家庭教育应用，用你的手机号注册就能加我为好友啦！", sms.getStringExtra("sms_body"));
        waitFor(() -> !stored("invitations", i -> "13912345678".equals(i.optString("mobile"))).isEmpty());
        // Reads the first invitation of all invitations, so this test expects its own invite to be
        // the only one, or the first, in the store.
        assertEquals("张三", stored("invitations", i -> true).get(0).optString("name"));
    }

    @Test
    public void contactsWhoAreAllOnTheAppStayListed() throws Exception {
        // With every contact on the app, the list still loads and the friend's row keeps its added
        // label.
        Activity contacts = contactsScreen(AppUserContacts.class);
        assertEquals(contacts.getString(R.string.fh50_added_button_text), button(contacts, "王妈妈").getText().toString());
    }

    @Test
    public void myFriendsShowOnceAfterTheScreenIsRebuilt() throws Exception {
        login("1004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FriendsActivity.startMyFriends(host);
        // setup() then recreate() builds the screen a second time, as a configuration change
        // would.
        FriendsActivity myFriends = Robolectric.buildActivity(FriendsActivity.class, shadowOf(host).getNextStartedActivity())
                .setup().recreate().get();
        // The content frame holds exactly one child, so the rebuilt screen does not add its view
        // twice.
        assertEquals(1, ((android.view.ViewGroup) myFriends.findViewById(android.R.id.content)).getChildCount());
    }

    /**
     * Climbs from the name to its ListView row, as searchAndFind does, and returns that row's
     * invite button.
     */
    private static android.widget.Button button(Activity screen, String name) {
        View row = findText(screen.getWindow().getDecorView(), name);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.invite_button);
    }
}
