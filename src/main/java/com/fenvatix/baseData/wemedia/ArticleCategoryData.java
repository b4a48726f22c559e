/*
 * Holds one article category read from JSON and can be used as a serializable list item; parseJson
 * fills every field except showDeleteImage, which it leaves false.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class ArticleCategoryData extends BaseListItemData implements Serializable{
	public final String className = "com.fenvatix.baseData.wemediaData.ArticleCategoryData";
	public String code;
	public String name;
	public String is_subscribe;
	public boolean showDeleteImage;
	public boolean is_secure;
	
    @Override
    public String toString() {
        // The text form leaves out is_secure.
        return "ArticleCategoryData [code=" + code + ", name=" + name + ", is_subscribe=" + is_subscribe + ", showDeleteImage=" + showDeleteImage + "]";
    }
	
	public static ArticleCategoryData parseJson(JsonParser json){
		if(json == null) return null;
		ArticleCategoryData data = new ArticleCategoryData();
		data.code = json.getString("code");
		data.name = json.getString("name");
		data.is_subscribe = json.getString("is_subscribe");
		// is_secure becomes true only for the exact string "1"; "0", "true", any other text or a
		// null value all give false.
		data.is_secure = "1".equals(json.getString("is_secure"));
		return data;
	}
}
