/*
 * Parses a paged list of users from JSON, along with an optional post object under "postsObject"
 * and a no-results message, into a BaseListData of FollowUser.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class FollowUserList extends BaseListData<FollowUser> {

    public final String className = "com.fenvatix.baseData.person.FollowUserList";
    public PostData postsInfo;
    public static FollowUserList parse(JsonParser parser) {
        FollowUserList data = new FollowUserList();
        JsonParser postsInfo = parser.getJsonObject("postsObject");
        if (postsInfo != null) {
            PostData post = new PostData();
            post.loadFromJson(postsInfo);
            data.postsInfo = post;
        }

        data.noResultsDesc = parser.getString("noResultsDesc");

        int count = 0;
        String countText = parser.getString("total");
        try {
            count = Integer.parseInt(countText);
        } catch (Exception e) {

        }
        // The total decides whether the list is read at all: a missing, non-numeric or
        // non-positive total, such as "0" or "", returns early with total unset and no users added
        // even if userList has entries.
        if (count <= 0) {
            return data;
        }
        data.total = count;
        JsonArray array = parser.getJsonArray("userList");
        if (array != null && array.size() >= 1) {
            for (int i = 0; i < array.size(); i++) {
                JsonParser member = (JsonParser) array.get(i);
                data.add(FollowUser.parse(member));
            }
        }
        return data;
    }

}
