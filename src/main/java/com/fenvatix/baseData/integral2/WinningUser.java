/*
 * One row of the winners list: load copies the user id, nickname, level and creation time as
 * strings from a parsed JSON object, and WinningUserList calls it for each array entry.
 */
package com.fenvatix.baseData.integral2;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

public class WinningUser extends BaseListItemData{
	public final String className = "com.fenvatix.baseData.integral.WinningUser";
	public String userId;
	public String nick;
	public String level;
	public String createTime;
	
	public void load(JsonParser jsonParser){
		userId = jsonParser.getString("user_id");
		nick = jsonParser.getString("nick");
		level = jsonParser.getString("level");
		createTime = jsonParser.getString("create_time");
	}
}
