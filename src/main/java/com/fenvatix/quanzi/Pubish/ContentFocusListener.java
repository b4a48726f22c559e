/*
 * When the view gains focus, asks BroadcastFragment to refresh its counter in subject mode, using
 * the subject field's current length.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class ContentFocusListener implements View.OnFocusChangeListener 
{
	final BroadcastFragment owner;
	
	ContentFocusListener(BroadcastFragment fragment) 
	{
		owner = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{
			owner.updateCount(false,owner. subjectEdit.getText().length());	
		}
	}
	
}
