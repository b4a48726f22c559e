/*
 * Keeps a lazily built list of strings. When a subclass's getDefaultValue returns non-empty text,
 * that text becomes the first entry. getItems and addItem both create the list on first use, and
 * empty items are ignored.
 */
package com.fenvatix.baseData.data;

import android.text.TextUtils;

import java.util.ArrayList;

public class BaseListItemData{

	private ArrayList<String> items;
	public final String className57 = "com.fenvatix.baseData.data.BaseListItemData";

	public BaseListItemData(){
	}
	public String getDefaultValue(){
		return null;
	}
	public void addItem(String item){
		if(TextUtils.isEmpty(item)){
			return ;
		}
		//item is not empty; 

		ArrayList<String>f_items = getItems();
		// The list is null here only when none exists yet and the default is empty, so the new
		// list starts with this item alone.
		if(f_items == null){
			f_items = new ArrayList<String>();
			String defaultItem = getDefaultValue();
			if(!TextUtils.isEmpty(defaultItem)){
				f_items.add(defaultItem);
			}
			items = f_items;
		}
		f_items.add(item);
	}
	public ArrayList<String>getItems(){
		if(items != null){
			return items;
		}
		String defaultItem = getDefaultValue();
		if(!TextUtils.isEmpty(defaultItem)){
			items = new ArrayList<String>();
			items.add(defaultItem);
			return items;	
		}
		return null;
	}
}
