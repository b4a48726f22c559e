/*
 * Sends the entered phone number and code for checking, choosing setUserMobile for type 30 and
 * checkVerifyNum otherwise; replies go to timerHandler, and the request is kept in netRequest so a
 * cancelled dialog or onReleaseSource can cancel it.
 */
package com.drasaVel.Register;

class VerifyCodeTask implements Runnable{
	final CheckVerifyActivity activity;
	VerifyCodeTask(CheckVerifyActivity activity)
	{
		this.activity=activity;
	}

	@Override
	public void run() {
		if(activity.type==30){
			activity.netRequest=activity.netHelp.setUserMobile(activity.phoneNumber, activity.verifyCode, activity.timerHandler, null,activity.isTeacher);
		}
		else{
			activity.netRequest=activity.netHelp.checkVerifyNum(activity.phoneNumber, activity.verifyCode, activity.timerHandler, null);
		}
	}
}
