/*
 * Reuses EventSquareDetailAdapter's row binding unchanged, except that after the base initViews
 * sets up a row, the not-signed-up icon is hidden.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;

import com.fenvatix.newframe.bean.ActivityRequest;

import java.util.List;

public class HideViewAdapter extends EventSquareDetailAdapter {

	public HideViewAdapter(Context context, List<ActivityRequest> dataList) {
		super(context, dataList);
	}
	
	@Override
	protected void initViews(View v){
    	super.initViews(v);
    	notSignupIcon.setVisibility(View.GONE);
    }
}
