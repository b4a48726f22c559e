package com.meltavex.mobile.android.music.ugc.codec;

/**
 * Wraps a native encoder handle created in the constructor. Every call passes that handle through
 * and returns the native result.
 */
public class MP3Encoder {
	private long nativeHandler = 0;
	
	public MP3Encoder() {
	    super();
	    nativeHandler = createLameGlobalFlags();
	}

	/**
	 * 写ID3 TAG值
	 * @param tag tag的值
	 */
	public int writeId3Tag(byte[] tag) {
		return getId3V2Tag(nativeHandler, tag, tag.length);
	}
	
    /**
     * 设置声道数
     * @param channel 2:双声道 1:单声道
     */
	public int setChannelCount(int channel)
	{
	   return setNumChannels(nativeHandler, channel);
	}
    
	/** 
	 * 设置输入pcm数据的采样率
	 * @param samplerate 采样率
	 */
	public int setInputSampleRate(int samplerate)
	{
	   return setInSampleRate(nativeHandler, samplerate);
	}

   /**
    * lame编码
    * @param buffer_l  左声道
    * @param buffer_r  右声道
    * @param samples 采样点数
    * @param mp3buf  编码后的数据存储
    * @param mp3buf_size 最大的编码数据大小
    */
	public int encodeBlock(byte[] buffer_l, byte[] buffer_r, int samples, byte[] mp3buf,
			int mp3buf_size) {
		return encode(nativeHandler, buffer_l, buffer_r, samples, mp3buf, mp3buf_size);
	}
   
    /**
     * 结束编码，输出剩余的编码数据
     * @param mp3buf  编码得到的数据存储
     * @param size  mp3buf 的最大大小
     */
	public int finishEncoding(byte[] mp3buf, int size) {
		return flush(nativeHandler, mp3buf, size);
	}

	private native long createLameGlobalFlags();
	private native int encode(long handler, byte[] buffer_l, byte[] buffer_r, int samples,
			byte[] mp3buf, int mp3buf_size);
	private native int flush(long handler, byte[] mp3buf, int size);
	private native int getId3V2Tag(long handler, byte[] buf, int size) ;
	private native int setNumChannels(long handler, int numChannels);
	private native int setInSampleRate(long handler, int inSampleRate);

	static {
        System.loadLibrary("Lame");
    }
}
