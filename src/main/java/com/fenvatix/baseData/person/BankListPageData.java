/*
 * Builds a page object from JSON by turning each entry of the "bankList" array into a KeyValueData
 * through KeyValueData.parseJson.
 */
package com.fenvatix.baseData.person;

import com.fenvatix.baseData.wemedia.KeyValueData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class BankListPageData {
	private final String className = "com.fenvatix.baseData.person.BankListPageData";
	public ArrayList<KeyValueData> bankList;

	public static BankListPageData parse(JsonParser parser) {
		if (parser == null) {
			return null;
		}
		BankListPageData page = new BankListPageData();

		JsonArray array = parser.getJsonArray("bankList");
		// bankList stays null, not empty, when the array is missing or has no entries, so callers
		// must null-check it.
		if (array != null && array.size() > 0) {
			page.bankList = new ArrayList<KeyValueData>();
			for (int i = 0; i < array.size(); i++) {
				JsonParser member = (JsonParser) array.get(i);
				KeyValueData data = KeyValueData.parseJson(member);
				page.bankList.add(data);
			}
		}
		return page;
	}

}
