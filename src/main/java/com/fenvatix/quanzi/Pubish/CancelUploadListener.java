/*
 * When the upload's progress dialog is cancelled, stops the fragment's background job and upload,
 * reaching the fragment through the BackgroundJobInfo.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

class CancelUploadListener implements DialogInterface.OnCancelListener{
    final BackgroundJobInfo jobInfo;
    CancelUploadListener(BackgroundJobInfo j){
        jobInfo = j;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        jobInfo.fragment.cancelTasks();
    }
}
