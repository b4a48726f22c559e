/*
 * Fills a personal home page from JSON: post, reply and collection counts, several flag strings,
 * the login state, the user profile and share details. parse also publishes the share details into
 * the static RequestSigner.shareInfo, so each call replaces that shared value.
 */
package com.fenvatix.baseData.person;

import android.text.TextUtils;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.appinfo.RequestSigner;

public class PersonMyPage {
    public final String className = "com.fenvatix.baseData.person.PersonMyPage";
    public int postsNum;
    public int replyNum;
    public int collectionNum;

    public String newIncome;//是否有更新收益
    public String newTask;
    public String newMessage;
    public String signed;

    public boolean isLogin;

    public FollowUser user;//个人信息

    public  ShareInfoData shareInfo;//分享信息

    public void parse(JsonParser parser) {
        // Counts are read as long and narrowed to int by a plain cast.
        postsNum = (int)parser.getLong("posts_num");
        replyNum =  (int)parser.getLong("reply_num");
        collectionNum =  (int)parser.getLong("collection_num");
        //收益
        newIncome = parser.getString("is_new_income");
        ///更新新任务
        newTask = parser.getString("is_new_task");
        newMessage = parser.getString("is_new_message");
        signed = parser.getString("is_signed");
        // isLogin is true only when is_login is exactly the string "1".
        isLogin = TextUtils.equals("1",parser.getString("is_login"));

        JsonParser userParser = parser.getJsonObject("userInfo");

        JsonParser shareParser = parser.getJsonObject("shareInfo");//分享信息
        user = FollowUser.parse(userParser);

        shareInfo =  ShareInfoData.fromJson(shareParser);
        RequestSigner.shareInfo = shareInfo;
    }
}
