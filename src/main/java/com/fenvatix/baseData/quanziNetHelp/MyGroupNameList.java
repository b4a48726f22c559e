/*
 * Parses the user's group names into GroupName entries holding id, name and icon; fromJson returns
 * null instead of an empty list when there is nothing to show.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class MyGroupNameList  {
	
	
	public final String className = "com.fenvatix.baseData.quanziNetHelp.MyGroupNameList";
	
	public ArrayList<GroupName> groupNames;

	public MyGroupNameList() {
	}
	
	public static class GroupName{
		public String id;
		public String name;
		public String icon;
		
		
		public void loadFromJson(JsonParser json){
			id = json.getString("id");
			name = json.getString("name");
			icon = json.getString("icon");
		}
		
		@Override
		public String toString() {
			// Returning the name makes anything that displays items through toString show the
			// group's name.
			return name;
		}
	}
	
	
	public static MyGroupNameList fromJson(JsonParser json){
		JsonArray jsonArray = json.getArray("groupNameList");
		if(jsonArray == null || jsonArray.size() < 1){
			return null;
		}
		
		ArrayList<GroupName> list = new ArrayList<>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonParser jsonParser = (JsonParser) jsonArray.get(i);
			// Null entries are skipped, and if every entry is null the result is null.
			if(jsonParser != null){
				GroupName groupName = new GroupName();
				groupName.loadFromJson(jsonParser);
				list.add(groupName);
			}
		}
		if(list.size() < 1){
			return null;
		}
		
		MyGroupNameList myGroupNameList =  new MyGroupNameList();
		myGroupNameList.groupNames = list;
		return myGroupNameList;
	}

}
