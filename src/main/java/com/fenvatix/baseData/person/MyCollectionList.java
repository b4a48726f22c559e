/*
 * Parses a paged list of collection items from JSON into a BaseListData of CollectionData, reading
 * total first and the "collectionList" array only when that total is positive.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class MyCollectionList extends BaseListData<CollectionData> {

    public final String className = "com.fenvatix.baseData.person.MyCollectionList";
    public static MyCollectionList parse(JsonParser parser) {
        MyCollectionList data = new MyCollectionList();
        data.noResultsDesc = parser.getString("noResultsDesc");

        int count = 0;
        String countText = parser.getString("total");
        try {
            count = Integer.parseInt(countText);
        } catch (Exception e) {

        }
        // A total that is missing, non-numeric or at most 0 ends parsing here, leaving total and
        // items unset.
        if (count <= 0) {
            return data;
        }
        data.total = count;
        JsonArray array = parser.getJsonArray("collectionList");
        if (array == null || array.size() < 1) {
            return data;
        }
        ArrayList<CollectionData> items = new ArrayList<CollectionData>();
        for (int i = 0, size = array.size(); i < size; i++) {
            JsonParser member = (JsonParser) array.get(i);
            CollectionData item = new CollectionData();
            item.parse(member);
            if(item != null)
                items.add(item);
        }
        // items is assigned only when at least one entry was parsed, so an empty result leaves the
        // inherited items field as it was.
        if(items.size() < 1){
            return data;
        }
        data.items = items;
        return data;
    }

}
