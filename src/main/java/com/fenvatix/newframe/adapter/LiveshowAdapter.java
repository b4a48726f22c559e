/*
 * One adapter serves two kinds of list, picked by the constructor: shows, or one show's comments
 * with that show's id kept. getView checks each item's type. A ShowItem row shows author, time,
 * content and the praise and comment counts, and a tap opens the show. Any other item is cast to
 * ShowComment and shows the author, the reply target if there is one, the time and the content.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatix.newframe.bean.ShowComment;
import com.fenvatix.newframe.bean.ShowItem;

import java.util.List;

/**
 * Rows of live shows (a card's show list), or of one show's comments (with the show's id). A show
 * row opens the show. The list is the screen's own.
 */
public class LiveshowAdapter extends BaseAdapter {

    final Context context;
    /**
     * A raw type so either constructor's list fits this one field; getView tells the items apart
     * with instanceof.
     */
    @SuppressWarnings("rawtypes")
    public final List list;
    final String showId;

    public LiveshowAdapter(Context context, List<ShowItem> shows) {
        this.context = context;
        this.list = shows;
        // Null here marks a show list; getView itself never reads showId.
        this.showId = null;
    }

    public LiveshowAdapter(Context context, List<ShowComment> comments, String showId) {
        this.context = context;
        this.list = comments;
        this.showId = showId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(24, 24, 24, 24);
        Object item = list.get(position);
        if (item instanceof ShowItem) {
            final ShowItem show = (ShowItem) item;
            row.setText(show.user.nickname + "  " + show.time + "\n" + show.content
                    + "\n赞 " + show.praiseCount + "  评论 " + show.commentCount);
            // Each bind makes a new listener that carries this show's id.
            row.setOnClickListener(new ShowClickListener(context, show.id));
        } else {
            ShowComment comment = (ShowComment) item;
            row.setText(comment.user.nickname
                    + (TextUtils.isEmpty(comment.replyName) ? "" : " 回复 " + comment.replyName)
                    + "  " + comment.time + "\n" + comment.content);
        }
        return row;
    }
}
