/*
 * Node of a category tree: holds a category's number, name and parent id, plus the children
 * attached under it.
 */
package com.fenvatix.baseData.adObject;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 新分类
 */
public class NewCategoryItemData {

    public final String className = "com.fenvatix.zixun.homeFragment.NewCategoryItemData";
    public String number = "", name = "", parentId = "";
    public String currParentId;
    public String isCheck;
    public ArrayList<NewCategoryItemData> children;

    /**
     * Attaches child only when its parentId equals this node's number and is not "0", the value
     * that marks a top-level entry. Returns whether it was attached, and creates the children list
     * on the first success.
     */
    public boolean addChild(NewCategoryItemData child){
        boolean result = false;
        if (child != null){
            if (!TextUtils.equals(child.parentId, "0")
                && TextUtils.equals(child.parentId, number)){
                if (children == null){
                    children = new ArrayList<>();
                }
                children.add(child);
                result = true;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "NewCategoryItemData [number=" + number + ", name=" + name
                + ", parent_id=" + parentId + ", currParentID=" + currParentId
                + ", childs=" + children + ", isCheck=" + isCheck + "]";
    }
}
