/*
 * Stops the web view's loading when the user cancels the progress dialog described by
 * LoadingJobInfo; it skips this if the web view has not been created yet.
 */
package com.sylaVia;

import android.content.DialogInterface;

// 取消进度提示时停止网页加载
class LoadingCancelListener implements DialogInterface.OnCancelListener{
    final LoadingJobInfo jobInfo;
    LoadingCancelListener(LoadingJobInfo jobInfo){
        this.jobInfo = jobInfo;
    }
    @Override
    public void onCancel(DialogInterface dialog){
        if(jobInfo.client.fragment.webView != null)
            jobInfo.client.fragment.webView.stopLoading();
    }
}
