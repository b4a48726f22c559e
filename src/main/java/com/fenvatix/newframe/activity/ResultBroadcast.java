package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the open card screens that a card was added to the user's card bag (the "payed" action
 * they listen to), so they reload.
 */
class ResultBroadcast {

	static void send(Context context) {
		context.sendBroadcast(new Intent("payed"));
	}
}
