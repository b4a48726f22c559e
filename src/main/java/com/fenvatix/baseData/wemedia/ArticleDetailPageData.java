/*
 * Assembles one article page from three sources: the article itself from "articleDetail", its
 * comments from "commentList" and related links from "relatedArticleList". Each part is parsed by
 * the matching item class.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class ArticleDetailPageData {
    public final String className = "com.fenvatix.baseData.wemediaData.ArticleDetailPageData";
    public ArticleDetailData detail;
    public ArrayList<CommentData> commentList;
    public ArrayList<KeyValueData> relatedList;
    public String is_delete;

    public static ArticleDetailPageData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        ArticleDetailPageData articledetailpagedata = new ArticleDetailPageData();
        articledetailpagedata.detail = ArticleDetailData.parseJson(jsonparser.getObject("articleDetail"));
        JsonArray jsonarray = jsonparser.getArray("commentList");
        // commentList is created before the array check, so callers always get a list, empty when
        // the array is absent or empty; detail, by contrast, can be null.
        articledetailpagedata.commentList = new ArrayList<CommentData>();
        int i;
        if (jsonarray != null && jsonarray.size() > 0) {
            i = 0;
            while (i < jsonarray.size()) {
                articledetailpagedata.commentList.add(CommentData.parseJson((JsonParser) jsonarray.get(i)));
                i++;
            }
        }
        JsonArray relatedArray = jsonparser.getArray("relatedArticleList");
        articledetailpagedata.relatedList = new ArrayList<KeyValueData>();
        if (relatedArray != null && relatedArray.size() > 0) {
            i = 0;
            while (i < relatedArray.size()) {
                // Related articles are read as key/value pairs, not as full article objects.
                articledetailpagedata.relatedList.add(KeyValueData.parseJson((JsonParser) relatedArray.get(i)));
                i++;
            }
        }
        // The JSON key is camel-case "isDelete", while the field is is_delete.
        articledetailpagedata.is_delete = jsonparser.getString("isDelete");
        return articledetailpagedata;
    }
}
