/*
 * Describes the loading indicator shown while a coupon page loads. onPageStarted hands one of
 * these to MyBaseUtils.startBackgroundJob, which reads from it a fixed loading message, a null
 * title, a null runnable and a cancel listener. Cancelling stops the WebView through
 * CouponCancelListener, which reaches the fragment through webViewClient.
 */
package com.fenvatix.wode.coupon;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class CouponLoadingJob implements MyBaseUtils.backgroundJobInterface {
    final CouponWebViewFragment.CouponWebViewClient webViewClient;
    
    CouponLoadingJob(CouponWebViewFragment.CouponWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }
    
    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public String getTitle() {
        return null;
    }
    
    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CouponCancelListener(this);
    }
    
    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public String getMessage() {
        return "正在获取数据...";
    }
    
    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public Runnable getJob() {
        return null;
    }
}
