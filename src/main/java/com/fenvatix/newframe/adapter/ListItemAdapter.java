/*
 * Reuses EventSquareDetailAdapter for a list of ActivityRequest entries; its initViews override
 * only calls the parent's, so rows bind the same way.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;

import com.fenvatix.newframe.bean.ActivityRequest;

import java.util.List;

public class ListItemAdapter extends EventSquareDetailAdapter{

	public ListItemAdapter(Context context,
			List<ActivityRequest> list) {
		super(context, list);
	}
	
	@Override
	protected void initViews(View view) {
		super.initViews(view);
	}

}
