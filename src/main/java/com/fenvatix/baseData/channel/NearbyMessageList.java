/*
 * Parses a page of nearby messages, using the reported total to decide whether to read the list at
 * all.
 */
package com.fenvatix.baseData.channel;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class NearbyMessageList extends BaseListData<NearbyMessageItem> {
    public final String className11 = "com.fenvatix.baseData.channel.NearbyMessageList";


    public static NearbyMessageList parse(JsonParser jsonParser){
        NearbyMessageList data = new NearbyMessageList();
        data.noResultsDesc = jsonParser.getString("noResultsDesc");
        String totalStr = jsonParser.getString("total");
        int total = 0;
        // A missing or non-numeric total throws and is swallowed, leaving 0; for example, "abc" or
        // null both give 0.
        try{
            total = Integer.parseInt(totalStr);
        }catch(Exception e){
        }
        // With total below 1, only noResultsDesc is set. total stays 0 and items stays null, even
        // if nearbyMessageList has entries.
        if(total<1){
            return data;
        }
        data.total = total;
        JsonArray array= jsonParser.getJsonArray("nearbyMessageList");
        if(array == null || array.size() < 1)
            return data;
        ArrayList<NearbyMessageItem> items = new ArrayList<>();
        for(int i=0;i < array.size();i++){
            JsonParser jsonParser2 = (JsonParser)array.get(i);
            NearbyMessageItem item = new NearbyMessageItem();
            item.parse(jsonParser2);
            items.add(item);
        }
        if(items.size() >= 1){
            data.items = items;
        }
        return data;
    }
}
