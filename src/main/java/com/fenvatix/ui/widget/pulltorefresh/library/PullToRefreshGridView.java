package com.fenvatix.ui.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvatix.ui.Listview.MyGridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<MyGridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyGridView createRefreshableView(Context context, AttributeSet attrs) {
		// The grid takes the layout's attributes (columns, spacing), but not its id.
		MyGridView grid = new MyGridView(context, attrs);
		grid.setId(View.NO_ID);
		return grid;
	}
}
