/*
 * Represents one friend, parsed from JSON by parse, and can send the server request that accepts
 * that person as a friend. The head portrait URL is passed to addItem during parsing.
 */
package com.fenvatix.baseData.friends;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.net.response.FriendUrls;
import com.fenvatix.newframe.net.ApiRequest;

import java.io.Serializable;

public class FriendData extends BaseListItemData implements Serializable {
    public String id;

    public String nick;

    public String headPortrait;

    public String mobile;

    public String remark;

    public String firstLetter;

    /**
     * 与用户的关系
     */
    public String relation;

    /**
     * 展示用
     */
    public String relationName;

    /**
     * True only when isLama is exactly "1"; a missing or different value gives false.
     */
    public boolean lama;

    public static FriendData parse(JsonParser jp) {
        if (jp == null) {
            return null;
        }
        FriendData a = new FriendData();

        a.id = jp.getString("id");
        a.nick = jp.getString("nick");
        a.headPortrait = jp.getString("head_portrait");
        a.addItem(a.headPortrait);
        a.mobile = jp.getString("mobile");
        a.remark = jp.getString("remark");
        a.firstLetter = jp.getString("firstletter");

        a.relation = jp.getString("relation");
        a.relationName = jp.getString("relation_name");

        a.lama = TextUtils.equals("1", jp.getString("isLama"));

        return a;
    }

    /**
     * 同意加为好友 type 为 agree
     */
    public void acceptFriend(ApiRequest.ApiCallback delegate) {
        // POSTs friend_user_id and type=agree to the confirmFriend URL, and the outcome goes to
        // the delegate. id must already be set, as parse does.
        ApiRequest api = new ApiRequest();
        api.addParam("friend_user_id", this.id);
        api.addParam("type", "agree");
        api.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, FriendUrls.confirmFriend(), delegate);
    }

}
