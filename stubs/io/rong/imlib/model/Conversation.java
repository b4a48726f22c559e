// Stand-in for RongCloud IM's conversation (part of the in-memory IM replacement): one user's
// messages with one target, the latest and the unread count.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final ConversationType conversationType;
    private final String targetId;
    final List<Message> messages = new ArrayList<Message>();

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMessageCount() {
        int count = 0;
        for (Message message : messages) {
            if (!message.read) {
                count++;
            }
        }
        return count;
    }

    public List<Message> getMessages() {
        return new ArrayList<Message>(messages);
    }

    public void add(Message message, boolean read) {
        message.read = read;
        messages.add(message);
    }

    public void markRead() {
        for (Message message : messages) {
            message.read = true;
        }
    }

    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION, SYSTEM;

        /** The name used in conversation links, e.g. "private". */
        public String getName() {
            return name().toLowerCase();
        }
    }
}
