/*
 * Copies the "result" and "isAddFriend" strings from one JSON object into a plain holder, and
 * returns null instead of an object when no parser is given.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonParser;

public class AddFriendData {
    public String result;
    public String isAddFriend;

    public static AddFriendData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        AddFriendData addfrienddata = new AddFriendData();
        addfrienddata.result = jsonparser.getString("result");
        addfrienddata.isAddFriend = jsonparser.getString("isAddFriend");
        return addfrienddata;
    }
}
