/*
 * Describes the cancel-order work for MyBaseUtils.startBackgroundJob: no title, a progress message
 * from a string resource, a cancel listener that aborts the pending request, and a runnable that
 * sends the request for orderId. The result arrives later at the fragment's handler.
 */
package com.fenvatix.modulepay.orderdetail;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CancelOrderJob implements MyBaseUtils.backgroundJobInterface
{
	final OrderDetailFragment fragment;
	final String orderId;
	CancelOrderJob(OrderDetailFragment fragment, String orderId)
	{
		this.fragment = fragment;
		this.orderId = orderId;
	}

	@Override
	public String getTitle()
	{
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener()
	{
		return new CancelJobCancelListener(this);
	}

	@Override
	public String getMessage()
	{
		return fragment.getString(R.string.fh53_cancel_order_prosses);
	}

	@Override
	public Runnable getJob()
	{
		return new CancelOrderRunnable(this);
	}
}
