/*
 * Handles taps on the first subject spinner. It opens the shared wheel on the top-level list with
 * the current first index preselected and hands the choice to a Spinner1SelectListener, which
 * reads this object's owner and callback.
 */
package com.obvivo;

import android.view.View;

import com.fenvatix.baseData.data.SubjectListData;

import java.util.ArrayList;

class Spinner1ClickListener implements View.OnClickListener {
	final SubjectSelector owner;
	final ArrayList<SubjectListData> items;
	final SubjectSelector.SubjectListener callback;
	Spinner1ClickListener(SubjectSelector owner,ArrayList<SubjectListData> items,SubjectSelector.SubjectListener callback){
		this.owner=owner;
		this.items=items;
		this.callback=callback;
	}
	
	@Override
	public void onClick(View v) {
		owner.showWheel(items, owner.selectedIndex1, new Spinner1SelectListener(this));
		
	}
	

}
