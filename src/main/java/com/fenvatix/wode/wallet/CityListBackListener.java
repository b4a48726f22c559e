/*
 * Back-button listener for CityListFragment that finishes its activity without setting a result.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class CityListBackListener implements View.OnClickListener {
	final CityListFragment owner;

	CityListBackListener(CityListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        owner.activity.finish();
    }
}
