/*
 * Carries the file path onto the UI thread and passes it to RecordResultCallback.onRecordFinished.
 */
package com.fenvatix.audio.showActivity;

class RecordResultRunnable implements Runnable {
    final RecordResultCallback owner;
    final String path;

    RecordResultRunnable(RecordResultCallback owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void run() {
        owner.onRecordFinished(path);
    }
}
