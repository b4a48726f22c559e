/*
 * Closes the hosting activity when the order detail page's back button is clicked.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;

	BackClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.activity.finish();
	}
}
