/*
 * Applies a third-level choice. It records the index and updates the label, then reports the
 * chosen entry's id and name through both setProvince and setCity, plus its city and province
 * names. Nothing below this level is rebuilt.
 */
package com.obvivo;

import com.db.fenvatix.CityBean;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class RegionThreeSelectListener implements
		WheelPopwindow.selectDataListener<CityBean> {
	final RegionThreeClickListener clickListener;

	RegionThreeSelectListener(RegionThreeClickListener clickListner) {
		this.clickListener = clickListner;
	}

	@Override
	public void selectData(int index, CityBean data) {
		applyDistrict(index,data);
	}

	public void applyDistrict(int index, CityBean bean) {
		clickListener.manager.index3 = index;
		clickListener.manager.region3Text.setText(bean.toString());
		clickListener.callback.setProvince(bean.id, bean.name);
		clickListener.callback.setCity(bean.id, bean.name);
		clickListener.callback.setCityName(bean.cityName);
		clickListener.callback.setProvinceName(bean.provinceName);

	}
}
