/*
 * Turns a tap on a ChoiceAdapter row into a selection change first, then passes the tapped view
 * and its index to the adapter's OnItemClickListener, if one is set.
 */
package com.fenvatix.newframe.adapter;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener{
	final ChoiceAdapter choiceAdapter;
	
	ChoiceClickListener(ChoiceAdapter choiceAdapter){
		this.choiceAdapter = choiceAdapter;
	}

	@Override
	public void onClick(View v) {
		choiceAdapter.selectedPosition = (Integer)v.getTag();
		choiceAdapter.setSelectedPosition(choiceAdapter.selectedPosition);
		if(choiceAdapter.itemClickListener !=null){
			choiceAdapter.itemClickListener.onItemClick(v,choiceAdapter.selectedPosition);
		}
	}

}
