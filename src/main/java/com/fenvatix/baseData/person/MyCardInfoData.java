/*
 * Reads a card page from JSON: the nested userInfo object via UserBaseInfoData.parse and the
 * urlAddress string; a null parser gives a null result.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.friends.UserBaseInfoData;
import com.fenvatix.util.json.JsonParser;

public class MyCardInfoData {

	public final String className = "com.fenvatix.baseData.person.MyCardInfoData";
	public UserBaseInfoData userInfo;
	public String urlAddress;
	public static MyCardInfoData parse(JsonParser parser) {
		if (parser == null) {
			return null;
		}

		MyCardInfoData data = new MyCardInfoData();
		data.userInfo = UserBaseInfoData.parse(parser.getJsonObject("userInfo"));
		data.urlAddress = parser.getString("urlAddress");


		return data;
	}

}
