/*
 * Handles AudioRecorder events for the fragment. Level updates drive the volume meter. The
 * file-ready callback moves to the UI thread; if the stop was accepted as valid, it stores the
 * path and then finishes or shows the preview.
 */
package com.fenvatix.audio.showActivity;

import android.os.Looper;

import com.fenvatix.audio.player.AudioRecorder;

class RecordResultCallback implements AudioRecorder.RecordListener {
    final AudioRecordFragment fragment;


    RecordResultCallback(AudioRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 根据 level 换算成 0~100 的音量, 更新录音界面
     */
    @Override
    public void onLevel(int level, int time) {
        int alter = 100;
        int level100;
        // Scales the level to 0..100. Above 102 gives 100; 81..102 gives three quarters, e.g. 100
        // -> 75; 80 and below gives two thirds, e.g. 60 -> 40.
        if (level > 102)
            level100 = 100;
        else if (level > 80)
            level100 = level * 3 >> 2;
        else
            level100 = level * 2 / 3;
        if (level100 > 100)
            level100 = 100;
        alter = level100;
        fragment.recordView.setVolum(alter);

    }

    /**
     * 录音结束,切换到试听或直接完成
     *
     * @param filePath
     */
    final void onRecordFinished(String filePath) {
        if (fragment.isDestroy()) {
            return;
        }
        // The listener is removed first, so later recorder events no longer reach this fragment.
        AudioRecorder.getInstance().removeListener(fragment.recordListener);
        if (!fragment.soundData.finished) {//如没有点击完成
            fragment.recordView.stopRecordSound(false);
        }
        if (fragment.soundData.recorded) {
            // 存下路径
            fragment.soundData.setLocalPath(filePath);
            if (fragment.noPlayPreview ) {
                fragment.finishWithResult();
            } else {
                fragment.showPreview();
            }
            return;
        }
    }

    @Override
    public void onFileReady(final String filePath) {
        // 录音完成回调
        // 不在主线程时切到 UI 线程处理

        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            fragment.activity.runOnUiThread(new RecordResultRunnable(this, filePath));
        } else {
            onRecordFinished(filePath);
        }
    }

}
