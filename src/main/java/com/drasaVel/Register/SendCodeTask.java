package com.drasaVel.Register;

/**
 * Types 10 and 30 call requestVerifyNum, and type 20 calls forgotPassword. Any other type sends
 * nothing. The button is disabled so a second request can't start while one is pending.
 */
class SendCodeTask implements Runnable{
	final CheckVerifyActivity activity;
	SendCodeTask(CheckVerifyActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void run() {
		switch(activity.type)
		{
		case 10://注册
		case 30://换绑手机
			activity.sendButton.setClickable(false);
			activity.netRequest=activity.netHelp.requestVerifyNum(activity.phoneNumber, activity.timerHandler, null);
			break;
		
		case 20://忘记密码
			activity.sendButton.setClickable(false);
			activity.netRequest=activity.netHelp.forgotPassword(activity.phoneNumber, activity.timerHandler, null);	
			break;
		}
	}
}
