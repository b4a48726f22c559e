/*
 * Routes paged order query replies to InstitutionOrderFragment on the handler's thread. An arg2 of
 * 998 passes the OrderListData to showOrders, and 997 or 999 passes a message string to showError.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvatix.baseData.pay.OrderListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class OrderCentreHandler extends Handler {
    final InstitutionOrderFragment page;
    OrderCentreHandler(InstitutionOrderFragment page){
        this.page = page ;
    }
    @Override
    public void handleMessage(Message msg) {
        Log.i(page.pageName,"----------------------------");
        // The refresh state is completed for every reply, whatever its code.
        page.completeRefresh();
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // Any other arg2 value only ends the refresh state.
        switch(msg.arg2) {
            case 998:
                page.showOrders((OrderListData) holder.data);
                break;
            case 997:
            case 999:
                page.showError((String) holder.data);
                break;
        }
    }
}
