/*
 * ArrayAdapter with the platform's one-line item layout shows each note string in that layout's
 * text view.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of notes, one line each.
 */
public class InfoListAdapter extends ArrayAdapter<String> {

	public InfoListAdapter(Context context, List<String> notes) {
		super(context, android.R.layout.simple_list_item_1, notes);
	}
}
