/*
 * Builds a page of followed users from a list response: the empty-state text, the server's total
 * and the parsed users, taken from one of two arrays chosen by the caller's flag.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class FollowUserList {
    public final String className = "com.fenvatix.baseData.quanziNetHelp.FollowUserList";

    public String emptyDesc;// 当没有数据时, 显示的字符串
    public int total;// 一共有条数据
    public ArrayList<FollowUser> users;

    /**
     * isDaren picks the array key: darenUserList when true, followUserList otherwise.
     */
    public static FollowUserList fromJson(JsonParser json, boolean isDaren) {
        FollowUserList followUserList = new FollowUserList();
        followUserList.emptyDesc = json.getString("noResultsDesc");
        String totalStr = json.getString("total");
        int total = 0;
        try {
            total = Integer.parseInt(totalStr);
        } catch (Exception e) {
            // 非数字时按 0 处理
        }
        // A total below 1, or one that fails to parse, leaves total 0 and users null without
        // reading the array; total is the server figure, so "25" with 10 entries gives total 25
        // and 10 users.
        if (total >= 1) {
            followUserList.total = total;
            JsonArray array = json.getArray(isDaren ? "darenUserList" : "followUserList");
            if (array != null && array.size() >= 1) {
                ArrayList<FollowUser> list = new ArrayList<FollowUser>();
                for (int i = 0; i < array.size(); i++) {
                    JsonParser parser = (JsonParser) array.get(i);
                    FollowUser data = FollowUser.parse(parser);
                    // Entries that FollowUser.parse returns as null are skipped, and users stays
                    // null rather than empty when nothing is parsed.
                    if (data != null) {
                        list.add(data);
                    }
                }
                if (list.size() >= 1) {
                    followUserList.users = list;
                }
            }
        }

        return followUserList;
    }

}
