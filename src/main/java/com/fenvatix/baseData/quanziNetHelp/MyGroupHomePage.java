/*
 * Builds the group home page from one response: a row of the user's groups, possibly ending in a
 * load-more placeholder, and a list of home-page modules that become the page items. Two unrelated
 * counts drive it: groupTotal decides whether the placeholder is added, while total is set to the
 * module array's size. The isNewPosts flag is copied onto the module that links to new posts.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.text.TextUtils;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class MyGroupHomePage extends BaseListData<GroupHomePageItem> {
    public final String className58 = "com.fenvatix.baseData.quanziNetHelp.MyGroupHomePage";

    public AdObject adObject;// 广告

    public ArrayList<GroupData> groups;// 第一栏圈子菜单


    public static MyGroupHomePage fromJson(JsonParser json){
        MyGroupHomePage page = new MyGroupHomePage();
        page.noResultsDesc = json.getString("noResultsDesc");
        JsonParser object = json.getObject("adObject");
        boolean isNewPosts = json.getBoolean("isNewPosts");
        page.adObject = AdObject.parse(object);
        String totalStr = json.getString("groupTotal");

        int totalGroup = 0;
        // An empty, missing or non-numeric groupTotal counts as 0, so no load-more placeholder is
        // added.
        if(!TextUtils.isEmpty(totalStr)){
            try {
                totalGroup = Integer.parseInt(totalStr);
            }  catch (Exception e) {
                // 非数字时按 0 处理
            }
        }
        JsonArray array = json.getArray("groupList");
        if(array != null && array.size() > 0){

            ArrayList<GroupData> list = new ArrayList<GroupData>();
            for(int i = 0; i < array.size(); i++){
                JsonParser parser = (JsonParser) array.get(i);
                GroupData data = new GroupData();
                data.loadFromJson(parser);
                list.add(data);
            }
            int maxSize = list.size();
            // Example: groupTotal 10 with 4 groups returned gives a list of 5 whose last entry is
            // a blank GroupData with isLoadMore true; groupTotal 4 adds nothing.
            if(maxSize < totalGroup){
                // 还有未返回的圈子, 追加一个"加载更多"项
                GroupData data = new GroupData();
                data.isLoadMore = true;
                list.add(data);
                maxSize++;
            }
            if(maxSize > 0){
                page.groups = list;
            }
        }

        JsonArray myArray =  json.getArray("groupHomePageList");
        if(myArray != null && myArray.size() >= 1){
            // total here is the count of home-page modules, not a server-side total.
            page.total =  myArray.size();
            ArrayList<GroupHomePageItem> items = new ArrayList<GroupHomePageItem>();
            for(int i =0; i < page.total; i++){
                JsonParser parser = (JsonParser) myArray.get(i);
                GroupHomePageItem data = new GroupHomePageItem();
                data.loadFromJson(parser);
                if(data != null){
                    items.add(data);
                    if(!TextUtils.isEmpty(data.action)){
                        // Only actions starting with the new-posts link get isNew; every other
                        // module keeps false.
                        if(data.action.startsWith("appTarget://posts/type=new")){
                            data.isNew = isNewPosts;
                        }
                    }

                }
            }
            if(items.size() >= 1){
                page.items = items;
            }
        }
        return page;
    }

}
