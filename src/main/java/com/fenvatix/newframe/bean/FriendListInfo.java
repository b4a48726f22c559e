/*
 * Parses one friend list response: the friends array plus a total and a no-results message, both
 * kept as strings.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class FriendListInfo {
    public String total;
    public String noResultsDesc;
    public List<FriendData> friends;

    /**
     * The constructor creates the list, so even an unparsed instance has an empty, non-null
     * friends list.
     */
    public FriendListInfo() {
        friends = new ArrayList<FriendData>();
    }

    public static FriendListInfo parse(JsonParser p) {
        if (p == null) {
            return null;
        }

        FriendListInfo result = new FriendListInfo();
        JsonArray array = p.getJsonArray("friendList");
        // friendList must be present; the null check on p does not cover the array itself.
        for (int i = 0; i < array.size(); i++) {
            result.friends.add(FriendData.parse((JsonParser) array.get(i)));
        }
        result.total = p.getString("total");
        result.noResultsDesc = p.getString("noResultsDesc");
        return result;
    }
}
