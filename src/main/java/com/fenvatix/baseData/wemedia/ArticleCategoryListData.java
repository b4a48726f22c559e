/*
 * Builds a category list from the "categoryList" array, adding each parsed category to the
 * inherited list and also indexing it by code in categoryMap.
 */
package com.fenvatix.baseData.wemedia;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.HashMap;

public class ArticleCategoryListData extends BaseListData<ArticleCategoryData>{
	public final String className = "com.fenvatix.baseData.wemediaData.ArticleCategoryListData";
	public HashMap<String,ArticleCategoryData> categoryMap;
	public static ArticleCategoryListData parseJson(JsonParser json){
		if(json == null) return null;
		ArticleCategoryListData data =  new ArticleCategoryListData();
		JsonArray array = json.getArray("categoryList");
		if(array != null && array.size() != 0){
			// total is the array length, not a count sent by the server; with an absent or empty
			// array, total keeps its default and categoryMap stays null.
			data.total = array.size();
			data.categoryMap = new HashMap<String, ArticleCategoryData>();
			for(int i=0;i<array.size();i++){
				// Each array element must be a JsonParser, or the cast throws.
				ArticleCategoryData itemData = ArticleCategoryData.parseJson((JsonParser)array.get(i));
				data.add(itemData);
				// A repeated code keeps both entries in the list, but the map holds only the later
				// one.
				data.categoryMap.put(itemData.code, itemData);
			}
		}
		return data;
	}

}
