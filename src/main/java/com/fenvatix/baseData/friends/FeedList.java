/*
 * Parses a page of feed posts. When total parses to 1 or more, each entry of feedList becomes a
 * FeedData filled by populate and is added in order. noResultsDesc is not read.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class FeedList extends BaseListData<FeedData> {

    public final String className = "com.fenvatix.baseData.friendsData.FeedListData";

    public static FeedList parse(JsonParser jp) {
        FeedList list = new FeedList();

        String total = jp.getString("total");
        int t = 0;
        try {
            t = Integer.parseInt(total);
        } catch (Exception e) {
        }

        if (t >= 1) {
            list.total = t;
            JsonArray ja = jp.getArray("feedList");
            if (ja != null && ja.length() != 0) {
                for (int i = 0; i < ja.length(); i++) {
                    // A fresh FeedData is made for each entry, because populate writes into the
                    // instance it is called on.
                    FeedData bean = new FeedData();
                    bean.populate((JsonParser) ja.get(i));
                    list.add(bean);

                }
            }
        }
        return list;
    }
}
