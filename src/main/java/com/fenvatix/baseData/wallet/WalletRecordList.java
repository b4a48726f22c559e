/*
 * Builds a list of WalletRecord items from a JSON array, one record per element in array order.
 */
package com.fenvatix.baseData.wallet;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class WalletRecordList extends BaseListData<WalletRecord> {

	public final String className = "com.fenvatix.baseData.wallet.MyWalletListData";

	public static WalletRecordList fromJsonArray(JsonArray array) {
		WalletRecordList data = new WalletRecordList();
		// A null or empty array still returns a new, empty list, so callers need no null check;
		// each element is cast to JsonParser.
		if(array == null || array.size() == 0) return data;
		int length = array.size();
		for(int i = 0;i < length;i++){
			JsonParser parser = (JsonParser) array.get(i);
			WalletRecord item = WalletRecord.fromJson(parser);
			data.add(item);
		}
		return data;
	}
}
