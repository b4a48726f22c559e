/*
 * Holds the result of an upgrade check. It copies eight keys from a JsonParser into public fields,
 * whose initial values are empty strings and false until parseResponse runs.
 */
package com.fenvatix.requstData;

import com.fenvatix.util.json.JsonParser;

public class UpdateVersionResult {
	public final String tag = "com.fenvatix.requstData.UpdateVersionResult";
	public String result;
	public String code = "";
	public Boolean isUpgrade = false;
	public Boolean isForceUpgrade = false;
    public String upgradeUrl = "";
    public String upgradeDesc = "";
    public String upgradeVersion = "";
    public String userRole = "";
	/**
	 * Every field is overwritten with whatever the parser returns for its key, so the initial
	 * defaults last only until this call.
	 */
	public void parseResponse(JsonParser jsonParser) {
		result = jsonParser.getString("result");
		code = jsonParser.getString("code");
		isUpgrade = jsonParser.getBoolean("isUpgrade");
		isForceUpgrade = jsonParser.getBoolean("isForceUpgrade");
		upgradeUrl = jsonParser.getString("upgradeUrl");
		upgradeDesc = jsonParser.getString("upgradeDesc");
		upgradeVersion = jsonParser.getString("upgradeVersion");
        userRole = jsonParser.getString("userRole");
	}
}
