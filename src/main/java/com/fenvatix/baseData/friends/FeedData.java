/*
 * Represents one post in the friends feed. populate fills it from a JSON object, and
 * buildPraiseText renders the praise names as styled text with a leading icon. populate passes the
 * avatar URL and then every image URL to addItem, in that order. populate does not set praises or
 * comments.
 */
package com.fenvatix.baseData.friends;

import android.content.Context;
import android.text.Html;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class FeedData extends BaseListItemData {
    public final String className = "com.fenvatix.baseData.friendsData.FeedData";

    public String id;                                 //动态ID
    public String content;                         //内容
    public String action;                            //action跳转
    public UserBaseInfoData userInfo;             //用户信息
    public ArrayList<String> imageList;        //图片集
    public String createTime;    //发布时间
    public ArrayList<String> praises;
    public ArrayList<FeedComment> comments;

    public void populate(JsonParser jp_t) {
        this.userInfo = UserBaseInfoData.parse(jp_t.getObject("userInfo"));
        this.id = jp_t.getString("id");
        this.content = jp_t.getString("content");

        // A single space is added when there is no user info, so one entry always comes before the
        // image URLs.
        if(this.userInfo != null){
            this.addItem(this.userInfo.avatar);
        }else {
            this.addItem(" ");
        }
        JsonArray ja = jp_t.getArray("image_list");
        if (ja != null && ja.length() > 0) {
            // imageList stays null when image_list is missing or empty.
            imageList = new ArrayList<String>();
            for (int i = 0; i < ja.length(); i++) {
                // Entries are cast to JsonValue, so image_list must hold plain values, not
                // objects.
                String url = ((JsonValue) ja.get(i)).getValue();
                imageList.add(url);
                this.addItem(url);
            }
        }

        this.action = jp_t.getString("action");
        this.createTime = jp_t.getString("create_time");
    }

    /**
     * Returns "" when praises is null or empty. Otherwise it gives the praise icon followed by the names,
     * joined with the fh50_douhao string, e.g. A and B give icon + "    A" + separator + "B".
     */
    public CharSequence buildPraiseText(Context context) {
        CharSequence text = "";
        if (praises != null && praises.size() > 0) {
            StringBuffer nameBuffer = new StringBuffer();
            for (int j = 0; j < praises.size(); j++) {
                if(j<praises.size()-1) {
                    nameBuffer.append(praises.get(j));
                    nameBuffer.append(context.getString(R.string.fh50_douhao));
                } else {
                    nameBuffer.append(praises.get(j));                 }
            }
            // PraiseImageGetter resolves the img tag to the praise drawable, and the four spaces
            // set the gap between the icon and the names.
            text = Html.fromHtml("<img src='praise_textview_left'/>    " + nameBuffer.toString(), new PraiseImageGetter(this, context), null);
        }
        return text;
    }
}
