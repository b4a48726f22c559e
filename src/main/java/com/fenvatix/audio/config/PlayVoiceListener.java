/*
 * Callbacks for a tap to play a voice, and for the start of a download that carries its voice
 * time.
 */
package com.fenvatix.audio.config;

public interface PlayVoiceListener {
	//点击播放录音
	public void onClickPlayVoice();
	//开始下载录音
	public void onStartDownloadVoice(int voicetime);
}
