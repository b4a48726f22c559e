/*
 * Builds a prize table from a parsed JSON object. load reads the points cost, turns each entry of
 * the rule list into a PrizeItem, joins the description lines into one string and parses the
 * attached user through FollowUser. Fields missing from the input keep their defaults.
 */
package com.fenvatix.baseData.integral2;

import android.text.TextUtils;

import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class PrizeRule {
	public final String className = "com.fenvatix.baseData.integral.PrizeRule";
	public int consumeIntegral;
	public ArrayList<PrizeItem> prizeRules;
	public String description;
	public FollowUser user;
	public void load(JsonParser jsonParser){
		consumeIntegral = (int)jsonParser.getLong("consumeIntegralNum");
		JsonArray array = jsonParser.getJsonArray("prizeRuleList");
		// prizeRules is created only when the list has entries, so it stays null for a missing or
		// empty list.
		if(array!=null&&array.size()>0){
			prizeRules = new ArrayList<PrizeItem>();
			for (int i = 0; i < array.size(); i++) {
				JsonParser innerPArser = (JsonParser) array
						.get(i);
				PrizeItem item =new PrizeItem(); 
				item.load(innerPArser);
				prizeRules.add(item);
			}
		}
		JsonArray array1 = jsonParser.getJsonArray("prizeDescList");
		if(array1!=null&&array1.size()>0){
			for (int i = 0; i < array1.size(); i++) {
				JsonValue value = (JsonValue) array1
						.get(i);
				// Blank lines are skipped and the rest are joined with newlines; for lines "a",
				// "", "b" the result is "a\nb".
				if(!TextUtils.isEmpty(value.getValue())){
					if(description==null){
						description = value.getValue();
					}else{
						description+="\n"+value.getValue();
					}
				}
			}
		}
		
		JsonParser userParser = jsonParser.getJsonObject("userInfo");
		if(userParser!=null){
			user = FollowUser.parse(userParser);
		}
	}
	
	static public class PrizeItem{
		public String id;
		public String percentage;
		public String systemAward;
		public String displayType;
		public String level;
		public ArrayList<String> displayContent;
		public void load(JsonParser jsonParser){
			id = jsonParser.getString("id");
			percentage = jsonParser.getString("percentage");
			systemAward = jsonParser.getString("is_system_award");
			displayType = jsonParser.getString("display_type");
			level = jsonParser.getString("level");
			JsonArray array = jsonParser.getJsonArray("display_content");
			if(array!=null&&array.size()<1){
				
			}
			// displayContent is always a fresh list. It is left empty when the array is missing
			// and keeps only non-blank strings.
			displayContent = new ArrayList<String>();
			for (int i = 0; array != null && i < array.size(); i++) {
				JsonValue value = (JsonValue) array
						.get(i);
				if(!TextUtils.isEmpty(value.getValue())){
					displayContent.add(value.getValue());
				}
			}
		}
	}
	
}
