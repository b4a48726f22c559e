package com.fenvatix.baseData.detail;

/**
 * One row of an item's properties: a name and its value (e.g. "适用年龄" / "3-12岁").
 */
public class PropertyItem {
	public String name;
	public String value;
}
