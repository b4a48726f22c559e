package com.drasaVel.Register;

import com.drasaVel.appinfo.SettingStore;

/**
 * Sends the resetPassword request for the given phone, using the stored username and the activity's
 * verifyCode.
 */
class CheckVerifyResendJob implements Runnable {
	final CheckVerifyActivity activity;
	final String phone;
	CheckVerifyResendJob(CheckVerifyActivity mActivity,String mPhone){
		this.activity=mActivity;
		this.phone=mPhone;
	}

	@Override
	public void run() {
		activity.netRequest = activity.netHelp.resetPassword(SettingStore.getInstance().getUsername(),phone,activity.verifyCode,
				activity.handler, null);
		// 关闭加载框
		if (activity.netRequest == null && activity.backgroundJob != null) {
			// A null request means no reply will reach the handler, so the progress job is stopped
			// here instead.
			activity.backgroundJob.stop();
			activity.backgroundJob = null;
		}

	}
}
