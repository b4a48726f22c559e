package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Lets the user pick which of several cards to use for an activity; the title shows the activity's
 * rights.
 */
class MyTickUpdateDialog {

	interface OnItemClickListener {
		void onItemClick(TicketUpgradeOption info);
	}

	static void show(Activity activity, final OnItemClickListener listener, final ArrayList<TicketUpgradeOption> options, String rights) {
		String[] names = new String[options.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = options.get(i).card.name;
		}
		new AlertDialog.Builder(activity).setTitle(rights).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onItemClick(options.get(which));
			}
		}).show();
	}
}
