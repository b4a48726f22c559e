package com.fenvatix.audio.Music.playback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.audio.cache.AudioFileCache;
import com.fenvatix.net.http.ApiHost;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;

/**
 * Downloads or reads MP3 data and sends chunks to a sink.
 */
public class Mp3Provider extends PlaybackService.WorkerTask {

    /**
     * Callback notified when a provider starts and reports progress.
     */
    public interface ProviderCallback {

        /**
         * Provider starts reporting playback progress percentages.
         */
        public void onStart();

        /**
         * Provider progress percentage.
         */
        public void onProgress(float progress);

    }

    /**
     * Kept as floats so ratio divides without integer truncation.
     */
    protected float bytesDone;
    protected float contentLength;
    protected ProviderCallback callback;
    protected DataSink<Mp3Data> sink;
    public final String className = "com.meltavex.mobile.android.music.ugc.audio.mp3.MP3DataProvideTask";
    
    private String url;
    private AudioFileCache cache;

    /**
     * Creates a provider with the audio file cache.
     */
    public Mp3Provider(AudioFileCache cache) {
        this.cache = cache;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Resets download state and clears the sink.
     */
    private void reset2() {
        url = null;
        bytesDone = 0;
        sink = null;
        contentLength = 0;
    }

    /**
     * Sets the next audio data sink.
     */
    public void setSink(DataSink<Mp3Data> sink) {
        this.sink = sink;
    }

    /**
     * Calculates download progress as a ratio between length and done.
     */
    protected float ratio(float length, float done) {
        // A zero length means the size is unknown, so progress stays 0 instead of becoming
        // infinity or NaN. For example, 4096 of 16384 bytes gives 0.25.
        if (length != 0) {
            return (float) done / (float) length;
        } else {
            return 0;
        }
    }

    /**
     * Adds read bytes to the total downloaded progress.
     */
    protected void addProgress(int number) {
        // Zero and negative read counts are ignored.
        if (number >= 1)
            bytesDone += number;
    }

    /**
     * Emit a chunk of data and length.
     */
    protected void emitChunk(byte[] data, int length) {
        // length can be shorter than the array for the last chunk of a read. The array itself is
        // handed to the sink.
        Mp3Data data2 = new Mp3Data();
        data2.data = data;
        data2.length = length;
        emit(data2);
    }

    /**
     * Closes a stream without propagating close failures.
     */
    protected void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    /**
     * Emit a control packet that signals end of stream.
     */
    protected void emitEnd() {
        Mp3Data data2 = new Mp3Data();
        data2.length = -1;
        emit(data2);
    }

    /**
     * Emit an error of type.
     */
    protected void emitError(int errorCode) {
        Mp3Data data2 = new Mp3Data();
        data2.length = -1000;
        data2.errorCode = errorCode;
        emit(data2);
    }

    /**
     * Emits a prepared MP3 data chunk.
     */
    protected void emit(Mp3Data data) {
        if (data != null) {
            // sink is not checked for null, so setSink must be called before execute.
            sink.accept(data);
        }
    }

    /**
     * Notifies that download or cache reading has started.
     */
    protected void notifyStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * Notifies download or cache reading progress.
     */
    protected void notifyProgress(float progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    /**
     * Set a callback object.
     */
    public void setCallback(ProviderCallback callback) {
        this.callback = callback;
    }

    /**
     * Checks the cache first and falls back to downloading.
     */
    @Override
    public void execute() {
        // reset2 clears url and sink after the cache and download paths, so each run needs setUrl
        // and setSink again.
        if (cache.fileExists(url)) {
            readFromCache();
            reset2();
        } else {
            if (!isHttpUrl(url)) {
                // Error code 2 covers local problems such as a non-http URL or an unreadable cache
                // file. Network failures use 1.
                emitError(2);
            } else {
                download();
                reset2();
            }
        }
    }

    /**
     * Returns whether the value starts with "http".
     */
    private boolean isHttpUrl(String url) {
        // Null and empty URLs are rejected. Any URL beginning with "http", including https,
        // passes.
        return TextUtils.isEmpty(url) ? false : url.startsWith("http");
    }

    /**
     * Downloads MP3 data from the URL and writes it into cache.
     */
    private void download() {
        // Data is written to a new cache file that is renamed under the URL only after the whole
        // stream has been read. Failure paths remove the file instead.
        String filename = cache.createFile();
        OutputStream outputStream = cache.openOutput(filename);
        if (outputStream == null) {
            emitError(2);
            return;
        }
        outputStream = new BufferedOutputStream(outputStream);
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            URL url2 = new URL(ApiHost.apply(url));
            connection = openConnection(url2);
            if (connection == null) {
                emitError(1);
                cache.removeFile(filename);
                return;
            }

            // Request the whole resource starting at the first byte
            connection.setRequestProperty("RANGE", "bytes=0-");

            inputStream = connection.getInputStream();
            // A missing or unparsable Content-Length gives 0, which keeps reported progress at 0.
            contentLength = getContentLength(connection);

            byte[] buffer = new byte[1024 * 4];
            boolean started = false;
            while (true) {
                // Network availability is checked before every 4 KB read. If it is lost, error 1
                // is emitted and the partial file is deleted.
                if (checkNetwork(filename))
                    return;

                int number = inputStream.read(buffer);

                if (number == -1) {
                    // Flushed before the rename so the cached file is complete.
                    outputStream.flush();

                    emitEnd();
                    cache.renameFile(filename, url);
                    break;
                } else if (!started) {
                    notifyStart();
                    started = true;
                }

                // An interrupt during the short sleep ends the stream normally with emitEnd but
                // discards the partial file.
                if (pauseBriefly()) {
                    emitEnd();
                    cache.removeFile(filename);
                    break;
                }

                addProgress(number);
                outputStream.write(buffer, 0, number);
                emitChunk(buffer, number);
                notifyProgress(ratio(contentLength, bytesDone));
                // A fresh array per chunk, since the previous one now belongs to the sink.
                buffer = new byte[1024 * 4];
            }
        } catch (IOException e) {
            // Both catch branches behave the same: error 1 and the partial file removed.
            emitError(1);
            cache.removeFile(filename);
            e.printStackTrace();
        } catch (Exception e) {
            emitError(1);
            cache.removeFile(filename);
            e.printStackTrace();
        } finally {
            // Input, connection and output are closed on every path, including the early returns.
            closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
            closeQuietly(outputStream);
        }
    }

    /**
     * Opens an HttpURLConnection, using the device proxy when needed.
     */
    private HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection connection = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        String proxyHost = Proxy.getDefaultHost();

        // A proxy is used only when the system reports a default proxy host and the active network
        // is not Wi-Fi.
        if (proxyHost != null && activeNetworkInfo != null && activeNetworkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
            int proxyPort = Proxy.getDefaultPort();

            if (proxyHost != null) {
                SocketAddress address = new InetSocketAddress(proxyHost, Integer.valueOf(proxyPort).intValue());
                java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, address);
                connection = (HttpURLConnection) url.openConnection(proxy);
            }
        } else {
            connection = (HttpURLConnection) url.openConnection();
        }

        return connection;
    }

    /**
     * Returns true and reports an error when no network is available.
     */
    private boolean checkNetwork(String filename) {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no connection at all.
        if((activeNetworkInfo == null) || (!activeNetworkInfo.isAvailable())) {
            emitError(1);
            cache.removeFile(filename);
            return true;
        }
        
        return false;
    }

    /**
     * Sleeps briefly and returns whether the thread was interrupted.
     */
    private boolean pauseBriefly() {
        boolean aborted = false;

        try {
            // The sleep is where a thread interrupt is noticed. sleep throws and clears the
            // interrupt flag.
            Thread.sleep(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
            aborted = true;
        }

        return aborted;
    }

    /**
     * Reads a cached file and emits its bytes to the sink.
     */
    private void readFromCache() {
        InputStream inputStream = cache.openInput(url);
        if (inputStream == null) {
            // The cached file cannot be opened: drop it and download again
            cache.removeFile(url);
            download();
            reset2();
            return;
        }

        byte[] buffer = new byte[1024 * 4];
        // The length comes from the file size, so progress reaches 1.0 on the last chunk.
        contentLength = cache.getFileSize(url);

        // An empty cached file is reported as error 2 and deleted.
        if (contentLength < 1) {
            closeQuietly(inputStream);
            emitError(2);
            cache.removeFile(url);
        } else {
            try {
                notifyStart();
                while (true) {
                    int size = inputStream.read(buffer);
                    if (size == -1) {
                        break;
                    }
                    
                    // check interrupt
                    if(pauseBriefly()) 
                    	break;

                    addProgress(size);
                    emitChunk(buffer, size);
                    notifyProgress(ratio(contentLength, bytesDone));
                    // Prepare new buffer to give the buffer as a parameter to the consumer
                    buffer = new byte[1024 * 4];
                }

                // Reached both at end of file and after an interrupt, so both end as a normal
                // stream.
                emitEnd();

            } catch (IOException e) {
                emitError(2);
            } catch (Exception e) {
                emitError(2);
            } finally {
                closeQuietly(inputStream);
            }
        }
    }

    /**
     * Returns the HTTP Content-Length value when present.
     */
    private long getContentLength(HttpURLConnection connection) {
        if (connection != null) {
            String contentLengthString = connection.getHeaderField("Content-Length");

            try {
                // parseLong throws NumberFormatException on a null header, and the catch turns
                // that into 0.
                return Long.parseLong(contentLengthString);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    @Override
    public void detach() {
        // Only clears the callback. A thread blocked in read is not woken here.
        setCallback(null);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

}
