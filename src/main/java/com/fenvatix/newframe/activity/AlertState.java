package com.fenvatix.newframe.activity;

/**
 * What using a right left: the uses of it still on the card.
 */
class AlertState {
	final int leftTimes;

	AlertState(int leftTimes) {
		this.leftTimes = leftTimes;
	}
}
