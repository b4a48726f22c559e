/*
 * Receives countdown ticks and network replies for CheckVerifyActivity and moves the flow forward:
 * the send reply starts the 60-second countdown, the code check leads to submitPassword, and the
 * phone change leads to returnResult.
 */
package com.drasaVel.Register;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.util.input.KeyboardUtils;

class CheckVerifyHandler extends Handler{
	final CheckVerifyActivity activity;
	
	CheckVerifyHandler(CheckVerifyActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.what == -100){
			activity.updateCountdown();
			return;
		}
		// Any reply ends the pending background job; ticks return earlier, so they leave it
		// running.
		if(activity.backgroundJob!=null)
		{
			activity.backgroundJob.stop();
			activity.backgroundJob=null;
		}

		ResponseHolder holder=(ResponseHolder)msg.obj;
		// arg2 gives the outcome: 997 and 999 show holder.data as text and make the send button
		// usable again, while 998 dispatches on what.
		switch(msg.arg2)
		{
		case 997:
		case 999:
			activity.showToast((String)holder.data);
			activity.sendButton.setClickable(true);
			activity.sendButton.setBackgroundResource(R.drawable.button_round_bg);
			break;
		case  998:
			switch(msg.what)
			{
			case 10:
			case 70://手机绑定
				activity.showToast("验证码下发中，请注意手机接收");
				String phone=(String)holder.data;
				if(!TextUtils.isEmpty(phone)){
					String mess=String.format(activity.getString(R.string.fh20_jiajiao_checkphoneinfo), phone);
					KeyboardUtils.notifyPhoneMessage(activity.phoneNumber,mess);
				}
				activity.sendButton.setClickable(false);
				activity.countdown=60;
				activity.updateCountdown();
				break;
 
			case 20:
				// holder.data must be an Integer here, and only 1 counts as accepted.
				Boolean result=(Integer)holder.data==1;
				if(result)
				{
					activity.submitPassword();
				}
				else
				{
					activity.showToast("验证码验证失败");
				}
				break;
				
			case 315:
				boolean bindResult=(Boolean)holder.data;
				if(bindResult)
				{
					activity.returnResult();
				}else{
					activity.showToast("亲，修改电话失败了！");
				}
				break;
			}
			break;
		}
	}
}
