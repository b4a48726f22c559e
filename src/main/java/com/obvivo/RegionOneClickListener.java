/*
 * Opens the shared wheel popup on the first-level list, starting at manager.index1. The choice
 * goes to RegionOneSelectListener, which reads this listener's manager and callback fields.
 */
package com.obvivo;

import android.view.View;

import java.util.ArrayList;

class RegionOneClickListener implements View.OnClickListener {
	
	RegionOneClickListener(RegionSpinnerManager manager,ArrayList list,RegionSpinnerManager.RegionCallback callback) {
		this.manager=manager;
		this.list = list ;
		this.callback=callback;
	}
	final RegionSpinnerManager manager ;
	final ArrayList list;
	final RegionSpinnerManager.RegionCallback callback;

	@Override
	public void onClick(View v) {
		manager.showPopup(list, manager.index1,new RegionOneSelectListener(this));
	}

}
