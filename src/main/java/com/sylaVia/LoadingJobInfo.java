/*
 * Describes the loading indicator that WebViewFragment starts on every page start: no title, no
 * job to run, a fixed message, and a cancel listener that stops the page load.
 */
package com.sylaVia;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

// 网页加载时的进度提示
class LoadingJobInfo implements MyBaseUtils.backgroundJobInterface{
    final WebViewFragment.PageWebViewClient client;
    LoadingJobInfo(WebViewFragment.PageWebViewClient client){
        this.client = client;
    }
    @Override
    public String getTitle(){
        return null;
    }
    @Override
    public Runnable getJob() {
        return null;
    }
    @Override
    public DialogInterface.OnCancelListener getOnCancelListener(){
        // Each call returns a new listener that reaches the fragment's web view through this
        // info's client.
        return new LoadingCancelListener(this);
    }
    @Override
    public String getMessage(){
        return "正在获取数据...";
    }
}
