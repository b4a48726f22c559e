/*
 * Copies a theme's id, name and image URL from one JSON object; ThemeArticleData reads it from its
 * "themeInfo" key, and a null parser yields null.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonParser;

public class ThemeInfoData {
    public String id;
    public String image_url;
    public String name;

    public static ThemeInfoData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        ThemeInfoData themeinfodata = new ThemeInfoData();
        themeinfodata.id = jsonparser.getString("id");
        themeinfodata.name = jsonparser.getString("name");
        themeinfodata.image_url = jsonparser.getString("image_url");
        return themeinfodata;
    }
}
