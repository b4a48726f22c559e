package com.fenvatix.newframe.maintab.strategy;

import android.app.Activity;

import com.fenvatix.newframe.activity.pay.BackClickListener;

/**
 * Title-bar back button of the collect rankings.
 */
class MonthTopBackClickListener extends BackClickListener {

	MonthTopBackClickListener(Activity activity) {
		super(activity);
	}
}
