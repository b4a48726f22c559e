/*
 * Shows the same rows as MyEventAdapter, but overrides its decorateStatus hook to hide the
 * TextView that hook is given.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.newframe.bean.ActivitySquareItem;

import java.util.List;

public class HiddenTextAdapter extends MyEventAdapter{


	public HiddenTextAdapter(Context context,
			List<ActivitySquareItem> list) {
		super(context, list);
		
	}
	
	
	@Override
	protected void decorateStatus(TextView totalCountView) {
		totalCountView.setVisibility(View.GONE);
	}
	
}
