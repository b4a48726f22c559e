/*
 * Builds a two-level category tree from a categoryList array. parse sends each entry to
 * addCategory, which keeps entries with parentId "0" as top-level categories. The other entries
 * are held back and, after the loop, passed to attachToParent, which hangs each one under the
 * first top-level category whose number matches. selectedIndex marks the top-level entry named by
 * show_category.
 */
package com.fenvatix.baseData.adObject;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class NewCategoryItemList {

    public final String className = "com.fenvatix.baseData.adObject.NewCategoryItemList";
    public ArrayList<NewCategoryItemData> categories;
    public int selectedIndex = 0;

    /**
     * Returns null when categoryList is missing or empty, and json itself must be non-null.
     * Example: A(1, parent 0), B(2, parent 1) and C(3, parent 0) with show_category "3" give
     * categories [A, C], selectedIndex 1, and B under A.
     */
    public static NewCategoryItemList parse(JsonParser json) {
        NewCategoryItemList newCategoryItemList = null;
        JsonArray jsonArray = json.getJsonArray("categoryList");
        if (jsonArray != null && jsonArray.size() >= 1) {
            String showCategory = json.getString("show_category");
            boolean hasShowCategory = false;
            // An empty or "0" show_category leaves selectedIndex at 0.
            if(!TextUtils.isEmpty(showCategory) && !TextUtils.equals("0", showCategory)){
                hasShowCategory = true;
            }
            ArrayList<NewCategoryItemData> grandListTemp = new ArrayList<>();
            newCategoryItemList = new NewCategoryItemList();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonParser jsonObject = (JsonParser) jsonArray.get(i);
                NewCategoryItemData data = new NewCategoryItemData();
                data.number = jsonObject.getString("number");
                data.name = jsonObject.getString("name");
                data.parentId = jsonObject.getString("parent_id");
                if (!newCategoryItemList.addCategory(data)) {
                    grandListTemp.add(data);
                }else if(hasShowCategory){
                    if(TextUtils.equals(showCategory, data.number)){
                        // The match was just appended, so its index is size - 1. Clearing the flag
                        // keeps the first match.
                        newCategoryItemList.selectedIndex = newCategoryItemList.categories.size() - 1;
                        hasShowCategory = false;
                    }
                }
            }
            // This runs only after every top-level entry exists, so a child listed before its
            // parent still finds it. Entries whose parent is not top-level, or is absent, are
            // dropped.
            for (int i = 0; i < grandListTemp.size(); i++) {
                newCategoryItemList.attachToParent(grandListTemp.get(i));
            }
        }
        return newCategoryItemList;
    }

    public void attachToParent(NewCategoryItemData data) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).addChild(data)) {
                break;
            }
        }
    }

    public boolean addCategory(NewCategoryItemData data) {
        boolean result = true;
        if (categories == null) {
            categories = new ArrayList<NewCategoryItemData>();
        }
        if (TextUtils.equals(data.parentId, "0")) {
            data.currParentId = data.number;
            categories.add(data);
        } else {
            data.currParentId = data.parentId;
            result = false;
        }
        return result;
    }

}
