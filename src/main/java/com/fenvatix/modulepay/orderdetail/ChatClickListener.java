/*
 * Opens a chat with the order's seller, or sends the user to SMS login first when no user id or
 * chat token is stored.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;

	ChatClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		String orgnizeId = SettingStore.getInstance().getUserId();
		// An empty string counts as missing, just like null, for both the user id and the chat
		// token.
		if (orgnizeId == null || "".equals(orgnizeId) || MyApplication.chatToken == null
				|| "".equals(MyApplication.chatToken))
		{
			SmsLoginLauncher.launch(fragment.activity);
		} 
		else
		{
			KeyboardUtils.openChat(fragment.order.seller.chatId);
		}
	}
}
