/*
 * Parses a page of article summaries from the "total" string and the "articleList" array, and
 * never returns null.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class SearchArticleListData extends BaseListData<SearchArticleData> {
    public final String className = "com.fenvatix.baseData.wemediaData.SearchArticleListData";

    public static SearchArticleListData parseJson(JsonParser jsonparser) {
        SearchArticleListData searcharticlelistdata = new SearchArticleListData();
        if (jsonparser != null) {
            String s = jsonparser.getString("total");
            int i;
            try {
                i = Integer.parseInt(s);
            } catch (Exception exception) {
                i = 0;
            }
            // A total under 1, where a failed parse counts as 0, returns the empty list at once,
            // without reading articleList and, unlike RecommendSearchListData, without any
            // noResultsDesc.
            if (i < 1)
                return searcharticlelistdata;
            searcharticlelistdata.total = i;
            JsonArray jsonarray = jsonparser.getArray("articleList");
            if (jsonarray != null && jsonarray.size() != 0) {
                // i held the total and is reused as the index; total was already stored, so
                // overwriting i loses nothing.
                for (i = 0; i < jsonarray.size(); i++)
                    searcharticlelistdata.add(SearchArticleData.parseJson((JsonParser) jsonarray.get(i)));

            }
        }
        return searcharticlelistdata;
    }
}
