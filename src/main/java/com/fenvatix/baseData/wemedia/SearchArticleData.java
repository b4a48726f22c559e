/*
 * Holds one article summary, read string by string from a JSON object, as used in search results,
 * theme lists and recommendations. The image URL is passed to addItem during parsing, and toString
 * prints every parsed field.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class SearchArticleData extends BaseListItemData {
    public String comment_num;
    public String content;
    public String create_time;
    public final String className = "com.fenvatix.baseData.wemediaData.SearchArticleData";
    public String id;
    public String image_url;
    public String is_tougao;
    public String nick;
    public String school;
    public String title;
    public String position;
    public String browse_num;
    
    public String icon_url;

    public static SearchArticleData parseJson(JsonParser jsonparser) {
        if (jsonparser == null)
            return null;
        SearchArticleData searcharticledata = new SearchArticleData();
        // Keys match the field names one to one; a null parser gives null, which the list parsers
        // add without a check.
        searcharticledata.id = jsonparser.getString("id");
        searcharticledata.title = jsonparser.getString("title");
        searcharticledata.nick = jsonparser.getString("nick");
        searcharticledata.image_url = jsonparser.getString("image_url");
        // addItem is called right after image_url is read, so it receives the parsed URL; moving
        // it earlier would pass null.
        searcharticledata.addItem(searcharticledata.image_url);
        searcharticledata.create_time = jsonparser.getString("create_time");
        searcharticledata.comment_num = jsonparser.getString("comment_num");
        searcharticledata.browse_num = jsonparser.getString("browse_num");
        searcharticledata.content = jsonparser.getString("content");
        searcharticledata.school = jsonparser.getString("school");
        searcharticledata.position = jsonparser.getString("position");
        searcharticledata.is_tougao = jsonparser.getString("is_tougao");
        searcharticledata.icon_url = jsonparser.getString("icon_url");
        return searcharticledata;
    }

    @Override
    public String toString() {
        // Prints all twelve parsed fields and leaves out className.
        return (new StringBuilder()).append("SearchArticleData [id=").append(id).append(", title=").append(title).append(", nick=").append(nick)
                .append(", image_url=").append(image_url).append(", create_time=").append(create_time).append(", comment_num=").append(comment_num)
                .append(", browse_num=").append(browse_num).append(", content=").append(content).append(", school=").append(school).append(", position=")
                .append(position).append(", is_tougao=").append(is_tougao).append(", icon_url=").append(icon_url).append("]").toString();
    }
}
