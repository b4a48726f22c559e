/*
 * Keeps a plain ListView as its only child, filling this layout, and forwards adapter, header and
 * visible-position calls to it. Scroll events are re-sent through its own listener type with this
 * view as the source, so listeners never see the inner ListView.
 */
package com.fenvatix.ui.PLAListView.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list base of the multi-column list: a scrolling list of rows (held inside this layout), with
 * scroll callbacks that name this list type.
 */
public abstract class PLA_AbsListView extends FrameLayout {

	public interface OnScrollListener {
		void onScrollStateChanged(PLA_AbsListView view, int scrollState);

		void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	private final ListView rows;

	public PLA_AbsListView(Context context) {
		this(context, null);
	}

	public PLA_AbsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new ListView(context);
		addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// A subclass can wrap the adapter before it reaches here, as MultiColumnListView does.
		rows.setAdapter(adapter);
	}

	public void addHeaderView(View view) {
		rows.addHeaderView(view);
	}

	/**
	 * Positions are rows of the inner list, headers included. Under MultiColumnListView a row
	 * holds several items, so these are not item indices.
	 */
	public int getFirstVisiblePosition() {
		return rows.getFirstVisiblePosition();
	}

	public int getLastVisiblePosition() {
		return rows.getLastVisiblePosition();
	}

	public void setOnScrollListener(final OnScrollListener listener) {
		// A null listener clears the inner list's scroll listener. Otherwise every call is passed
		// on unchanged apart from the view argument.
		rows.setOnScrollListener(listener == null ? null : new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				listener.onScrollStateChanged(PLA_AbsListView.this, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				listener.onScroll(PLA_AbsListView.this, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}
}
