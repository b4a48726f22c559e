/*
 * Returns the tapped CityBean under "city" with result code 203 and finishes.
 * AccountManagerFragment.onActivityResult reads it to set the record's city code and label.
 */
package com.fenvatix.wode.wallet;

import android.content.Intent;
import android.view.View;

import com.db.fenvatix.CityBean;

class CityItemClickListener implements View.OnClickListener {

	final CityListFragment owner;
	final CityBean city;

	CityItemClickListener(CityListFragment owner, CityBean city) {
		this.owner = owner;
		this.city = city;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        owner.activity.setResult(203, intent);
        owner.activity.finish();
    }
}
