/*
 * After GPS work completes, reads the address parts from RequestSigner's client info and opens the
 * owning fragment's region picker with the first three. Nothing happens if the fragment is
 * destroyed or the list is null.
 */
package com.velbeVex.EditTeacherInfo;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.appinfo.RequestSigner;

import java.util.ArrayList;

class GpsCompleteObserver implements MonitoredActivity.gpsDefaultObserver {
	final TeacherBaseInfoFragment owner;

	GpsCompleteObserver(TeacherBaseInfoFragment parent) {
		owner = parent;
	}

	@Override
	public void complete() {
		if (!owner.isDestroy()) {
			ArrayList<String> clientInfo = RequestSigner.getClientInfo().addressParts;
			if (clientInfo != null) {
				// Needs at least three entries; with fewer, get throws IndexOutOfBoundsException.
				owner.showRegionPicker(clientInfo.get(0),
						clientInfo.get(1),
						clientInfo.get(2));
			}
		}
	}

}
