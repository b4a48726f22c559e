/*
 * Receives network replies for the order page on the main thread and routes them by outcome in
 * arg2 and request in what. Each message first restores the page state and stops any running job
 * or request. It then binds the init data, opens pay-way selection after a submit, or shows the
 * error text.
 */
package com.fenvatix.modulepay.placeorder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.SubmitOrderResData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class PlaceOrderHandler extends Handler{
	final PlaceOrderFragment owner;
	PlaceOrderHandler(PlaceOrderFragment own){
		owner=own;
	}
	@Override
	public void handleMessage(Message msg) {
		Log.i(owner.action, "----------------------------");
		owner.completeRefresh();
		owner.showRefreshView();
		owner.pageHolder.showContentOnly();
		ResponseHolder re = (ResponseHolder) msg.obj ;
		owner.startLoadingAnimation();
		// 998 is success; 997 and 999 share the error path, where re.data is read as a message
		// string.
		switch(msg.arg2){
			case 998: //正确数据返回
			switch(msg.what){
				case 1001: //活动或课程初始化返回
					owner.bindOrderData((PlaceOrderData)re.data);
					break;
				case 1011: //课程订单
					((Button)owner.rootView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
					String orderId=((SubmitOrderResData)re.data).orderId;

					Log.i(owner.action, "提交订单返回数据：order_id = "+orderId+", is_pay = "+((SubmitOrderResData)re.data).needPay);

					// needPay "0" passes "0" to the pay-way page; any other value passes "1".
					if("0".equals(((SubmitOrderResData)re.data).needPay)){
						//不需要支付, orderId
						PlaceOrderActivity.startActivityPlaceorderSelectPayway(owner.activity, orderId, "0");
					}else{
						//需要支付,orderId
						PlaceOrderActivity.startActivityPlaceorderSelectPayway(owner.activity, orderId,"1");
					}
					break;


				default:
					break;
			}
			break;
			case 997:
			case 999: //错误数据返回
				switch(msg.what){
					case 1001:
						owner.showError((String)re.data);
						owner.activity.showToast((String)re.data);
						break;
					case 1011:
						((Button)owner.rootView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
						owner.activity.showToast((String)re.data);
						break;

					default:
						break;
				}
				break;


			default:
				break;
		}
	}


}
