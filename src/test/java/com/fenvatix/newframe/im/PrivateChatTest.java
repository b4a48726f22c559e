/*
 * Checks private messaging: connecting the chat client from the main tabs, messaging an author
 * from their space, opening a conversation under a Turkish default locale, and showing unread
 * messages. The chat client is reached through getInstance() and its current user can be set. This
 * lets a test act as the other party by connecting and sending as 1002 before logging in as 1001.
 * Screens are built from the intents the previous screen started, and results are read from the
 * client's message history or from views found by helper lookups.
 */
package com.fenvatix.newframe.im;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.MyCardsTest.find;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @Test
    public void messageAnAuthorFromTheirSpace() throws Exception {
        login("1001");
        // The main tabs fetch the chat token and connect to the chat service.
        Robolectric.buildActivity(MainTabelActivity.class, MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
        // Both the token and the connected user must be in place before the author's space is
        // opened, or the message would not be sent as 1001.
        waitFor(() -> MyApplication.chatToken != null && "1001".equals(RongIMClient.getInstance().getCurrentUserId()));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Asks the host to show author 1002's space; the intent it started is then built into the
        // space screen.
        WeMediaActivity.showAuthorCentre(host, "1002", 10);
        Activity space = Robolectric.buildActivity(WeMediaActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(space.getWindow().getDecorView(), "李老师") != null);
        assertTrue(findText(space.findViewById(R.id.author_sixin_layout), "私信") != null);
        space.findViewById(R.id.author_sixin_layout).performClick();

        Intent chat = shadowOf(space).getNextStartedActivity();
        // The conversation intent names the author in its URI's targetId query parameter.
        assertEquals("1002", chat.getData().getQueryParameter("targetId"));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The chat UI is a fragment inside the conversation activity, and find takes the first
        // EditText in its view as the input box.
        View chatView = conversation.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        find(chatView, EditText.class).setText("李老师您好");
        findText(chatView, "发送").performClick();
        // Sending completes asynchronously, so the wait is on the client's private history with
        // 1002 becoming non-empty before its first message's sender is checked.
        waitFor(() -> !RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "1002").isEmpty());
        List<Message> sent = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "1002");
        assertEquals("1001", sent.get(0).getSenderUserId());
    }

    @Test
    public void aPrivateChatOpensOnATurkishPhone() throws Exception {
        login("1001");
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            // The title query parameter is percent-encoded UTF-8 and has to appear decoded on
            // screen.
            Intent chat = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("rong://"
                    + RuntimeEnvironment.getApplication().getPackageName()
                    + "/conversation/private?targetId=1002&title=%E6%9D%8E%E8%80%81%E5%B8%88"));
            ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
            assertEquals("李老师", ((android.widget.TextView) conversation.findViewById(R.id.button_middle)).getText().toString());
        } finally {
            // The default locale is global to the JVM, so it is restored even when the assertion
            // fails.
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void unreadMessagesShowOnTheMeTabAndInTheConversationList() throws Exception {
        // 1002 writes to 1001 from another device.
        RongIMClient.getInstance().connect("t1002", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(Object userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
            }

            @Override
            public void onTokenIncorrect() {
            }
        });
        // Makes 1002 the current user so the message below goes from 1002 to 1001.
        RongIMClient.getInstance().setCurrentUserId("1002");
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "1001", TextMessage.obtain("明天几点上课？"));

        login("1001");
        org.robolectric.android.controller.ActivityController<MainTabelActivity> tabs = Robolectric.buildActivity(
                MainTabelActivity.class, MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 3)).setup();
        MainTabelActivity main = tabs.get();
        // Logging in as 1001 reconnects the client; the wait makes sure that has happened before
        // the tabs are cycled.
        waitFor(() -> "1001".equals(RongIMClient.getInstance().getCurrentUserId()));
        // The me tab checks for unread messages each time it comes to the front.
        tabs.pause().stop().restart().start().resume();
        // The me tab's fragment is held on the application object, and its view carries the
        // new-message icon.
        View me = ((MyApplication) main.getApplication()).wode.getView();
        waitFor(() -> me.findViewById(R.id.fh30_new_message_icon).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.fh20_wode_chatlist).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        // The chat list is opened through a URI whose last path segment is conversationlist.
        assertEquals("conversationlist", list.getData().getLastPathSegment());
        ConversationListActivity conversations = Robolectric.buildActivity(ConversationListActivity.class, list).setup().get();
        android.widget.ListView rows = find(conversations.getWindow().getDecorView(), android.widget.ListView.class);
        // The sender shows by the name the app stored for them, else by id; then the unread count.
        assertTrue(String.valueOf(rows.getAdapter().getItem(0)).endsWith(" (1): 明天几点上课？"));
    }
}
