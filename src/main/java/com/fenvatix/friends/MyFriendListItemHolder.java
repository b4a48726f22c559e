/*
 * Binds grouped friend rows of two kinds: viewType 10 shows a FriendData's nick, and viewType 20
 * shows a letter header. getHolderView inflates the row and caches its child views, and bindItem
 * reuses them, so it depends on that call having run first. The head icon view is handed to
 * BaseListHolder through setImageView.
 */
package com.fenvatix.friends;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.baseData.friends.FriendUserShowData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.dradatro.BaseListHolder;

/**
 * My friend item holder.
 */
public class MyFriendListItemHolder extends BaseListHolder<FriendUserShowData> {

    private final String tag = "com.fenvatix.friends.MyFriendListItemHolder";

    //views
    private TextView nameText, labelText;
    private ImageView avatarView;
    private LinearLayout contentLayout;

    //objects
    private Activity activity;

    //constructor
    public MyFriendListItemHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(FriendUserShowData item, int position, View convertView) {
        // Each branch sets both visibilities it depends on, because a recycled view may have shown
        // the other row kind.
        if (item.viewType == 10) {
            FriendData data = (FriendData) item.value;
            nameText.setText(data.nick);
            // avatarView shows only when lama is true and is hidden otherwise, so recycled rows
            // don't keep a stale icon.
            avatarView.setVisibility(data.lama ? View.VISIBLE : View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.GONE);
        } else if (item.viewType == 20) {
            // For a header row, value holds the header text.
            String text = (String) item.value;
            labelText.setText(text);
            labelText.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public View getHolderView(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.fh50_myfriends_body_item, parent, false);
        bindViews(v);
        return v;
    }

    /**
     * Runs once per inflated row, before any bindItem call on this holder.
     */
    private void bindViews(View v) {
        nameText = (TextView) v.findViewById(R.id.name_textview);
        avatarView = (ImageView)v.findViewById(R.id.fh54_angelababy);
        labelText = (TextView) v.findViewById(R.id.label_textview);
        contentLayout = (LinearLayout) v.findViewById(R.id.content_layout);
        setImageView((ImageView)v.findViewById(ResourceIds.id.fh50_friend_head_icon));
    }

}
