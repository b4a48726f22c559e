/*
 * Runs an Alipay payment on a worker thread and hands the SDK's result string back through a
 * Handler.
 */
package com.fenvatix.modulepay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayPayTask implements Runnable {

	final Activity activity;
	final String orderInfo;
	final Handler handler;

	AlipayPayTask(Activity activity, String orderInfo, Handler handler) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);

		// Posts the raw result string as obj with what = 1, so the receiving handler must match
		// that code.
		Message msg1 = new Message();
		msg1.what = 1;
		msg1.obj = result;
		handler.sendMessage(msg1);
	}
}
