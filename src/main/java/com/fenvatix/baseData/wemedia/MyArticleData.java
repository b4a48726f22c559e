/*
 * Combines one author with that author's articles from a single JSON object: the author comes from
 * "userInfo" and the list from the top-level "total" and "articleList" keys.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonParser;

public class MyArticleData {
    public final String className = "com.fenvatix.baseData.wemediaData.MyArticleData";
    public SearchArticleListData articles;
    public MediaAuthorUserData author;

    public static MyArticleData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        MyArticleData myarticledata = new MyArticleData();
        myarticledata.author = MediaAuthorUserData.parseJson(jsonparser.getObject("userInfo"));
        // The whole object is passed on, so the article list keys must sit beside "userInfo", not
        // under it.
        myarticledata.articles = SearchArticleListData.parseJson(jsonparser);
        return myarticledata;
    }
}
