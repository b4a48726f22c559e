/*
 * Runs the order-data request for the clicked teacher and hides the keyboard first.
 */
package com.velbeVex.EditTeacherInfo;

import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.util.input.KeyboardUtils;

class BackgroundNetRequestRunnable implements Runnable {
	final BackgroundJobProvider parent;
	BackgroundNetRequestRunnable(BackgroundJobProvider parent){
		this.parent=parent;
	}
	@Override
	public void run() {
		KeyboardUtils.hideKeyboard(parent.parent.owner.activity);
		// The PayNetResponse is created once and kept on the fragment for later runs.
		if (parent.parent.owner.netRequest == null) {
			parent.parent.owner.netRequest = new PayNetResponse(parent.parent.owner.activity);
		}
		// The returned handle goes to currentRequest so the cancel listener can cancel it. The
		// reply reaches the fragment's handler.
		parent.parent.owner.currentRequest = parent.parent.owner.netRequest.getInitOrderData(
				parent.parent.teacher.teacherInfo.teacherId,
				"teacher", parent.parent.owner.handler, null);
	}
}
