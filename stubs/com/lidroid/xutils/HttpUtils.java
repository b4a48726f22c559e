// Stand-in for xUtils' HttpUtils: a small working replacement. Requests go
// over HttpURLConnection on background threads, every URL passing through the app's host setting
// (com.fenvatix.net.http.ApiHost.apply); POST sends the fields form-encoded, GET in the query. The
// answer reaches the callback on the main thread: the body text on a 2xx status, else an error.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.fenvatix.net.http.ApiHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Sends the request. */
    public <T> HttpHandler<T> send(final HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String form = params == null ? "" : params.toFormText();
                    byte[] body;
                    if (method == HttpMethod.GET) {
                        body = fetch(form.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + form, null);
                    } else {
                        body = fetch(url, form.getBytes("UTF-8"));
                    }
                    @SuppressWarnings("unchecked")
                    final T text = (T) new String(body, "UTF-8");
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<T>(text));
                        }
                    });
                } catch (final IOException error) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(error.getMessage(), error), error.getMessage());
                        }
                    });
                }
            }
        });
        // This handle has no methods and cannot stop the request; xUtils' HttpHandler can cancel
        // it.
        return new HttpHandler<T>();
    }

    /** The body of a 2xx answer; a POST when form is not null. */
    static byte[] fetch(String url, byte[] form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiHost.apply(url)).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // A non-2xx status reaches the callback only inside this message text, such as
                // "HTTP 404 Not Found"; xUtils' HttpException also carries the status as its
                // exception code.
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
