/*
 * Opens LoginSmsActivity for the given activity, and does nothing if that activity is already
 * destroyed.
 */
package com.fenvatix.net.response;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.drasaVel.login.LoginSmsActivity;

public class SmsLoginLauncher {
	
	public static void launch(final MonitoredActivity activity){
		if(activity.isDestroy()){
			return;
		}
		LoginSmsActivity.start(activity);
	}

}
