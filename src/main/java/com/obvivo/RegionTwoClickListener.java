/*
 * Opens the shared wheel popup on the second-level list stored here, starting at manager.index2.
 * The result goes to RegionTwoSelectListener.
 */
package com.obvivo;

import android.view.View;

import java.util.ArrayList;

class RegionTwoClickListener implements View.OnClickListener {
	
	RegionTwoClickListener(RegionSpinnerManager manager,ArrayList list,RegionSpinnerManager.RegionCallback callback) {
		this.manager = manager;
		this.list = list ;
		this.callback = callback;
	}
	
	final RegionSpinnerManager manager ;
	final ArrayList list;
	final RegionSpinnerManager.RegionCallback callback;

	@Override
	public void onClick(View v) {
		manager.showPopup(list, manager.index2,new RegionTwoSelectListener(this));
	}

}
