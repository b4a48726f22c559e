/*
 * Ends the first-run category hint: unless the fragment is destroyed, it marks the hint as shown
 * and slides the flipper left.
 */
package com.fenvatix.zixun.homeFragment;

import com.drasaVel.appinfo.SettingStore;

class SearchHintRunnable implements Runnable {
	final NesListFragment owner;
	SearchHintRunnable(NesListFragment nesListFragment) {
		owner=nesListFragment;
	}
	@Override
	public void run() {
		if(!owner.isDestroy()){
			SettingStore.getInstance().setZixunHelpShown();
			owner.flipper.slideMoveLeft();
		}
	}
}
