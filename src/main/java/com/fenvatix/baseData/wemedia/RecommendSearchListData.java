/*
 * Parses search results that may also carry a recommended article. It returns null for a null
 * parser, reads "recommendArticleInfo" first, and then takes one of two paths depending on the
 * numeric "total".
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class RecommendSearchListData extends BaseListData<SearchArticleData> {
    public SearchArticleData recommendArticle;

    public static RecommendSearchListData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        RecommendSearchListData recommendsearchlistdata = new RecommendSearchListData();
        recommendsearchlistdata.recommendArticle = SearchArticleData.parseJson(jsonparser.getObject("recommendArticleInfo"));
        String s = jsonparser.getString("total");
        int i;
        try {
            i = Integer.parseInt(s);
        } catch (Exception exception) {
            i = 0;
        }
        // A total below 1, including one that failed to parse, records noResultsDesc and skips
        // "articleList"; for example, total "0" gives an empty list even if articles were sent,
        // and total keeps its default.
        if (i < 1) {
            recommendsearchlistdata.noResultsDesc = jsonparser.getString("noResultsDesc");
            return recommendsearchlistdata;
        } else {
            recommendsearchlistdata.total = i;
            JsonArray jsonarray = jsonparser.getArray("articleList");
            if (jsonarray != null && jsonarray.size() != 0) {
                // i is reused as the loop index once total has been stored.
                i = 0;
                while (i < jsonarray.size()) {
                    recommendsearchlistdata.add(SearchArticleData.parseJson((JsonParser) jsonarray.get(i)));
                    i++;
                }
            }
            return recommendsearchlistdata;
        }
    }
}
