// Stand-in for the WeChat SDK's factory (WeChat Pay billing stand-in). No WeChat app is reached:
// the client counts as installed, and a pay request sent with sendReq is answered, at the next
// handleIntent, as unpaid (ERR_USER_CANCEL: the app's pay-failure path). Only a test's own call to
// setPayResult may make it paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    private static int payResult = BaseResp.ErrCode.ERR_USER_CANCEL;

    /** For tests only: the result code the next pay requests get (BaseResp.ErrCode.ERR_OK = paid). */
    public static synchronized void setPayResult(int errCode) {
        payResult = errCode;
    }

    static synchronized int payResult() {
        return payResult;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI();
    }

    private static class LocalWXAPI implements IWXAPI {
        private BaseReq pendingPay;

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public synchronized boolean sendReq(BaseReq req) {
            if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            pendingPay = req;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            synchronized (this) {
                if (pendingPay == null) {
                    return false;
                }
                pendingPay = null;
            }
            PayResp resp = new PayResp();
            resp.errCode = payResult();
            handler.onResp(resp);
            return true;
        }
    }
}
