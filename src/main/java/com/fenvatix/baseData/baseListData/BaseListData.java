/*
 * Generic list holder with a total count and a no-results text.
 */
package com.fenvatix.baseData.baseListData;

import java.util.ArrayList;

public class BaseListData <T>{
    public final String className = "com.fenvatix.baseData.baseListData.BaseListdata";

    public ArrayList<T> items;
    public String noResultsDesc;
    public int total;

    /** 添加数据 */
    public void add(T item) {
        // Null items are ignored, and items stays null until the first non-null add.
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(item);
        }
    }
}
