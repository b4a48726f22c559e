// Stand-in for RongCloud IM kit's chat screen part (part of the in-memory IM replacement; see
// RongIMClient): lists the connected user's messages with the conversation's target (marking them
// read), sends text, and sends the location the app's location provider gives.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType type;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;

    /** Opens the conversation a rong://<package>/conversation/<type>?targetId=.. link names. */
    public void setUri(Uri uri) {
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    /**
     * Builds the screen in code as a plain list with one text line per message, above an input, a
     * location button and a send button, unlike RongCloud's kit, which shows its own chat layout
     * with portraits, bubbles and more kinds of message.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        input = new EditText(context);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button location = new Button(context);
        location.setText("位置");
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLocation();
            }
        });
        bar.addView(location);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    send(TextMessage.obtain(text));
                    input.setText("");
                }
            }
        });
        bar.addView(send);
        root.addView(bar);
        refresh();
        return root;
    }

    private void sendLocation() {
        RongIM.LocationProvider provider = RongContext.getInstance().getLocationProvider();
        if (provider == null) {
            return;
        }
        // The first answer counts; a later one is ignored.
        provider.onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
            private boolean answered;

            @Override
            public void onSuccess(LocationMessage message) {
                if (!answered) {
                    answered = true;
                    send(message);
                }
            }

            @Override
            public void onFailure(String message) {
                if (!answered) {
                    answered = true;
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void send(MessageContent content) {
        RongIM im = RongIM.getInstance();
        if (im != null && im.isMessageAttachedUserInfo()) {
            content.setUserInfo(im.getCurrentUserInfo());
        }
        RongIMClient.getInstance().sendMessage(type, targetId, content);
        refresh();
    }

    /**
     * Rereads the whole history and marks it read only when the view is built, a link is set or a
     * message is sent, unlike the kit, which also updates as messages arrive.
     */
    private void refresh() {
        if (adapter == null || type == null) {
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        client.clearMessagesUnreadStatus(type, targetId);
        adapter.clear();
        for (Message message : client.getHistoryMessages(type, targetId)) {
            adapter.add(nameOf(message.getSenderUserId()) + ": " + message.getContent().describe());
        }
    }

    static String nameOf(String userId) {
        UserInfo info = RongContext.getInstance().getUserInfo(userId);
        return info != null && info.getName() != null ? info.getName() : userId;
    }
}
