/*
 * Sends the edited baseInfo through netHelper, with the reply going to the activity's handler. It
 * keeps the request handle so a cancel can reach it.
 */
package com.velbeVex.EditTeacherInfo;

class SaveRunnable implements Runnable {
	final SaveBackgroundJob parent;
	SaveRunnable(SaveBackgroundJob parent){
		this.parent=parent;
	}
	@Override
	public void run() {
		parent.activity.netRequest=parent.activity.netHelper
				.saveTeacherInfo(parent.activity.baseInfo, parent.activity.handler, null);
	}
}
