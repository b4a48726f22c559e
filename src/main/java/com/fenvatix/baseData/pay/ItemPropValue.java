/*
 * Parses one entry of an ItemProp's valueList into id, name, pid and propName strings, read as
 * they stand; returns null for a null object.
 */
package com.fenvatix.baseData.pay;

import com.fenvatix.util.json.JsonParser;

import java.io.Serializable;

public class ItemPropValue implements Serializable{
	public final String className = "com.fenvatix.baseData.pay.ItemPropValue";
	public String id;
	public String name;
	public String pid;
	public String propName;
	
    public static ItemPropValue parse(JsonParser json){
		if (json == null)
			return null;
		ItemPropValue data = new ItemPropValue();
		data.id = json.getString("id");
		data.name = json.getString("name");
		data.pid = json.getString("pid");
		data.propName = json.getString("prop_name");
		
		
		return data;
	}
}
