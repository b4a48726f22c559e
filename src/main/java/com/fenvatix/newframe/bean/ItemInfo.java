/*
 * Name, icon and description of one item, read from a JSON object; a null parser gives null.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.util.json.JsonParser;

public class ItemInfo {
    public String name;
    public String icon;
    public String desc;

    public static ItemInfo parse(JsonParser p) {
        if (p == null) {
            return null;
        }

        ItemInfo result = new ItemInfo();
        result.name = p.getString("name");
        result.icon = p.getString("icon");
        result.desc = p.getString("desc");
        return result;
    }
}
