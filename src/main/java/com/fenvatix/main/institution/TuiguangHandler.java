/*
 * Handles the apply reply. It ignores the reply once the activity is destroyed. Otherwise it stops
 * the background job and, for codes 997, 998 and 999, shows the reply's string data as a toast;
 * any other code only stops the job.
 */
package com.fenvatix.main.institution;

import android.os.Handler;
import android.os.Message;

class TuiguangHandler extends Handler 
{
	final TuiguangFragment fragment;
	
	TuiguangHandler(TuiguangFragment fragment)
	{
		this.fragment =fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if(fragment.activity.isDestroy())return;
		fragment.cancelRequests();
		com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder result = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder)msg.obj;
		switch (msg.arg2)
		{
		     case 997:
		     case 999:
		    	 String errorResult = (String) result.data;
		    	fragment.activity.showToast(errorResult);
		    	break;
		     case 998:
		    	 String dataResult = (String) result.data;
		    	fragment.activity.showToast(dataResult);
		    default:
		    	break;
		}
	}
}
