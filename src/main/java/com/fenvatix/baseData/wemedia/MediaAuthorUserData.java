/*
 * Holds a media author's profile and article stats, copied string by string from one JSON object,
 * with isLama turned into a boolean. ArticleDetailData, MyArticleData and MediaAuthorUserListData
 * get their authors through parseJson. Unlike the comment author class, it does not override
 * getDefaultValue; instead it passes the head portrait to addItem during parsing.
 */
package com.fenvatix.baseData.wemedia;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class MediaAuthorUserData extends BaseListItemData {
    public final String className = "com.fenvatix.baseData.wemediaData.MediaAuthorUserData";
    public String action;
    public String article_content;
    public String article_num;
    public String article_title;
    public String comment_num;
    public String grade;
    public String head_portrait;
    public String id;
    public String is_author;
    public String is_cancel;
    public String is_friend;
    public String is_tougao;
    /**
     * The only boolean field; it is derived from the "isLama" flag.
     */
    public boolean isLama;
    public String level;
    public String position;
    public String nick;
    public String ranking;
    public String school;
    public String show_institution;
    public String show_teacher;
    public String tougao_score;

    public static MediaAuthorUserData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        MediaAuthorUserData mediaauthoruserdata = new MediaAuthorUserData();
        // Each string field takes the JSON key of the same name, so renaming a field does not
        // change which key is read.
        mediaauthoruserdata.id = jsonparser.getString("id");
        mediaauthoruserdata.nick = jsonparser.getString("nick");
        mediaauthoruserdata.head_portrait = jsonparser.getString("head_portrait");
        // addItem must come after head_portrait is read, or it would receive the field's initial
        // null.
        mediaauthoruserdata.addItem(mediaauthoruserdata.head_portrait);
        mediaauthoruserdata.level = jsonparser.getString("level");
        mediaauthoruserdata.comment_num = jsonparser.getString("comment_num");
        mediaauthoruserdata.ranking = jsonparser.getString("ranking");
        mediaauthoruserdata.is_friend = jsonparser.getString("is_friend");
        mediaauthoruserdata.show_institution = jsonparser.getString("show_institution");
        mediaauthoruserdata.show_teacher = jsonparser.getString("show_teacher");
        mediaauthoruserdata.action = jsonparser.getString("action");
        mediaauthoruserdata.is_cancel = jsonparser.getString("is_cancel");
        mediaauthoruserdata.article_title = jsonparser.getString("article_title");
        mediaauthoruserdata.article_content = jsonparser.getString("article_content");
        mediaauthoruserdata.is_author = jsonparser.getString("is_author");
        mediaauthoruserdata.article_num = jsonparser.getString("article_num");
        mediaauthoruserdata.school = jsonparser.getString("school");
        mediaauthoruserdata.position = jsonparser.getString("position");
        mediaauthoruserdata.is_tougao = jsonparser.getString("is_tougao");
        mediaauthoruserdata.tougao_score = jsonparser.getString("tougao_score");
        mediaauthoruserdata.grade = jsonparser.getString("grade");
        // TextUtils.equals handles null, so isLama is true only for "1" and false for "0", any
        // other text or a null value.
        mediaauthoruserdata.isLama = TextUtils.equals("1", jsonparser.getString("isLama"));
        return mediaauthoruserdata;
    }
}
