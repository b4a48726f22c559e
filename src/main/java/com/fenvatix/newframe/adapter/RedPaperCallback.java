/*
 * Finishes the claim started by IntegralAdapter.receiveIntegral. On success it dismisses the
 * dialog and casts the adapter's context to IntegralActivity to reload integral info, so that
 * context must be that activity. On failure it shows a toast and dismisses the dialog.
 */
package com.fenvatix.newframe.adapter;

import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.integral.IntegralActivity;
import com.fenvatix.newframe.net.ApiRequest.ApiCallback;

class RedPaperCallback implements ApiCallback {
	final IntegralAdapter adapter;
    final LoadingDialog dialog;
    
	RedPaperCallback(IntegralAdapter adapter,LoadingDialog dialog){
		this.adapter=adapter;
		this.dialog=dialog;
	}

	@Override
	public void onSuccess(String response) {
		dialog.dismiss();
		((IntegralActivity)adapter.context).loadIntegralInfo();
	}

	@Override
	public void onFailure(int errorno, String strMsg) {
		adapter.showToast("领取失败");
		dialog.dismiss();
	}


}
