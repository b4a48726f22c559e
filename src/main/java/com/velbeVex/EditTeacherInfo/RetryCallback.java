/*
 * Turns a retry tap on the error view into a fresh teacher-info request on the handler's activity.
 */
package com.velbeVex.EditTeacherInfo;

import com.obvivo.PageFrame.RetryListener;

class RetryCallback implements RetryListener{
    final EditInfoHandler handler;

    RetryCallback(EditInfoHandler handler){
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.activity.requestTeacherInfo();
    }}
