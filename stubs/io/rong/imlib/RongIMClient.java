// Stand-in for RongCloud IM's client: a small working in-memory replacement for the IM service.
// connect takes the token the app got from its server; the connected user is the one the app
// names with RongIM.setCurrentUserInfo (until then, the token itself). Messages are kept in this
// process, per user and conversation: a private message is filed with the sender (read) and with
// the receiver (unread). Only one user is connected in a process, so no other user sends to it
// while connected and the receive listener is only kept. Nothing leaves the process.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    /** Per user: conversations keyed by type and target. */
    private final Map<String, Map<String, Conversation>> store = new HashMap<String, Map<String, Conversation>>();
    private String token;
    private String currentUserId;
    private OnReceiveMessageListener receiveListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void connect(String token, ConnectCallback callback) {
        if (token == null || token.length() == 0) {
            callback.onTokenIncorrect();
            return;
        }
        synchronized (this) {
            this.token = token;
        }
        callback.onSuccess(getCurrentUserId());
    }

    public synchronized void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    /** The connected user, or null before connect. */
    public synchronized String getCurrentUserId() {
        if (token == null) {
            return null;
        }
        return currentUserId != null ? currentUserId : token;
    }

    public synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /** Sends from the connected user; null when not connected. */
    public synchronized Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        String me = getCurrentUserId();
        if (me == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        Message sent = new Message(type, targetId, me, content, now);
        conversation(me, type, targetId).add(sent, true);
        if (type == Conversation.ConversationType.PRIVATE && !targetId.equals(me)) {
            conversation(targetId, type, me).add(new Message(type, me, me, content, now), false);
        }
        return sent;
    }

    /** The connected user's messages with this target, oldest first. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        String me = getCurrentUserId();
        return me == null ? new ArrayList<Message>() : conversation(me, type, targetId).getMessages();
    }

    public synchronized void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        String me = getCurrentUserId();
        if (me != null) {
            conversation(me, type, targetId).markRead();
        }
    }

    /** The connected user's conversations, latest message first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>();
        String me = getCurrentUserId();
        if (me != null && store.containsKey(me)) {
            for (Conversation conversation : store.get(me).values()) {
                if (conversation.getLatestMessage() != null) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime());
            }
        });
        return list;
    }

    public synchronized int getTotalUnreadCount() {
        int count = 0;
        for (Conversation conversation : getConversationList()) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    private Conversation conversation(String owner, Conversation.ConversationType type, String targetId) {
        Map<String, Conversation> conversations = store.get(owner);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, Conversation>();
            store.put(owner, conversations);
        }
        String key = type.getName() + "/" + targetId;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public static abstract class ConnectCallback {
        /** Called with the connected user's id. */
        public abstract void onSuccess(Object userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
