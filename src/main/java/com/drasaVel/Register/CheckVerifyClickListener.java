/*
 * Routes clicks from the three views bound in CheckVerifyActivity.bindViews by identity: the send
 * button requests a code, the agreement link opens the agreement page, and confirm runs
 * verifyAndNext.
 */
package com.drasaVel.Register;

import android.view.View;

class CheckVerifyClickListener implements View.OnClickListener{
	final CheckVerifyActivity activity;
	final View agreementView,confirmView;
	
	CheckVerifyClickListener(CheckVerifyActivity activity,View agreementView,View confirmView)
	{
		this.activity=activity;
		this.agreementView=agreementView;
		this.confirmView=confirmView;
	}
	
	@Override
	public void onClick(View v) {
		if(v==activity.sendButton)
		{
			activity.sendVerifyCode();
		}
		else if(v==agreementView){
			activity.openAgreement();
		}
		else if(v==confirmView){
			activity.verifyAndNext();
		}
	}
}
