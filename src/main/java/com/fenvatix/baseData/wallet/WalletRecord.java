/*
 * Parses one withdrawal or exchange record from a JSON object into title, amount, status text and
 * creation time, all kept as strings.
 */
package com.fenvatix.baseData.wallet;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**
 * 提现记录或兑换记录
 *
 */
public class WalletRecord extends BaseListItemData{
	/// 是title
	public String title;
	/// 提现或兑奖的金额
	public String amount;
	/// 提现的状态
	public String showStatus;
	/// 提现时间
	public String createTime;

	/**
	 * A null parser yields null instead of a record.
	 */
	public static WalletRecord fromJson(JsonParser parser){
		if(parser == null) return null;
		WalletRecord data = new WalletRecord();
		data.title = parser.getString("title");
		data.amount = parser.getString("amount");
		data.createTime = parser.getString("create_time");
		data.showStatus = parser.getString("show_status");
		return data;
	}

}
