/*
 * Handles the reply to a save request on the main thread. For codes 997 and 999 it shows the error
 * string as a toast. For 998 it returns an empty result Intent with the host's result code and
 * closes the activity with a slide-down animation.
 */
package com.fenvatix.main.institution;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.familyeducation.R;

class CategoryResultHandler extends Handler
{
	final AddInstitutionTeacherFragment host;
	
	CategoryResultHandler(AddInstitutionTeacherFragment host)
	{
		this.host =host;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder holder = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
        // This runs before the switch, so every reply, including codes not listed below, ends the
        // background job.
        host.titleBar.cancelBackgroundJob();
		switch (msg.arg2)
		{
		case 997:
		case 999:
			String errorData = (String) holder.data;
			host.activity.showToast(errorData);
			break;
		case 998:
			Intent data =new Intent();
			host.activity.setResult(host.resultCode, data);
			host.activity.overridePendingTransition( R.anim.still_when_down ,R.anim.roll_down);
			host.activity.finish();
			break;
		} 
	}
}
