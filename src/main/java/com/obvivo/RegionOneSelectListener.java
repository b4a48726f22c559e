/*
 * Applies a first-level choice from the wheel popup. It records the index, rebuilds the second and
 * third levels under the chosen entry, then updates the first label.
 */
package com.obvivo;

import com.db.fenvatix.CityBean;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class RegionOneSelectListener implements
		WheelPopwindow.selectDataListener<CityBean> {

	final RegionOneClickListener clickListener;

	RegionOneSelectListener(RegionOneClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void selectData(int index, CityBean data) {
		applyProvince(index, data);
	}

	public void applyProvince(int index, CityBean bean) {
		clickListener.manager.index1 = index;
		// Passing null for both ids makes findIndex return 0, so both lower levels reset to their
		// first entries.
		clickListener.manager.bindCity(bean, clickListener.callback, null,null);
		clickListener.manager.region1Text.setText(bean.toString());
	}
}
