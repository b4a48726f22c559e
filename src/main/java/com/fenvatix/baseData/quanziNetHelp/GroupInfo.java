/*
 * Decides from JSON whether a group belongs to a teacher (type 1), an institution (type 2) or
 * neither (type 3), and loads the nested group object.
 */
package com.fenvatix.baseData.quanziNetHelp;

import com.fenvatix.util.json.JsonParser;

// 群组基本信息
public class GroupInfo {
	public final String className = "com.fenvatix.baseData.quanziNetHelp.GroupInfo";
	
//	机构or教师 id, >0 表示是机构or教师的群组
	public String id;
//	1 老师 , 2机构, 3普通群组
	public int type = 3;

	public GroupData group;
	
	public GroupInfo() {
	}
	
	
	public void loadFromJson(JsonParser json){
		long teaacher_id = json.getLong("teacher_id");
		if(teaacher_id > 0){
			type = 1;
			id = String.valueOf(teaacher_id);
		}

		// Checked after the teacher id, so when both ids are positive the institution wins:
		// teacher_id 5 and institution_id 9 give type 2 and id "9".
		long institution_id = json.getLong("institution_id");
		if(institution_id > 0){
			type = 2;
			id = String.valueOf(institution_id);
		}
		
		JsonParser groupParser = json.getObject("groupObject");
		if( groupParser != null ){
			group = new GroupData();
			group.loadFromJson(groupParser);
		}
	}
	
	

}
