/*
 * Opens the shared wheel popup on the third-level list stored here, starting at manager.index3.
 * The result goes to RegionThreeSelectListener.
 */
package com.obvivo;

import android.view.View;

import java.util.ArrayList;

class RegionThreeClickListener implements View.OnClickListener {

	RegionThreeClickListener(RegionSpinnerManager manager,ArrayList list,RegionSpinnerManager.RegionCallback callback) {
		this.manager=manager;
		this.list = list ;
		this.callback=callback;
	}
	
	final RegionSpinnerManager manager ;
	final ArrayList list;
	final RegionSpinnerManager.RegionCallback callback;

	@Override
	public void onClick(View v) {
		manager.showPopup(list, manager.index3,new RegionThreeSelectListener(this));
	}

}
