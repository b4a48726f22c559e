/*
 * Builds and fills one circle row for a BaseListHolder list. getHolderView inflates the row layout
 * and keeps its text views. bindItem then writes a group's name and counts into them, and wires
 * the button so that a tap reports the opposite of the group's current joined state to the
 * FollowCallback, which makes the request.
 */
package com.lorlarel.grouplist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.familyeducation.R;

/**
 * A circle (group) row: name, member and post counts, and a join / leave button that asks
 * the FollowCallback. With showOnlyJoined the button is hidden.
 */
public class QuanziListHolder extends BaseListHolder<GroupData> {

    public interface FollowCallback {
        /** isFollow: true to join the group, false to leave it. */
        void follow(boolean isFollow, String groupId, GroupData group);
    }

    private final Activity activity;
    private final boolean showOnlyJoined;
    private final FollowCallback callback;
    private TextView nameView;
    private TextView countView;
    private TextView followButton;

    public QuanziListHolder(Activity activity, boolean showOnlyJoined, FollowCallback callback) {
        this.activity = activity;
        this.showOnlyJoined = showOnlyJoined;
        this.callback = callback;
    }

    @Override
    public void bindItem(final GroupData group, int index, View layout) {
        nameView.setText(group.name);
        // A missing count shows as 0 rather than as the text null.
        countView.setText("成员 " + (group.memberNum == null ? "0" : group.memberNum) + "  帖子 "
                + (group.postsNum == null ? "0" : group.postsNum));
        // Only the exact text "1" counts as joined; null, "0" or anything else shows 加入, and a tap
        // asks to join.
        final boolean joined = TextUtils.equals("1", group.isAdded);
        // In the followed-circles list (showOnlyJoined) the button is hidden, so no join or leave
        // starts from that list.
        followButton.setVisibility(showOnlyJoined ? View.GONE : View.VISIBLE);
        followButton.setText(joined ? "退出" : "加入");
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.follow(!joined, group.id, group);
            }
        });
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        // Must run before bindItem, which writes into the three views looked up here.
        View view = LayoutInflater.from(activity).inflate(R.layout.fh20_quanzi_list_item, parent, false);
        nameView = (TextView) view.findViewById(R.id.fh20_quanzi_item_name);
        countView = (TextView) view.findViewById(R.id.fh20_quanzi_item_count);
        followButton = (TextView) view.findViewById(R.id.fh20_quanzi_item_follow);
        return view;
    }
}
