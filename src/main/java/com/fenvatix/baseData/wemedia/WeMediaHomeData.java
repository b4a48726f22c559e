/*
 * Parses the home screen data: an ad from "adObject", notice links from "noticeList" and theme
 * blocks from "themeList". It returns null only for a null parser.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class WeMediaHomeData {
    public AdObject ad;
    public final String className = "com.fenvatix.baseData.wemediaData.WeMediaHomeData";
    public ArrayList<ArticleLinkData> notices;
    public ArrayList<ThemeArticleData> themes;

    public static WeMediaHomeData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        WeMediaHomeData wemediahomedata = new WeMediaHomeData();
        wemediahomedata.ad = AdObject.parse(jsonparser.getObject("adObject"));
        JsonArray jsonarray = jsonparser.getArray("noticeList");
        int i;
        // notices and themes stay null when their arrays are absent or empty, so readers must
        // check both for null before iterating.
        if (jsonarray != null && jsonarray.size() > 0) {
            wemediahomedata.notices = new ArrayList<ArticleLinkData>();
            for (i = 0; i < jsonarray.size(); i++)
                wemediahomedata.notices.add(ArticleLinkData.parseJson((JsonParser) jsonarray.get(i)));

        }
        // jsonarray and i are reused for the second array; each element must be a JsonParser, or
        // the cast throws.
        jsonarray = jsonparser.getArray("themeList");
        if (jsonarray != null && jsonarray.size() > 0) {
            wemediahomedata.themes = new ArrayList<ThemeArticleData>();
            for (i = 0; i < jsonarray.size(); i++)
                wemediahomedata.themes.add(ThemeArticleData.parseJson((JsonParser) jsonarray.get(i)));

        }
        return wemediahomedata;
    }
}
