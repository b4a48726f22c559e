/*
 * Opens the bound order's link through LinkRouter when the header area of the detail page is
 * clicked.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

import com.fenvatix.deeplink.LinkRouter;

class HeadClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;

	HeadClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		LinkRouter.openHrefLink(fragment.activity,fragment.order.order.link);
	}
}
