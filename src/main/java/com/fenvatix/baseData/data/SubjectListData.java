/*
 * Represents a subject node parsed from JSON and builds a two-level tree from flat entries.
 * addRoot collects entries whose parentId is "0", and addChild attaches an entry to the node whose
 * id matches its parentId. Equality rests on id alone.
 */
package com.fenvatix.baseData.data;

import android.text.TextUtils;

import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class SubjectListData extends BaseListItemData {
	public final String className3 = "com.db.sublist.subjectListData";

	public String id= "";
	public String parentId= "";
	public String name= "";
	public String checked;

	public ArrayList<SubjectListData> children;
	public SubjectListData() {
		super();
	}

	public static <T extends SubjectListData>boolean addRoot(ArrayList<T> roots,T item){
		if(TextUtils.equals(item.parentId, "0")){
			roots.add(item);
			return true;
		}
		return false;	
	}

	public static SubjectListData parse(JsonParser parser) {
		SubjectListData entry = new SubjectListData();
		entry.id = parser.getString("id");
		entry.parentId = parser.getString("parent_id");
		entry.name = parser.getString("name");
		entry.checked = parser.getString("checked");
		return entry;
	}

	/**
	 * Returns true only when the child was attached. A null entry, a root ("0") or a child of some
	 * other node is refused, and the children list is created on the first match.
	 */
	public boolean addChild(SubjectListData child){
		if(child == null){
			return false;
		}
		if(TextUtils.equals(child.parentId,"0")){
			return false;//this is not a child;
		}
		if(TextUtils.equals(child.parentId, id)){
			if(children==null){
				children = new ArrayList<SubjectListData>();
			}
			children.add(child);
			return true;
		}else{
			return false;
		}
	}
	public  String toString() {
		return this.name;
	}

	/**
	 * After the identity check, any two SubjectListData with equal id strings are equal, whatever
	 * their names; two null ids also count as equal.
	 */
	public boolean equals(Object obj) {
		if(super.equals(obj)){
			return true;
		}
		if(!(obj instanceof SubjectListData)){
			return false;
		}
		SubjectListData item = (SubjectListData)obj;
		if(TextUtils.equals(item.id, this.id)){
			return true;
		}
		return false;
	}
}
