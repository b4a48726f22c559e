/*
 * Background job that sends the typed card number through the fragment's helper; replies go to its
 * handler.
 */
package com.fenvatix.wode.vipcard;

class ActivateRunnable implements Runnable {
	final VipCardFragment fragment;
	final String number;

	ActivateRunnable(VipCardFragment fragment, String number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public void run() {
		fragment.netHelper.getUserDetail(number, fragment.handler, null);
	}
}
