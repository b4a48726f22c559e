package com.fenvatix.baseData.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.util.json.JsonParser;

/**
 * The user's bank card for withdrawals. The account screen edits cardNumber and bankId, the
 * withdraw screen reads accountNumber and bankCode: each pair holds the same value.
 */
public class MyBankData implements Parcelable {
	public final String className = "com.fenvatix.baseData.wallet.MyBankData";

	public String bankId;
	public String bankCode;
	public String bankName;
	public String cardNumber;
	public String accountNumber;
	public String accountName;
	public String branchName;
	public String cityCode;

	public MyBankData() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public MyBankData(Parcel in) {
		bankId = bankCode = in.readString();
		bankName = in.readString();
		cardNumber = accountNumber = in.readString();
		accountName = in.readString();
		branchName = in.readString();
		cityCode = in.readString();
	}

	/**
	 * Null when the user has no card yet (no card_number).
	 */
	public static MyBankData parse(JsonParser parser) {
		String cardNumber = parser.getString("card_number");
		if (cardNumber == null || cardNumber.length() == 0) return null;
		MyBankData data = new MyBankData();
		data.bankId = data.bankCode = parser.getString("bank_id");
		data.bankName = parser.getString("bank_name");
		data.cardNumber = data.accountNumber = cardNumber;
		data.accountName = parser.getString("account_name");
		data.branchName = parser.getString("branch_name");
		data.cityCode = parser.getString("city_code");
		return data;
	}

	public static final Parcelable.Creator<MyBankData> CREATOR = new MyBankDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankId);
		dest.writeString(bankName);
		dest.writeString(cardNumber);
		dest.writeString(accountName);
		dest.writeString(branchName);
		dest.writeString(cityCode);
	}
}
