/*
 * Records microphone audio as 16-bit mono PCM and encodes it to an MP3 file in the audio cache on
 * a background thread. start() creates the cache file, builds the AudioRecord and launches a
 * RecordTask. The task writes an ID3 tag, then loops until the shared recording flag turns false:
 * it reads PCM, reports a level and elapsed seconds to listeners, and encodes each chunk. stop()
 * clears that flag, waits briefly for the thread, releases the AudioRecord and reports the file
 * path to listeners. The recording thread and releaseRecorder touch the recorder only while
 * holding lock.
 */
package com.fenvatix.audio.player;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.fenvatix.audio.Music.model.ErrorEvent;
import com.fenvatix.audio.cache.AudioFileCache;
import com.fenvatix.audio.cache.manager.AudioFileCacheHolder;
import com.fenvatix.audio.config.AudioConfig;
import com.meltavex.mobile.android.music.ugc.codec.MP3Encoder;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 音频录入
 * 
 */
public class AudioRecorder {
	private AudioRecord audioRecord = null;
	private int bufferSize;
	private Thread recordThread = null;
	/**
	 * Cleared by stop(); the recording loop runs while it is true, and start() returns at once if
	 * it is already set.
	 */
	private AtomicBoolean recording = new AtomicBoolean();
	/**
	 * Shared by the recording thread and releaseRecorder, so a read never overlaps releasing the
	 * recorder.
	 */
	private Object lock = new Object();

	/**
	 * Body of the recording thread; one is created per start() and owns the encoder and output
	 * streams for that one file.
	 */
	public class RecordTask implements Runnable {

		private MP3Encoder encoder = null;
		private DataOutputStream output = null;
		private byte[] pcmBuffer = null;
		private byte[] pcmCopy = null;
		private byte[] mp3Buffer = null;
		private byte[] flushBuffer = null;
		private byte[] readBuffer = null;
		private int bufferSize = 0;
		private long totalBytes = 0;
		private OutputStream outputStream = null;

		public RecordTask(int bufferSize) {
			this.bufferSize = bufferSize;
			readBuffer = new byte[this.bufferSize];
		}

		private int computeVolume(byte[] abData, int startPos, int samplesPerFrame) {
			if (abData == null || abData.length == 0 || samplesPerFrame == 0) {
				return 0;
			}
			// samplesPerFrame 声道的个数
			int nSamplesFrame = startPos / (samplesPerFrame * 2);
			if (nSamplesFrame == 0)
				return 0;

			double sumSquares = 0.0;
			// 每声道所占数组的长度
			int totalByteCount = 2 * samplesPerFrame;
			for (int i = 0; i < nSamplesFrame; i++) {
				// Rebuilds a little-endian signed 16-bit sample from the first channel of frame i.
				short curSample = (short) ((abData[i * totalByteCount] & 0xFF) | ((abData[i * totalByteCount + 1] & 0xFF) << 8));
				sumSquares += curSample * curSample;
			}
			double dVal = Math.sqrt(sumSquares);
			// The square root of the summed squares is divided by the frame count; e.g. a result
			// of 1000 gives 10·log10 = 30 and a level of 3·30+15 = 105, which is then clamped to
			// 0..200.
			int rmsV = (int) (dVal / nSamplesFrame);
			double dwdB = 10 * Math.log10(rmsV);
			int ndwdB = 3 * (dwdB > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) dwdB) + 15;

			if (ndwdB > 200) {
				ndwdB = 200;
			}

			if (ndwdB < 0) {
				ndwdB = 0;
			}
			return ndwdB;
		}
		
		private void sleepQuietly(long millis) {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		}

		private boolean prepareEncoder() throws Exception {
			pcmBuffer = new byte[AudioRecorder.this.bufferSize];
			pcmCopy = new byte[AudioRecorder.this.bufferSize];
			// Output room is 1.25 bytes per input byte plus 7200; e.g. a 4096-byte buffer gives
			// 12320 bytes, and the flush buffer gets the same size.
			int mp3BufferSize = (int) (7200 + (AudioRecorder.this.bufferSize * 1.25));
			mp3Buffer = new byte[mp3BufferSize];
			flushBuffer = new byte[mp3BufferSize];
			encoder = new MP3Encoder();
			encoder.setInputSampleRate(AudioConfig.SAMPLE_RATE);
			encoder.setChannelCount(1);

			// outputPath is set by start() before this thread is launched; a null stream makes
			// run() report error 3000.
			outputStream = storage.openOutput(outputPath);
			if ( outputStream==null ) {
				return false;
			}

			output = new DataOutputStream(new BufferedOutputStream(outputStream));

			byte[] abId3Data = new byte[4096];
			int nId3Size = encoder.writeId3Tag(abId3Data);

			// writeId3Tag returns the size it needs; if that exceeds 4096 the tag is written again
			// into an array of that size, after which the loop ends.
			while (nId3Size > abId3Data.length) {
				abId3Data = new byte[nId3Size];
				encoder.writeId3Tag(abId3Data);
			}

			try {
				output.write(abId3Data, 0, nId3Size);
				return true;
			} catch (IOException e) {
				try {
					outputStream.close();
					output.close();
				} catch (Exception ex) {
				}
				return false;
			}
		}

		private boolean encodeChunk(byte[] pcmData, int bytesRead) {
			try {
				System.arraycopy(pcmData, 0, pcmBuffer, 0, bytesRead);
				System.arraycopy(pcmData, 0, pcmCopy, 0, bytesRead);
				// The same samples go in as two separate arrays; when the encoder returns no bytes
				// for a chunk, nothing is written.
				int outputSize = encoder.encodeBlock(pcmBuffer, pcmCopy, bytesRead, mp3Buffer, mp3Buffer.length);
				if (outputSize > 0) {
					output.write(mp3Buffer, 0, outputSize);
					output.flush();
				}
			} catch (Exception ex) {
				try {
					outputStream.close();
					output.close();
				} catch (Exception e) {
				}
				output = null;
				return false;
			}
			return true;
		}

		private boolean flushEncoder() {
			try {
				// Writes the encoder's remaining output, then closes both streams; run() calls it
				// once, after the loop ends.
				int outputSize = encoder.finishEncoding(flushBuffer, flushBuffer.length);
				if (outputSize > 0) {
					output.write(flushBuffer, 0, outputSize);
					output.flush();
				}
			} catch (Exception ex) {
				try {
					outputStream.close();
					output.close();
				} catch (IOException e) {
				}
				return false;
			}

			if (output != null) {
				try {
					outputStream.close();
					output.close();
				} catch (IOException e) {
				}
				output = null;
			}

			return true;
		}

		public void run() {
			if (audioRecord != null) {

				// Held here because stop() may release and null the recorder from another thread.
				synchronized (lock) {
					audioRecord.startRecording();
				}

				boolean isReady;
				try {
					isReady = prepareEncoder();
				} catch (Exception ex) {
					ex.printStackTrace();
					isReady = false;
				}

				if (isReady) {
					while (recording.get()) {

						int n = bufferSize;
						int read = 0;
						synchronized (lock) {
							// Rechecked under lock because stop() can release the recorder between
							// passes; a null recorder leaves read at 0, so the loop only sleeps
							// until the flag drops.
							if (audioRecord != null) {
								read = audioRecord.read(readBuffer, 0, n);
							}
						}

						if (read > 0) {
							int vol = computeVolume(readBuffer, read, 1);
							totalBytes += read;
							// Elapsed whole seconds at two bytes per mono sample; e.g. at 16000
							// Hz, 64000 bytes give 2.
							int duration = (int) (totalBytes) / (AudioConfig.SAMPLE_RATE * 2);// 录制时间
							notifyLevel(vol, duration);

							if (!encodeChunk(readBuffer, read)) {
								// notifyError also calls stop(); running on this thread, stop()
								// skips joining itself.
								notifyError(new ErrorEvent(3003, "文件写入错误"));
								return;
							}
						} else {
							// Nothing or an error code came back, so it waits 100 ms instead of
							// spinning.
							sleepQuietly(100);
						}
					}
					if (!flushEncoder()) {
						notifyError(new ErrorEvent(3003, "文件写入错误"));
					}
				} else {
					notifyError(new ErrorEvent(3000, "文件创建失败"));
				}

			}
		}

	}

	private static AudioRecorder sInstance = new AudioRecorder();

	public static AudioRecorder getInstance() {
		return sInstance;
	}

	private AudioRecorder() {
		storage = AudioFileCacheHolder.getInstance();
		listeners = new CopyOnWriteArrayList<RecordListener>();
		errorListeners = new ArrayList<RecordErrorListener>();
	}

	private String outputPath;
	private AudioFileCache storage;

	/** 准备就绪 开始启动 录音 **/
	public void start() {
		if (recording.get()) {
			return;
		}
		// Set before the file exists, so a second start() during setup returns early; each failure
		// below goes through notifyError, whose stop() clears it again.
		recording.set(true);

		outputPath = storage.createFile();

		if (TextUtils.isEmpty(outputPath)) {
			notifyError(new ErrorEvent(3000, "文件创建失败"));
		} else {
			// The recorder's buffer is twice the platform minimum, while each read asks for the
			// minimum.
			bufferSize = AudioRecord.getMinBufferSize(AudioConfig.SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

			if (audioRecord == null) {
				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AudioConfig.SAMPLE_RATE,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
			}
			// On a failed setup the recorder is released and nulled, so the next start() builds a
			// new one.
			if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) { //检测创建状态
				if( audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING ) {
					audioRecord.stop();
				}
				audioRecord.release();
				audioRecord = null;
				recording.set(false);
				notifyError(new ErrorEvent(2001, "系统录制错误"));
			} else {
				recordThread = new Thread(new RecordTask(bufferSize));
				recordThread.start();
			}
		}
	}
	
	public String resolvePath(String url) {
		return storage.getFilePath(url);
	}

	/** 转码完成 写入文件 结束本次录音记录 */
	public void stop() {
		if (recording.get()) {
            recording.set(false);
		}

		Thread current = recordThread;
		if( current != null ) {
			try {
				// When stop() runs on the recording thread itself (via notifyError), joining would
				// just wait out the full second.
				if (current != Thread.currentThread()) {
					current.join(1000);
				}
			} catch (InterruptedException e) {
				
			} 
			recordThread = null;
		}
		
		// Released after the join, so a thread still running past the timeout finds a null
		// recorder under lock.
		releaseRecorder();
		
		// Fires after errors too, with whatever path start() last set.
		notifyFileReady(outputPath);
	}
	
	private void releaseRecorder() {
		synchronized(lock) {
			if (audioRecord != null) {
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					audioRecord.stop();
				}
				audioRecord.release();
				audioRecord = null;
			}
		}
	}

	public int getSampleRate() {
		return AudioConfig.SAMPLE_RATE;
	}

	public interface RecordErrorListener {
		public void onError(ErrorEvent errorEvent);
	}

	public interface RecordListener {
		/** record file local path */
		public void onFileReady(String filePath);

		public void onLevel(int level, int time);
	}

	private List<RecordListener> listeners;
	private List<RecordErrorListener> errorListeners;

	public void addListener(RecordListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(RecordListener listener) {
		if (listener != null && listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	private void notifyFileReady(String filePath) {
		int length = listeners.size();
		// Bounded by the current size as well, so listeners removed during a callback cannot push
		// the index past the end.
		for (int i = 0; i < length && i <=  listeners.size() - 1; i++) {
			listeners.get(i).onFileReady(filePath);
		}
	}

	private void notifyLevel(int level, int time) {
		for (RecordListener listener : listeners) {
			listener.onLevel(level, time);
		}
	}

	/**
	 * Every error ends the recording by calling stop(), which also reports onFileReady.
	 */
	private void notifyError(ErrorEvent errorEvent) {
		int length = this.errorListeners.size();
		for (int i = 0; i < length; i++) {
			this.errorListeners.get(i).onError(errorEvent);
		}
		stop();
	}

}
