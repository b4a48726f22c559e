/*
 * Turns CreateRequestFragment's replies into UI actions. Each message first cancels the title
 * bar's background job. After that, an arg2 of 997 or 999 routes an error and 998 routes a result,
 * in both cases chosen by msg.what.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

import java.util.ArrayList;

/**
 * Handles replies for CreateRequestFragment. what 105 carries the result strings for
 * RequstResultFragment, and what 106 carries a RequestInfo for fillForm.
 */
class RequstDataHandler extends Handler {

    final  CreateRequestFragment owner;

    RequstDataHandler(CreateRequestFragment fragment) {
        owner=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.titleBar.cancelBackgroundJob();
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                // Errors for 105, and for any what other than 106, toast the String payload; a 106
                // error calls fillForm(null) instead.
                if (msg.what == 105) {
                    owner.activity. showToast((String) holder.data);
                } else if (msg.what == 106) {
                    owner. fillForm(null);
                } else {
                    String error = (String) holder.data;
                    owner.activity. showToast(error);
                }

                break;
            case 998:
                // On success, what values other than 105 and 106 do nothing. Unlike the list
                // handlers, this handler never calls completeRefresh.
                if (msg.what == 105) {
                    // The unchecked cast assumes a list of Strings; RequstResultFragment reads its
                    // first two entries.
                    ArrayList<String> resultData = (ArrayList<String>) holder.data;
                    owner. showResultFragment(resultData);
                } else if (msg.what == 106) {
                    owner. fillForm((RequestInfo) holder.data);
                }
                break;
        }




    }

}
