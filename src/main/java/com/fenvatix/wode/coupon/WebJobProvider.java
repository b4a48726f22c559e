/*
 * Describes the job the fragment starts on each page start: no title, a fixed message, a cancel
 * listener that stops the WebView load, and a null Runnable, so no work is supplied. The job ends
 * when the next page start, the page-complete runnable or release stops it.
 */
package com.fenvatix.wode.coupon;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class WebJobProvider implements MyBaseUtils.backgroundJobInterface {
    final CouponWebFragment.WebClient webClient;

    WebJobProvider(CouponWebFragment.WebClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new WebJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return "正在获取数据...";
    }

    @Override
    public Runnable getJob() {
        return null;
    }
}
