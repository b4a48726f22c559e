/*
 * When the view gains focus, moves the content field's cursor to its selection end, then has
 * BroadcastFragment refresh the content counter using that field's length.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class SubjectFocusListener implements View.OnFocusChangeListener 
{
	final BroadcastFragment owner;
	
	SubjectFocusListener(BroadcastFragment fragment) 
	{
		owner = fragment;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		if(hasFocus)
		{					
			owner.contentEdit.setSelection(owner.contentEdit.getSelectionEnd());
			owner.updateCount(true, owner.contentEdit.getText().length());
		}
	}
	
}
