/*
 * Shows the reminder dialog described by InfoDialogSpec, unless the given activity is already
 * destroyed.
 */
package com.fenvatix.net.response;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;

public class InfoDialogLauncher {
	
	public static void showInfoDialog(final MonitoredActivity activity){
		// The early return means no dialog is attached to a destroyed activity.
		if(activity.isDestroy()){
			return;
		}
		MyBaseUtils.ShowAlertDialog(activity, new InfoDialogSpec(activity));
	}

}
