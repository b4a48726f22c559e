/*
 * Holds one theme block: its info from "themeInfo", an optional recommended article from
 * "recommendArticleInfo" and the theme's articles from "articleList". WeMediaHomeData builds one
 * of these for each element of its "themeList".
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class ThemeArticleData extends BaseListItemData {
    public ArrayList<SearchArticleData> articleList;
    public SearchArticleData recommendArticle;
    public ThemeInfoData themeInfo;

    public static ThemeArticleData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        ThemeArticleData themearticledata = new ThemeArticleData();
        themearticledata.themeInfo = ThemeInfoData.parseJson(jsonparser.getObject("themeInfo"));
        themearticledata.recommendArticle = SearchArticleData.parseJson(jsonparser.getObject("recommendArticleInfo"));
        JsonArray jsonarray = jsonparser.getArray("articleList");
        // articleList stays null, not empty, when the array is absent or empty, so readers must
        // check it for null.
        if (jsonarray != null && jsonarray.size() > 0) {
            themearticledata.articleList = new ArrayList<SearchArticleData>();
            for (int i = 0; i < jsonarray.size(); i++)
                themearticledata.articleList.add(SearchArticleData.parseJson((JsonParser) jsonarray.get(i)));

        }
        return themearticledata;
    }
}
