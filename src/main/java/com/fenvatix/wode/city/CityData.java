/*
 * Wraps a city record with its name, lowercase pinyin syllables, section letter and the row text
 * that search highlighting may replace.
 */
package com.fenvatix.wode.city;

import com.db.fenvatix.CityBean;

public class CityData {
	private CityBean bean;
	public String name;
	public String[] pinyinParts;
	public String sectionLetter;
	public CharSequence displayName;

	public final String tag = "com.fenvatix.wode.city.CityData";

	public CityData(CityBean bean) {
		this.bean = bean;
		name = bean.name;
		displayName = name;
	}

	public CityBean getBean() {
		return bean;
	}
}
