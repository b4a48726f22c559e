/*
 * Reads a title and an article id from JSON, mapping the snake-case "article_id" key onto
 * articleId; a null parser yields null.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonParser;

public class ArticleLinkData {
    public String title;
    public String articleId;

    public static ArticleLinkData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        ArticleLinkData articlelinkdata = new ArticleLinkData();
        articlelinkdata.title = jsonparser.getString("title");
        articlelinkdata.articleId = jsonparser.getString("article_id");
        return articlelinkdata;
    }
}
