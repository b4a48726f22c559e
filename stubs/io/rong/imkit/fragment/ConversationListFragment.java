// Stand-in for RongCloud IM kit's chat list part (part of the in-memory IM replacement; see
// RongIMClient): lists the connected user's conversations, latest first, with unread counts; a
// tap opens the private chat.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    private final List<Conversation> conversations = new ArrayList<Conversation>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap always opens a private chat, whatever the conversation's type, unlike
                // RongCloud's list, which opens each conversation as its own type.
                String targetId = conversations.get(position).getTargetId();
                RongIM.getInstance().startPrivateChat(getActivity(), targetId,
                        ConversationFragment.nameOf(targetId));
            }
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        conversations.addAll(RongIMClient.getInstance().getConversationList());
        adapter.clear();
        for (Conversation conversation : conversations) {
            int unread = conversation.getUnreadMessageCount();
            adapter.add(ConversationFragment.nameOf(conversation.getTargetId())
                    + (unread > 0 ? " (" + unread + ")" : "") + ": "
                    + conversation.getLatestMessage().getContent().describe());
        }
    }
}
