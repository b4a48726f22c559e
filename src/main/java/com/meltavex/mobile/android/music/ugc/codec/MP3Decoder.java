/*
 * Wraps a native MP3 decoder, reached through a long handle created in the constructor, that turns
 * MP3 bytes into interleaved 16-bit PCM. decodeHeader must run first on data that holds a frame
 * header. It builds the MP3MetaData whose channel count decode later reads, and it queues any
 * samples decoded along with the header. decode queues new samples and then drains the whole queue
 * into one array, while drain empties the queue by itself. pendingCount holds the total number of
 * shorts queued, so draining can size its array before copying.
 */
package com.meltavex.mobile.android.music.ugc.codec;

import java.util.LinkedList;
import java.util.Queue;

public class MP3Decoder {
    /**
     * Opaque handle from hipDecodeInit that is passed to every native call.
     */
    private long nativeHandle = 0;
    private MP3MetaData metaData = null;
    /**
     * Interleaved PCM chunks waiting to be drained, kept in decode order.
     */
    private Queue<short[]> pendingSamples = new LinkedList<short[]>();
    /**
     * Per-channel output buffers that are reused across calls and grown only when a call needs
     * more room than they hold.
     */
    private short[] leftBuffer = null;
    private short[] rightBuffer = null;
    /**
     * Sum of the lengths of all queued chunks; it must stay in step with pendingSamples or
     * drainQueue sizes its result wrongly.
     */
    private int pendingCount = 0;

    
    /**
     * Drops the queued PCM and both channel buffers, then hands the native handle to
     * hipDecodeExit; metaData is kept.
     */
    public void reset() {
        pendingCount = 0;
        pendingSamples.clear();
        leftBuffer = null;
        rightBuffer = null;
        hipDecodeExit(nativeHandle);
    }

    /**
     * @return 左、右声道交织后的short数组，如果没有交织数据，则返回null
     */
    private short[] interleave(int channelCount, short[] data1, short[] data2, int size) {
        // Mono copies only the first size samples of data1. Stereo alternates left and right, so
        // size 3 gives L0 R0 L1 R1 L2 R2 in six shorts. Any other channel count, or a buffer
        // shorter than size, yields null.
        short[] result = null;

        if (channelCount == 1) {
            if (data1 != null && data1.length >= size) {
                result = new short[size];
                System.arraycopy(data1, 0, result, 0, size);
            }
        }
        else if (channelCount == 2) {
            if (data1 != null && data2 != null && size > 0 && data1.length >= size
                    && data2.length >= size) {
                result = new short[size * 2];
                // i steps by two over the output while i / 2 indexes the source, so output
                // positions 4 and 5 take input sample 2.
                for (int i = 0; i < (size * 2); i += 2) {
                	result[i] = data1[i / 2];
                	result[i + 1] = data2[i / 2];
                }
                
            }
        }

        return result;
    }

    /**
     *  
     * @see 解码MP3帧头 
     * @param mp3Data mp3音频数据 
     * @param len 数据长度
     * @return mp3音频的基本信息(采样频率，帧大小，声道数) 
     * @throws IllegalStateException 解码mp3帧头时状态异常了
     * @throws IllegalArgumentException 数据错误
     */
    public MP3MetaData decodeHeader(final byte[] mp3Data,
            int len) throws IllegalArgumentException, IllegalStateException {
        // A len beyond the array is rejected before the null and empty checks, so a null array
        // returns null for any len instead of throwing.
        if (mp3Data != null && mp3Data.length < len) {
            throw new IllegalArgumentException();
        }
        if (mp3Data == null || mp3Data.length == 0 || len == 0)
            return null;
        // Each channel buffer holds 20 shorts per input byte, so len 1000 needs 20000 shorts per
        // channel.
        if (leftBuffer == null || leftBuffer.length < len * 20) {
            // 数据的大小是mp3Data的大小的20倍 
            leftBuffer = new short[len * 20];
        }
        if (rightBuffer == null || rightBuffer.length < len * 20) {
            rightBuffer = new short[len * 20];
        }
        // 用于解码mp3帧头的数据共有7个值 
        int[] headBuffer = new int[7];
        // 解码mp3帧头 
        int samples = decodeHeaderNative(mp3Data, len, leftBuffer, rightBuffer, headBuffer);
        // 解码mp3帧头时出错 
        if (samples < 0) {
            throw new IllegalStateException("decodeHeader MP3 Decoder Error!");
        }
        // A value of 1 in headBuffer[0] marks a parsed header. Index 2 feeds the sample rate,
        // index 6 the frame size and index 1 the channel count. Otherwise the previous metaData,
        // possibly null, is returned unchanged.
        if (headBuffer[0] == 1) {
            metaData = new MP3MetaData(headBuffer[2], headBuffer[6], headBuffer[1]);
            // 加入队列等待出队
            if (samples > 0) {
                short[] pcmData = interleave(metaData.getChannelCount(), leftBuffer, rightBuffer,
                        samples);
                if (pcmData != null && pcmData.length > 0) {
                    pendingSamples.offer(pcmData);
                    this.pendingCount += pcmData.length;
                }
            }
        }
        return metaData;
    }

    /** 
     * @see 解码MP3音频 
     * @param mp3Data mp3音频数据 
     * @param len 数据长度 
     * @return PCM音频数据 
     * @throws IllegalArgumentException mp3数据错误
     * @throws IllegalStateException 状态异常
     */
    public short[] decode(final byte[] mp3Data, int len)
            throws IllegalArgumentException, IllegalStateException {
        if (mp3Data != null && mp3Data.length < len) {
            throw new IllegalArgumentException();
        }
        if (mp3Data == null || mp3Data.length == 0 || len == 0)
            return null;
        
        // 数据的大小是mp3Data的大小的20倍 
        int bufferLength = len * 20;
        // 判断leftBuffer和rightBuffer的长度是否已经满足解码时的需要 
        if (leftBuffer == null) {
            leftBuffer = new short[bufferLength];
        }
        else if (leftBuffer.length < bufferLength) {
            leftBuffer = null;
            leftBuffer = new short[bufferLength];
        }
        if (rightBuffer == null) {
            rightBuffer = new short[bufferLength];
        }
        else if (rightBuffer.length < bufferLength) {
            rightBuffer = null;
            rightBuffer = new short[bufferLength];
        }
        // 解码mp3 
        int samples = decodeNative(mp3Data, len, leftBuffer, rightBuffer);
        // MP3解码时出错了 
        if (samples < 0) {
            throw new IllegalStateException("decode MP3 Decoder Error!");
        }
        // When samples is 0 nothing is queued, yet the drain below still returns any chunks left
        // over from decodeHeader.
        if (samples > 0) {
	        // Needs metaData from an earlier decodeHeader, because its channel count decides
	        // between the mono copy and the stereo interleave.
	        short[] pcmData = interleave(metaData.getChannelCount(), leftBuffer, rightBuffer,
	                samples);
	        // 加入队列等待出队
            if (pcmData != null && pcmData.length > 0) {
				pendingSamples.offer(pcmData);
				this.pendingCount += pcmData.length;
			}
        }
        // 从队列中返出所有的PCM数据
        return drainQueue();
    }

    /**
     * 出队所有的PCM数据
     */
    public short[] drain() {
        // Returns null when nothing is queued.
        return drainQueue();
    }

    private short[] drainQueue() {
        short[] result = null;
        // Reading pendingCount first fixes the result size. For example, chunks of 4 and 6 shorts
        // give one array of 10, filled at offsets 0 and 4.
        int allBuffLen = pendingCount;

        if (allBuffLen > 0) {
            result = new short[allBuffLen];
            int startOffset = 0;
            int buffLen = 0;

            while (pendingSamples.size() > 0) {
                short[] srBuff = pendingSamples.poll();
                if (srBuff != null && srBuff.length > 0) {
                    buffLen = srBuff.length;
                    int i = 0;
                    int j = 0;
                    // The i < allBuffLen bound stops copying at the end of the array even if a
                    // chunk is longer than its share.
                    for (i = startOffset; i < allBuffLen && j < buffLen; i++, j++) {
                        result[i] = srBuff[j];
                    }
                    startOffset += buffLen;
                }
            }
            // Zeroed only when something was drained; the loop above has already emptied the
            // queue.
            pendingCount = 0;
        }

        return result;
    }

    /**
     * Fills both channel buffers and the seven-slot header array. decodeHeader treats the returned
     * count as samples per channel and any negative value as an error.
     */
    private int decodeHeaderNative(final byte[] mp3Buf, int mp3len, short[] leftBuf, short[] rightBuf, int[] headBuf) {
		return hipDecode1Header(nativeHandle, mp3Buf, mp3len, leftBuf,
				rightBuf, headBuf);
	}

    private int decodeNative(byte[] mp3Buf, int mp3len, short[] leftBuf, short[] rightBuf) {
    	return hipDecode(nativeHandle, mp3Buf, mp3len, leftBuf,
				rightBuf);
	}

    private native long hipDecodeInit();

	private native int hipDecode1Header(long hipHandle, byte[] mp3buf, int len, short[] leftBuf, short[] rightBuf, int[] header);

	private native int hipDecode(long hipHandle, byte[] mp3buf, int len, short[] leftBuf, short[] rightBuf);

	private native int hipDecodeExit(long hipHandle);

	static {
        // Loads the native library behind the hip* methods once, when the class is first
        // initialized.
        System.loadLibrary("Lame");
    }
    
    public MP3Decoder() {
        super();
        nativeHandle = hipDecodeInit();
    }
}
