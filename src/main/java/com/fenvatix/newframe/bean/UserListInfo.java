/*
 * Parses the userList array into UserInfo2 entries in array order.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UserListInfo {
    public List<UserInfo2> users;

    public static UserListInfo parse(JsonParser p) {
        UserListInfo result = new UserListInfo();
        result.users = new ArrayList<UserInfo2>();

        // The array must be present, and every element needs is_choice because UserInfo2.parse
        // reads it without a check.
        JsonArray array = p.getJsonArray("userList");
        for (int i = 0; i < array.size(); i++) {
            result.users.add(UserInfo2.parse((JsonParser) array.get(i)));
        }
        return result;
    }
}
