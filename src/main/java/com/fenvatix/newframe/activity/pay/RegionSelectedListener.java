package com.fenvatix.newframe.activity.pay;

import com.db.fenvatix.CityBean;

/**
 * A province, city or district chosen in the picker goes into the form and the address; a
 * higher level clears the ones below it.
 */
class RegionSelectedListener implements RegionPicker.OnRegionSelectedListener {

	final ReceivingSpaceEditActivity activity;

	RegionSelectedListener(ReceivingSpaceEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegionSelected(int level, CityBean area) {
		if (level == 1) {
			activity.form.province = activity.address.province = area.code;
			activity.form.city = activity.address.city = null;
			activity.form.region = activity.address.region = null;
		} else if (level == 2) {
			activity.form.city = activity.address.city = area.code;
			activity.form.region = activity.address.region = null;
		} else {
			activity.form.region = activity.address.region = area.code;
		}
	}
}
