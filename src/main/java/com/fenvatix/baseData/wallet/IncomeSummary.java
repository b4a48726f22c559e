/*
 * Holds effective income, total income and the income record list, all parsed from one JSON
 * object.
 */
package com.fenvatix.baseData.wallet;

import com.fenvatix.util.json.JsonParser;

/**
 * 有效收入和累计收入
 */
public class IncomeSummary{
	
public final String simpleName = this.getClass().getSimpleName();
	
	public String incomeNum;//有效收入
	public String total;//总收入
	public WalletRecordList incomeList;
	
	
	/**
	 * Returns null for a null parser; incomeList is never null, since fromJsonArray returns an
	 * empty list for a missing array.
	 */
	public static IncomeSummary fromJson(JsonParser parser){
		if(parser == null) return null;
		IncomeSummary summary = new IncomeSummary();
		summary.incomeNum = parser.getString("income_num");
		summary.total = parser.getString("total");
		summary.incomeList = WalletRecordList.fromJsonArray(parser.getArray("incomeList"));
		return summary;
	}
}
