/*
 * Parses the installment setup response into the agreement text, the price to pay and the
 * installment options as key/value pairs.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class InitInstallmentResData {
	public final String className = "com.fenvatix.baseData.pay.InitInstallmentResData";
 	public String agreement;
 	public String payPrice;
	public ArrayList<KeyValue> installments;
	
    public static InitInstallmentResData parse(JsonParser json){
		if (json == null)
			return null;
		InitInstallmentResData data = new InitInstallmentResData();
		data.agreement = json.getString("agreement");

		data.payPrice = json.getString("pay_price");
		JsonArray list = json.getArray("installmentList");
		// installments is left null when the array is empty; otherwise each element is cast to
		// JsonParser and parsed into a KeyValue.
		if(list.size()>0){
			data.installments = new ArrayList<KeyValue>();
			for(int i = 0;i<list.size();i++){
				data.installments.add(KeyValue.parse((JsonParser)list.get(i)));
			}
		}
		return data;
	}
}
