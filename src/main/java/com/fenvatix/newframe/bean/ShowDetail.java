/*
 * Reads one live show and a page of its comments, and can open the share board for that show. show
 * is null when the reply has no show object, and shareTo then does nothing. isEmpty comes from the
 * comments parsed on this page, not from commentCount, so a later page with no comments gives 1
 * even when commentCount is 20.
 */
package com.fenvatix.newframe.bean;

import android.app.Activity;

import com.fenvatix.newframe.share.ShareHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One live show with a page of its comments: isEmpty is 1 when the page has none; commentCount
 * counts them all.
 */
public class ShowDetail {
    public Show show;
    public int isEmpty;
    public int commentCount;
    public List<ShowComment> comments = new ArrayList<ShowComment>();

    public ShowDetail(JSONObject data) {
        JSONObject s = data.optJSONObject("show");
        if (s != null) {
            show = new Show(s);
        }
        commentCount = data.optInt("comment_count");
        JSONArray list = data.optJSONArray("comments");
        for (int i = 0; list != null && i < list.length(); i++) {
            comments.add(new ShowComment(list.optJSONObject(i)));
        }
        isEmpty = comments.isEmpty() ? 1 : 0;
    }

    /** Opens the share board for this show. */
    public void shareTo(Activity activity) {
        if (show != null) {
            // Passes the show's text as both the title and the body, the poster's avatar as the
            // picture and shareUrl as the link; when the poster object was missing, avatarUrl is
            // null.
            new ShareHelper(activity).shareAll(show.content, show.content, show.user.avatarUrl, show.shareUrl);
        }
    }

    public static class Show {
        public String id;
        public String content;
        public String htmlContent;
        public String time;
        public String shareUrl;
        /** 1 when the user has praised the show. */
        public int praised;
        public ShowItem.ShowUser user;
        public Right right;

        Show(JSONObject s) {
            id = s.optString("id");
            content = s.optString("content");
            htmlContent = s.optString("html_content");
            time = s.optString("time");
            shareUrl = s.optString("share_url");
            praised = s.optInt("praised");
            user = new ShowItem.ShowUser(s.optJSONObject("user"));
            // Right accepts a null object and leaves its fields null, so right is never null even
            // when the show has no right.
            right = new Right(s.optJSONObject("right"));
        }
    }

    /** The card right (activity) the show was posted for. */
    public static class Right {
        public String name;
        public String itemId;
        public String cardId;

        Right(JSONObject r) {
            if (r != null) {
                name = r.optString("name");
                itemId = r.optString("item_id");
                cardId = r.optString("my_card_id");
            }
        }
    }
}
