package com.fenvatix.baseData.data;

/**
 * One choice of a filter panel (id and name), as the year-card screens build them from their
 * options.
 */
public class FilterItem extends SubjectListData {

	/** What a panel reports when a choice is made. */
	public interface OnSelectListener<T> {
		void onSelect(T item);
	}
}
