/*
 * Click handler for an order row's chat button. It opens a chat with the order's counterpart
 * through ImProviderFactory. When no user id or chat token is stored, it calls SmsLoginLauncher
 * instead.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener {
    final InstitutionOrderFragment.OrderItemHolder holder ;
    final String chatId ;
    final String chatName ;
    final OrderData order ;
    ChatClickListener(InstitutionOrderFragment.OrderItemHolder holder,String chatId,String chatName,OrderData order){
        this.holder = holder ;
        this.chatId = chatId ;
        this.chatName = chatName ;
        this.order = order ;
    }
    @Override
    public void onClick(View view) {
        // A null or empty chat id makes the click do nothing, and no login prompt is shown.
        if ( chatId == null || chatId.isEmpty() )
            return ;
        String userId = SettingStore.getInstance().getUserId();
        // without a logged-in user and chat token, go to login instead of the chat
        if ( userId == null || userId.isEmpty() || MyApplication.chatToken == null || MyApplication.chatToken.isEmpty()  ){
            SmsLoginLauncher.launch(holder.fragment.activity);
            return ;
        }
        // The avatar is read from the order's userInfo, so both the order and its userInfo must be
        // non-null when the chat starts.
        ImProviderFactory.create().startChat(holder.fragment.activity, chatId, chatName,order.userInfo.avatar);
    }
}
