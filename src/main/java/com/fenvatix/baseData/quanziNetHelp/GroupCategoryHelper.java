/*
 * Reads a flat category list and arranges it into a tree: each entry is loaded into a
 * GroupCategory, those GroupCategory.addRoot accepts become roots and the rest are offered as
 * children to those roots. The result is the root list when any root exists, otherwise the
 * unplaced children, and null when the array is missing or empty.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.text.TextUtils;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

/**
 * 解析圈子分类列表
 *
 */
public class GroupCategoryHelper {

    public static ArrayList<GroupCategory> parseCategories(JsonParser json) {
        ArrayList<GroupCategory> resultList = null;
        JsonArray array = json.getArray("groupCategoryList");
        if (array != null && array.size() >= 1) {
            ArrayList<GroupCategory> roots = new ArrayList<GroupCategory>();
            ArrayList<GroupCategory> children = new ArrayList<GroupCategory>();
            int count = array.size();
            for (int i = 0; i < count; i++) {
                JsonParser object = (JsonParser) array.get(i);
                GroupCategory category = new GroupCategory();
                category.loadFromJson(object);
                // Children are held back until every entry is read, so a child listed before its
                // root is still offered to that root.
                if (!GroupCategory.addRoot(roots, category)) {
                    children.add(category);
                }
            }
            // 没有顶级分类时返回未归类的子分类
            resultList = children;
            if (roots.size() >= 1) {
                for (GroupCategory child : children) {
                    for (GroupCategory root : roots) {
                        // Each child goes to the first root whose addChild returns true; a child
                        // no root accepts is left out of the returned root list.
                        if (root.addChild(child)) {
                            break;
                        }
                    }
                }
                resultList = roots;
            }
        }
        return resultList;
    }

    public static class GroupCategory extends SubjectListData {

        public boolean isRecommended;
        public String createDate;
        public String code;

        public void loadFromJson(JsonParser json) {
            id = json.getString("id");
            parentId = json.getString("parent_id");
            name = json.getString("name");
            // is_recommend must be exactly "1" for true; any other value or null gives false.
            isRecommended = TextUtils.equals("1", json.getString("is_recommend"));
            createDate = json.getString("create_date");
            code = json.getString("code");
        }

    }

}
