/*
 * Applies a second-level choice: it stores the index, rebuilds the third level under the chosen
 * entry, then updates the second label.
 */
package com.obvivo;

import com.db.fenvatix.CityBean;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class RegionTwoSelectListener implements
		WheelPopwindow.selectDataListener<CityBean> {
	 
	final RegionTwoClickListener clickListener ;
	
	RegionTwoSelectListener(RegionTwoClickListener clickListener){
		this.clickListener = clickListener ;
	}
	@Override
	public void selectData(int index, CityBean data) {
	 
		applyCity(index,data);
	}

	
	public void applyCity(int index, CityBean bean) {
		clickListener.manager.index2 = index;
		// A null id makes findIndex return 0, so the third level resets to its first entry.
		clickListener.manager.bindDistrict(bean,clickListener.callback,null);
		clickListener.manager.region2Text.setText(bean.toString());
	 
	}
}
