/*
 * Toggling the points checkbox reruns refreshPrices("general"), which reads the checkbox state
 * again to decide whether points are deducted from the payable total.
 */
package com.fenvatix.modulepay.placeorder;

import android.widget.CompoundButton;

class IntegralCheckListener implements CompoundButton.OnCheckedChangeListener{
	final PlaceOrderFragment owner;
	IntegralCheckListener(PlaceOrderFragment own){
		owner=own;
	}
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		owner.refreshPrices("general");
	}

}
