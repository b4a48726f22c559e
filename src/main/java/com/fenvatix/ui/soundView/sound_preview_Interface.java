/*
 * The preview view implements this contract: callers supply the audio length, can stop playback,
 * and register listeners for play and completion events and for re-record or confirm choices.
 */
package com.fenvatix.ui.soundView;

public interface sound_preview_Interface {
    /**
     * 得到音频的总时长
     */
    void setAudioTime(int time);

    /**
     * 停止播放
     */
    void stop_soundplaying();

    //声音图片预览界面 以及点击播放后外部所需要做的一些操作所需要监听的接口
    interface AudioListener {
        void on_Play();

        void on_playComplete();
    }

    interface Recond_Confirm_Listener {
        void recond();//选择内容重录

        void confirm();//选择内容确认
    }

    void set_AudioListener(sound_preview_Interface.AudioListener audioListener);

    void set_Cancel_Send_Listener(sound_preview_Interface.Recond_Confirm_Listener listener);
}
