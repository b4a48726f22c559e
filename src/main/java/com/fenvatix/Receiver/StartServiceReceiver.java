package com.fenvatix.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * Its only action on any broadcast is calling KeyboardUtils.startMessageService with the received context.
 */
public class StartServiceReceiver extends BroadcastReceiver {
	public final String className = "com.fenvatix.Receiver.StartServiceReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(KeyboardUtils.startMessageService(context)){
		}
		
	}

}
