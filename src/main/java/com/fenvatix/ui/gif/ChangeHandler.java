/*
 * Receives message 10 on the given looper and calls its GifDrawable's changeBitmap, which moves
 * the animation on by one frame for each message.
 */
package com.fenvatix.ui.gif;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ChangeHandler extends Handler {
	final GifDrawable owner;
	ChangeHandler(GifDrawable gifDrawable,Looper looper){
		super(looper);
		this.owner = gifDrawable;
	}
	public void handleMessage(Message msg) {   
	    super.handleMessage(msg);
	    if(msg.what == 10){
	    	owner.changeBitmap();
	    }
  }
};
