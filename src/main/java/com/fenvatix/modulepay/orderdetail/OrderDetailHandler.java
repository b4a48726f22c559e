/*
 * Receives network results for the detail page and routes them by arg2 and then by what. 998 with
 * 1013 binds the loaded order details, and 998 with 1014 reports the cancel result and reloads.
 * 997 and 999 are handled alike: 1013 shows the error text and 1014 shows the cancel-failure
 * toast.
 */
package com.fenvatix.modulepay.orderdetail;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.pay.OrderDetailData;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class OrderDetailHandler extends Handler
{
	final OrderDetailFragment fragment;

	OrderDetailHandler(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Every message first ends the refresh state, shows content, and stops the job and pending
		// request through initRefreshView, whatever the outcome.
		fragment.completeRefresh();
		fragment.showRefreshView();
		fragment.pageLayout.showContentOnly();
		fragment.initRefreshView();
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2)
		{
		case 997:
		case 999:
			switch (msg.what)
			{
			case 1013:
				fragment.showError((String) holder.data);
				break;
			case 1014:
				fragment.activity.showToast(R.string.fh53_cancel_order_fail_toast);
				break;
			default:
				break;
			}
			break;
		case 998:
			switch (msg.what)
			{
			case 1013:
			{
				fragment.bindOrder((OrderDetailData) holder.data);
				break;
			}
			case 1014:
			{
				OrderResultData data = (OrderResultData) holder.data;
				if("1".equals(data.result))
				{
					fragment.activity.showToast(R.string.fh53_cancel_order_success_toast);
				}
				else
				{
					fragment.activity.showToast(R.string.fh53_cancel_order_fail_toast);
				}
				// Reloads after both success and failure, so the page is fetched again in either
				// case.
				fragment.loadData();
				break;
			}
			default:
				break;
			}
			break;
		default:
			break;
		}
	}
}
