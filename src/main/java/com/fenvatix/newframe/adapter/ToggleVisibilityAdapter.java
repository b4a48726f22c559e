/*
 * Variant of EventSquareDetailAdapter that shows signupLayout and hides the not-signed-up icon
 * during view setup.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;

import com.fenvatix.newframe.bean.ActivityRequest;

import java.util.List;

public class ToggleVisibilityAdapter extends EventSquareDetailAdapter {

	public ToggleVisibilityAdapter(Context context,
			List<ActivityRequest> dataList) {
		super(context, dataList);
	}
	
	@Override
	protected void initViews(View v){
    	super.initViews(v);
    	signupLayout.setVisibility(View.VISIBLE);
    	notSignupIcon.setVisibility(View.GONE);
    }
	
	@Override
	protected void bindItem(ActivityRequest info){
    	super.bindItem(info);   	
    	
    	// After the base binding, arrowView is hidden when signupNum is "0" and shown for any
    	// other value.
    	if(info.signupNum.equals("0"))
    		arrowView.setVisibility(View.GONE);
    	else
    		arrowView.setVisibility(View.VISIBLE);
    	
    }
}
