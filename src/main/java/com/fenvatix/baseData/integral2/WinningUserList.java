/*
 * Parses a page of winners. parseList reads the empty-state text and the total, then loads each
 * entry of the winner array into a WinningUser. It stores the list only when the list is
 * non-empty.
 */
package com.fenvatix.baseData.integral2;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class WinningUserList extends BaseListData <WinningUser>{
	public final String className = "com.fenvatix.baseData.integral.WinningUserList";
	public static WinningUserList parseList(JsonParser jsonParser){
		WinningUserList result = new WinningUserList();
		result.noResultsDesc = jsonParser.getString("noResultsDesc");
		String totalText = jsonParser.getString("total");
		int total = 0;
		// A missing or non-numeric total falls back to 0, so the result then carries only
		// noResultsDesc, with total and items left at their defaults.
		try{
			total = Integer.parseInt(totalText);
		}catch (Exception e){
			
		}
		if(total<1){
			return result;
		}
		result.total = total;
		JsonArray jsonArray = jsonParser.getJsonArray("winningUserList");
		if (jsonArray == null || jsonArray.size() < 1) {
			return result;
		}
		ArrayList <WinningUser>items = new ArrayList <WinningUser>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonParser innerPArser = (JsonParser) jsonArray
					.get(i);
			WinningUser item = new WinningUser();
			item.load(innerPArser);
			if (item != null) {
				items.add(item);
			}
		}
		if (items.size() < 1) {
			return result;
		}
		result.items = items;
		return result;
	}
}
