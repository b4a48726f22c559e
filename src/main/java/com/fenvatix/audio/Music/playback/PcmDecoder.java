package com.fenvatix.audio.Music.playback;

import android.media.AudioFormat;
import android.util.Log;

import com.meltavex.mobile.android.music.ugc.codec.MP3Decoder;
import com.meltavex.mobile.android.music.ugc.codec.MP3MetaData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Decodes MP3 chunks into PCM data and forwards them to a sink.
 */
public class PcmDecoder extends PlaybackService.WorkerTask implements DataSink<Mp3Data> {

    private BlockingQueue<Mp3Data> inputQueue;
    private DataSink<PcmData> sink;
    private MP3Decoder decoder;
    /**
     * Used only for the progress log line.
     */
    private float totalLength;
    private float decodedLength;
    public final String className = "com.meltavex.mobile.android.music.ugc.audio.mp3.MP3DecoderPcmTask";
    

    /**
     * Creates a decoder with an empty Mp3Data queue.
     */
    public PcmDecoder() {
        // The queue holds at most 1300 packets, so accept blocks the provider once decoding falls
        // behind.
        inputQueue = new LinkedBlockingQueue<Mp3Data>(1300);
        decoder = new MP3Decoder();
    }

    /**
     * Resets queue, input sink, and decoder state.
     */
    private void reset3() {
        totalLength = 0;
        decodedLength = 0;
        inputQueue.clear();
        sink = null;

        if (decoder != null) {
            decoder.reset();
        }
    }

    /**
     * Sets the next PCM data sink.
     */
    public void setSink(DataSink<PcmData> sink) {
        this.sink = sink;
    }

    /**
     * Emit decoded PCM data.
     */
    private void emit(PcmData data) {
        if (sink != null) {
            sink.accept(data);
        }
    }

    /**
     * Emit an end of stream control packet.
     */
    private void emitEnd() {
        PcmData data = new PcmData();
        data.length = -1;
        emit(data);
    }

    /**
     * Emit an error control packet.
     */
    private void emitError(int errorCode) {
        PcmData data = new PcmData();
        data.length = -1000;
        data.errorCode = errorCode;
        emit(data);
    }

    /**
     * Creates a PCM header when the channel count is supported.
     */
    private PcmHead makeHead(MP3MetaData metaData) {
        PcmHead head = null;

        int channelCount = metaData.getChannelCount();
        if (!isSupportedFormat(channelCount)) {
            return head;
        }

        head = new PcmHead();
        // audioFormat keeps the 16-bit PCM default of PcmHead.
        head.sampleRate = metaData.getSampleRate();

        // Only support for mono and stereo right now
        switch (channelCount) {
        case 1:
            head.channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            break;
        case 2:
            head.channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            break;
        }

        return head;
    }

    /**
     * Returns whether the given channel count is supported.
     */
    private boolean isSupportedFormat(int channels) {
        switch (channels) {
        case 1:
        case 2:
            return true;
        default:
            return false;

        }
    }

    /**
     * Emit a PCM data packet.
     */
    private void emitSamples(short[] samples, int numSamples) {
        PcmData data = new PcmData();
        data.samples = samples;
        // length is the sample count, not bytes. The player adds it to its queued total.
        data.length = numSamples;
        emit(data);
    }

    /**
     * Updates and logs decoding progress for the consumed MP3 byte.
     */
    private void trackProgress(Mp3Data data) {
        if (data != null) {
            int bytes = data.length;
            // Control packets have negative lengths and do not count as progress.
            if (bytes >= 1) {
                decodedLength += bytes;
                Log.v("decode", "decode buffer % = " + progressText(totalLength, decodedLength));
            }
        }
    }

    /**
     * Returns display text for end to end decoding progress.
     */
    private String progressText(float total, float decoded) {
        if (total == 0) {
            return "error";
        } else {
            // For example, 8192 decoded of 32768 received gives "25.0%".
            return (float) decoded / (float) total * 100f + "%";
        }
    }

    /**
     * Reads Mp3Data, decodes it, and forwards PCM data.
     */
    @Override
    public void execute() {

        boolean initSuccess = false;
        while (true) {
            try {
                // Sleeping before each take lets an interrupt end the loop even while input keeps
                // arriving.
                if (pauseBriefly())
                    break;

                Mp3Data data = inputQueue.take();
                
                trackProgress(data);

                // Until a header parses, packets are used only to find an MP3 header. No audio is
                // decoded from them.
                if (!initSuccess) {
                    if (!handleControl(data)) { // process no-control packet
                        // Parse MP3 header
                        MP3MetaData mp3metaData = decoder.decodeHeader(data.data, data.length);

                        if (mp3metaData == null) /* Run out of data */
                            continue;

                        PcmHead header = makeHead(mp3metaData);

                        if (header != null) {
                            /*
                             * Successfully parsed an MP3 header
                             */
                            emit(header);
                            initSuccess = true;
                        } else {
                            // Unsupported channel count: report the error and stop
                            emitError(data.errorCode);
                            break;
                        }
                    } else { // other control flow
                        // A control packet before any header: handleControl has already forwarded
                        // the error, or drained and sent the end.
                        break;
                    }
                } else if (!handleControl(data) && !pauseBriefly()) {/* no control packet */
                    // decode whatever we got
                    short[] samples = decoder.decode(data.data, data.length);
                    // A null result emits nothing for this packet.
                    if (samples == null) {
                        continue;
                    }
                    if (pauseBriefly())
                        break;

                    emitSamples(samples, samples.length);
                } else { // other control flow
                    break;
                }
            } catch (InterruptedException ie) {
                break;
            }
        }

        // Every exit sends an end packet, so an input end produces two. The player stops at the
        // first control packet.
        emitEnd();
        // The sink is cleared here, so nothing is emitted after this point.
        reset3();
    }

    /**
     * Sleeps briefly and returns whether the thread was interrupted.
     */
    private boolean pauseBriefly() {
        boolean aborted = false;

        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
            aborted = true;
        }

        return aborted;
    }

    /**
     * Handle control codes. Returns true if this was a control packet of the
     * stream. Otherwise returns false.
     */
    private boolean handleControl(Mp3Data data) {
        boolean isControl = true;
        if (data != null) {
            switch (data.length) {
            case -1000:
                emitError(data.errorCode);
                break;
            case -1:
                // Samples still held by the decoder are sent before the end packet is passed on.
                flushDecoder();
                break;
            default:
                isControl = false;
            }
        }
        return isControl;
    }

    /**
     * Drains decoder output and emits the end marker.
     */
    private void flushDecoder() {
        drainDecoder();
        emitEnd();
    }

    /**
     * Drains buffered PCM samples from the decoder.
     */
    private void drainDecoder() {
        short[] samples = decoder.drain();

        if (samples != null) {
            emitSamples(samples, samples.length);
        }
    }

    @Override
    public void accept(Mp3Data data) {
        if (inputQueue != null && data != null) {
            try {
                // An interrupted put drops the packet, and it is not counted.
                inputQueue.put(data);
                totalLength += (float) data.length;
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void detach() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

}
