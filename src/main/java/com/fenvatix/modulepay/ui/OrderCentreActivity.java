/*
 * Order centre screen whose only override, onReleaseSource, is empty.
 */
package com.fenvatix.modulepay.ui;

import android.mysupport.v4.app.MyFragmentActivity;

/**
 * 订单中心
 */
public class OrderCentreActivity extends MyFragmentActivity
{

	@Override
	public void onReleaseSource()
	{
		
	}
}
