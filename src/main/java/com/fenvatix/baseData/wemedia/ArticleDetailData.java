/*
 * Holds a full article read from one JSON object, including its author from "userInfo" and its
 * share info, and serves image_url as the item's default value. parseJson copies the strings field
 * by field and builds tagList from "tagArray". It also rewrites the HTML body so that every
 * closing paragraph tag has two spaces in front of it.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class ArticleDetailData extends BaseListItemData {
    public final String className = "com.fenvatix.baseData.wemediaData.ArticleDetailData";
    public String comment_num;
    public String content;
    public String create_time;
    public String id;
    public MediaAuthorUserData author;
    public String browse_num;
    public String category_id;
    public String icon_url;
    public String image_url;
    public String is_collection;
    public String is_praise;
    public String is_tougao;
    public String praise_num;
    public ShareInfoData shareInfo;
    public ArrayList<String> tagList;
    public String tags;
    public String title;

    @Override
    public String getDefaultValue() {
        // The article image is what this item reports as its default value.
        return image_url;
    }

    public static ArticleDetailData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        ArticleDetailData articledetaildata = new ArticleDetailData();
        articledetaildata.id = jsonparser.getString("id");
        articledetaildata.title = jsonparser.getString("title");
        articledetaildata.image_url = jsonparser.getString("image_url");
        // For example, "<p>Hi</p><p>Yo</p>" becomes "<p>Hi  </p><p>Yo  </p>"; the null check below
        // keeps replace from being called on an absent body.
        articledetaildata.content = jsonparser.getString("content");
        // pad each paragraph end with two spaces
        if (articledetaildata.content != null)
            articledetaildata.content = articledetaildata.content.replace("</p>", "  </p>");
        // Each tag element is turned into text with toString, so tag elements need not be
        // JsonParser objects; an absent or empty array leaves tagList null.
        JsonArray jsonarray = jsonparser.getArray("tagArray");
        int i;
        if (jsonarray != null && jsonarray.size() > 0) {
            articledetaildata.tagList = new ArrayList<String>();
            for (i = 0; i < jsonarray.size(); i++)
                articledetaildata.tagList.add(jsonarray.get(i).toString());

        }
        // tags is kept as the raw string, separate from the tagList built above.
        articledetaildata.tags = jsonparser.getString("tags");
        articledetaildata.category_id = jsonparser.getString("category_id");
        articledetaildata.create_time = jsonparser.getString("create_time");
        articledetaildata.comment_num = jsonparser.getString("comment_num");
        articledetaildata.is_collection = jsonparser.getString("is_collection");
        articledetaildata.is_praise = jsonparser.getString("is_praise");
        articledetaildata.praise_num = jsonparser.getString("praise_num");
        // The author sits under the "userInfo" key and is parsed by MediaAuthorUserData, whose
        // parseJson returns null when it is handed null.
        articledetaildata.author = MediaAuthorUserData.parseJson(jsonparser.getObject("userInfo"));
        articledetaildata.shareInfo = ShareInfoData.fromJson(jsonparser.getObject("shareInfo"));
        articledetaildata.is_tougao = jsonparser.getString("is_tougao");
        articledetaildata.browse_num = jsonparser.getString("browse_num");
        articledetaildata.icon_url = jsonparser.getString("icon_url");
        return articledetaildata;
    }
}
