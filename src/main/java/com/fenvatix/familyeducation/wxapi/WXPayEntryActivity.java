/*
 * Starts a WeChat payment for an order and turns the payment result into a toast and a follow-up
 * screen. onCreate reads the order data from the launching intent, registers the API, runs
 * WXPayHelper.pay() and hands the intent to the API so that any result it carries reaches onResp.
 * Later results that arrive through onNewIntent take the same route. Both onResp and the second
 * onResume end the activity, so it lives for a single payment round trip.
 */
package com.fenvatix.familyeducation.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.wxpay.WXPayHelper;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public final String className = "com.fenvatix.familyeducation.wxapi.WXPayEntryActivity";

    /**
     * Set only from the "responseData" extra; its order is what onResp passes to the success and
     * failure screens.
     */
    private InitPayResData payData;

    private IWXAPI wxApi;

    /**
     * Counts onResume calls. The first call follows onCreate, so a count of 2 means the activity
     * was paused and shown again, and it then closes.
     */
    private int resumeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fh43_mmpay_response_page);

        payData = (InitPayResData) getIntent().getSerializableExtra("responseData");
        // Without order data there is nothing to pay, so the activity shows the failure toast and
        // closes at once.
        if (null == payData) {
            Toast.makeText(this, ResourceIds.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Log.i(className, "responseData.orderInfo.name = " + payData.order.name);

            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            WXPayHelper wxPay = new WXPayHelper(this, wxApi, payData);

            wxPay.pay();
        }

        if (wxApi != null) {
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onResume() {
        Log.i(className, "----------------onResume...");
        resumeCount++;

        if (resumeCount == 2) {
            finish();
        }

        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(className, "---------------onNewIntent...");
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before the API reads it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.i(className, "---------------onReq...");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(className, "onFinish, errCode = " + resp.errCode + ", errStr = " + resp.errStr);

        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            // User cancel and communication error both go to the failure screen, and ERR_OK goes
            // to the success screen; any other code shows nothing, but the activity still finishes
            // below.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, ResourceIds.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
                    PlaceOrderActivity.startPayFail(this, payData.order);
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, ResourceIds.string.fh43_pay_success, Toast.LENGTH_SHORT).show();
                    PlaceOrderActivity.startPaySuccess(this, payData.order);
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, ResourceIds.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
                    PlaceOrderActivity.startPayFail(this, payData.order);
                    break;
            }

            finish();
        } else {
            finish();
        }
    }

}
