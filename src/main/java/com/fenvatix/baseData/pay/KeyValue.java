/*
 * Package-private key/value string pair parsed from one JSON object; InitInstallmentResData uses
 * it for each installment option.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

class KeyValue {
	public String key;
	
	
	
	public String value;
	

    public static KeyValue parse(JsonParser json){
		if (json == null)
			return null;
		KeyValue data = new KeyValue();
		
		data.key = json.getString("key");
		data.value = json.getString("value");
		
		return data;
	}
}
