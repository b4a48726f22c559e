/*
 * Holds the outcome of spending points; load fills every field from one parsed JSON object.
 */
package com.fenvatix.baseData.integral2;

import com.fenvatix.util.json.JsonParser;

public class ConsumeIntegralResult {
	public final String className = "com.fenvatix.baseData.integral.ConsumeIntegral";
	public boolean result;
	public int prizeId;
	public int lotteryId;
	public String desc;
	
	public void load(JsonParser jsonParser){
		result = jsonParser.getBoolean("result");
		// The long values are narrowed to int, so ids beyond the int range wrap around.
		prizeId = (int)jsonParser.getLong("prizeId");
		lotteryId = (int)jsonParser.getLong("lotterId");
		desc = jsonParser.getString("desc");
	}
}
