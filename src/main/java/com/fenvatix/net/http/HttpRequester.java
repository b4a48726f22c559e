/*
 * Sends one HTTP GET or POST at a time through Apache HttpClient, building a new client for each
 * call. Timeouts depend on the request kind, and the system default proxy is used when the active
 * network is not Wi-Fi. Each call stores its request and connection manager so that release can
 * abort the request and shut the manager down. The aborted flag is checked before and after
 * execute. Any exception or OutOfMemoryError ends the call with null.
 */
package com.fenvatix.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class HttpRequester {

    /**
     * This flag is only ever set, never cleared, so once abort runs every later call on this
     * object returns null.
     */
    private boolean aborted;
    /**
     * The first release sets this flag, and after that release does nothing, even for a newer
     * request.
     */
    private boolean finished;
    private Context context;
    private HttpRequestBase currentRequest;
    private ClientConnectionManager connectionManager;

    static HttpRequester create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("FileTools  Ini()  context==null  ");
        }
        return new HttpRequester(context);
    }

    private HttpRequester(Context context) {
        this.context = context;
    }

    /**
     * Only raises the flag: a request already inside execute keeps running, and its response is
     * thrown away when execute returns.
     */
    void abort() {
        aborted = true;
    }

    HttpResponse get(String url) {
        HttpResponse response = null;
        HttpClient client = createClient(false, false);
        connectionManager = client.getConnectionManager();
        HttpGet request = new HttpGet(url);
        // The request is stored before the abort check so release can abort it, and each call
        // overwrites the previous request and manager.
        currentRequest = request;
        request.setHeader("Connection", "close");
        if (aborted) {
            release();
            return null;
        }
        try {
            response = client.execute(request);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
        // Covers an abort that arrived while execute ran: release shuts the connection down and
        // the caller gets null instead of the response.
        if (aborted) {
            release();
            response = null;
        }
        return response;
    }

    /**
     * Follows the same steps as post but uses the large-file client settings, with 90-second
     * timeouts instead of 30.
     */
    HttpResponse postLong(String url, byte[] params) {

        HttpResponse response = null;

        HttpClient client = createClient(true, true);
        connectionManager = client.getConnectionManager();
        HttpPost request = new HttpPost(url);
        currentRequest = request;
        ByteArrayEntity en = new ByteArrayEntity(params);
        request.setEntity(en);
        request.setHeader("Connection", "close");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (aborted) {
            release();
            return null;
        }
        try {
            response = client.execute(request);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
        if (aborted) {
            release();
            response = null;
        }
        return response;
    }

    HttpResponse post(String url, byte[] params) {

        HttpResponse response = null;
        HttpClient client = createClient(true, false);
        connectionManager = client.getConnectionManager();
        HttpPost request = new HttpPost(url);
        currentRequest = request;
        ByteArrayEntity en = new ByteArrayEntity(params);
        request.setEntity(en);
        request.setHeader("Connection", "close");
        request.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        if (aborted) {
            release();
            return null;
        }
        try {
            response = client.execute(request);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
        if (aborted) {
            release();
            response = null;
        }
        return response;

    }

    /**
     * Sends the FormParams object itself as the body and puts its boundary into Content-Type.
     * Unlike the other calls it asks for keep-alive, and any Expect header is removed from the
     * request.
     */
    HttpResponse postMultipart(String url, FormParams params) {

        HttpResponse response = null;

        HttpClient client = createClient(true, false);
        connectionManager = client.getConnectionManager();
        HttpPost request = new HttpPost(url);
        currentRequest = request;

        request.addHeader("Connection", "keep-alive");
        request.addHeader("Accept", "*/*");
        request.setHeader("Content-Type", "multipart/form-data; charset=UTF-8;boundary=" + params.getBoundary());
        request.setEntity(params);
        request.removeHeaders("Expect");
        if (aborted) {
            release();
            return null;
        }
        try {
            response = client.execute(request);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
        if (aborted) {
            release();
            response = null;
        }
        return response;
    }

    /**
     * Aborts the stored request, then shuts down its connection manager. Exceptions from either
     * step are ignored, and finished is still set.
     */
    void release() {
        if (!finished) {
            try {
                if (currentRequest != null) {
                    currentRequest.abort();
                }
                if (connectionManager != null) {
                    connectionManager.shutdown();
                }
            } catch (Exception e) {
            }
            finished = true;
        }
    }

    private HttpClient createClient(boolean isPost, boolean isLargefile) {
        HttpParams params = new BasicHttpParams();
        // Timeouts are in milliseconds: 0x15f90 is 90000 (90 s) and 0x7530 is 30000 (30 s). The
        // socket buffer is 0x8000, or 32768 bytes, for posts and 8192 bytes for GET.
        if (isLargefile) {
            HttpConnectionParams.setSoTimeout(params, 0x15f90);
            HttpConnectionParams.setConnectionTimeout(params, 0x15f90);
            HttpConnectionParams.setSocketBufferSize(params, 0x8000);
        } else if (isPost) {
            HttpConnectionParams.setSoTimeout(params, 0x7530);
            HttpConnectionParams.setConnectionTimeout(params, 0x7530);
            HttpConnectionParams.setSocketBufferSize(params, 0x8000);
        } else {
            HttpConnectionParams.setSoTimeout(params, 0x7530);
            HttpConnectionParams.setConnectionTimeout(params, 0x7530);
            HttpConnectionParams.setSocketBufferSize(params, 8192);
        }

        HttpClient client = new DefaultHttpClient(params);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which leaves the client without a proxy; a null
        // default host also skips the proxy.
        if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null) {
                params.setParameter("http.route.default-proxy", new HttpHost(host, port));
            }
        }
        return client;
    }

}
