/*
 * Parses one page of a group list: the empty-state text and an ad object are always read, while
 * the total and the groupList entries are read only when total parses to at least 1.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class GroupListData extends BaseListData<GroupData> {

    public final String className59 = "com.fenvatix.baseData.quanziNetHelp.GroupListData";

    public AdObject adObject;// 广告

    public GroupListData() {
    }

    public static GroupListData fromJson(JsonParser json) {

        GroupListData groupListData = new GroupListData();
        groupListData.noResultsDesc = json.getString("noResultsDesc");
        groupListData.adObject = AdObject.parse( json.getObject("adObject"));
        String totalStr = json.getString("total");
        int total = 0;
        try {
            total = Integer.parseInt(totalStr);
        } catch (Exception e) {
            // 非数字时按 0 处理
        }
        // A missing, non-numeric or zero total leaves total 0 and items null without touching
        // groupList; otherwise total is the server count, which can exceed the entries on this
        // page.
        if (total >= 1) {
            groupListData.total = total;
            JsonArray array = json.getArray("groupList");
            if (array != null && array.size() >= 1) {
                ArrayList<GroupData> list = new ArrayList<GroupData>();
                for (int i = 0; i < array.size(); i++) {
                    JsonParser parser = (JsonParser) array.get(i);
                    GroupData data = new GroupData();
                    data.loadFromJson(parser);
                    if (data != null) {
                        list.add(data);
                    }
                }
                // items stays null rather than empty when groupList is missing or has no entries.
                if(list.size() >= 1){
                    groupListData.items = list;
                }
            }

        }
        return groupListData;
    }

}
