/*
 * Runs one RequestData on a queue thread: execute checks connectivity and the URL, sends a GET,
 * POST, multipart or long POST by request.type, requires status 200 and posts a coded ResponseData
 * with a byte array or stream body to the callback. cancel and onFinish share the closed flag and
 * the client and stream fields: onFinish releases them once, and cancel reports code 6 only if
 * onFinish has not run yet. reset, called when the task is queued again, clears closed so a
 * resubmitted task can report again.
 */
package com.fenvatix.net.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * @details 网络请求任务类
 */
public class NetTask extends Task {

	/**
	 * True once onFinish has released resources; reset sets it back to false.
	 */
	private boolean closed;
	private ResponseCallback callback;
	private final boolean retryable = true;
	private RequestData request;
	private Context context;
	private HttpRequester httpClient;
	/**
	 * Only set for responseType 2, so that cancel and onFinish can close the stream.
	 */
	private InputStream stream;

	public NetTask(ResponseCallback callback, RequestData request,
			Context context) {
		super();
		this.callback = callback;
		this.request = request;
		this.context = context;
	}

	public RequestData getRequest() {
		return request;
	}

	@Override
	public void reset() {
		super.reset();
		closed = false;
	}

	@Override
	public void execute() {
		// Result codes are 1 no network, 2 bad request, 3 success, 4 invalid server response, 5
		// unknown error and 6 cancelled; NetControl maps them to texts.
		if (!isNetworkAvailable()) {
			postResult(1, null); // 无网络
			return;
		}
		Log.i("----textkaishi", "----" + System.currentTimeMillis());
		if (request == null || request.url == null) {
			postResult(2, null); // 请求参数错误
			return;
		}
		// The rewritten URL is stored back in the request, so a resubmitted task applies
		// ApiHost.apply again to it.
		request.url = ApiHost.apply(request.url.trim());
		httpClient = HttpRequester.create(context);

		HttpResponse httpResponse = null;
		// A type outside 1 to 4 leaves httpResponse null and is reported as code 4.
		switch (request.type) {
		case 1: // GET
			httpResponse = httpClient.get(request.url);
			break;
		case 2: // POST

			httpResponse = httpClient
					.post(request.url, (byte[]) request.data);
			break;
		case 3: { // multipart POST
			FormParams reqData = (FormParams) request.data;
			httpResponse = httpClient.postMultipart(request.url, reqData);
			break;
		}
		case 4: // long connection
			httpResponse = httpClient.postLong(request.url,
					(byte[]) request.data);
			break;
		}

		// After posting 4 the task releases its own client and sleeps 500 ms, which delays the
		// next task on the same thread by that much.
		if (httpResponse == null) {
			postResult(4, null); // 服务器响应无效
			this.onFinish();
			try {
				Thread.sleep(500);
			} catch (Exception e) {
			}
		} else if (!cancelled) {
			Log.i("NetTask", "开始取响应码" + System.currentTimeMillis());

			// * 0). check StatusCode
			int responseCode = httpResponse.getStatusLine().getStatusCode();

			Log.i("NetTask", "开始响应码获取 完" + System.currentTimeMillis());
			Log.i("----text _responseCode", "----" + System.currentTimeMillis());
			Log.i("NetTask", "" + responseCode);
			Log.i("NetTask","请求地址="+request.url);
			// 200是正确的响应码，任何其他的响应码均认为是失败
			if (responseCode != 200) {
				postResult(4, null);
				return;
			}
			// A responseType other than 1 or 2 posts no result at all.
			switch (request.responseType) {
			case 1: { // 返回字节数组
				byte[] responseBody = null;
				try {
					// * 1) prepare the input stream
					responseBody = EntityUtils.toByteArray(httpResponse
							.getEntity());
				} catch (Exception e) {
				} catch (OutOfMemoryError e) {
				}
				// A cancel during the read has already handled reporting, so nothing is posted.
				if (cancelled)
					return;

				// Read failures and out-of-memory both leave the body null, reported as code 5.
				if (responseBody == null)
					postResult(5, null);
				else
					postResult(3, responseBody);
				break;
			}
			case 2: // 返回输入流
				InputStream responseStream = getResponseStream(httpResponse);
				if (cancelled)
					return;

				if (responseStream == null)
					postResult(5, null);
				else
					postResult(3,
							responseStream);
				break;
			}
		}
	}

	private InputStream getResponseStream(HttpResponse httpResponse) {
		if (cancelled)
			return null;

		InputStream inputStream = null;
		HttpEntity entity = httpResponse.getEntity();
		if (entity != null) {
			try {
				inputStream = entity.getContent();
			} catch (java.lang.IllegalStateException e) {
				inputStream = null;
			} catch (IOException e) {
				inputStream = null;
			}
			stream = inputStream;
		}

		return inputStream;
	}

	@Override
	public void cancel() {

		// A second cancel does nothing; the stream is closed and the client aborted first, so a
		// blocked read ends.
		if (!cancelled) {
			if (stream != null)
				try {
					stream.close();
				} catch (Exception e) {
				}
			stream = null;

			super.cancel();
			HttpRequester client = httpClient;
			if (client != null)
				client.abort();

			// When onFinish has already run the result was delivered, so no cancellation is
			// reported.
			if (!closed) {
				ResponseData res = new ResponseData();
				res.code = 6; // 已取消
				res.body = null;
				res.request = this;
				// This report bypasses postResult, which would drop it because cancelled is
				// already set; it also carries no url.
				callback.onResponse(res, this, request.listener);
			}
		}
	}

	@Override
	public void onStart() {

	}

	/**
	 * Once the task is cancelled, results are dropped.
	 */
	private synchronized void postResult(int code, Object body) {
		if (cancelled)
			return;

		ResponseData res = new ResponseData();
		res.code = code;
		res.body = body;
		res.url = request.url;
		res.request = this;
		callback.onResponse(res, this, request.listener);
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cy_mag = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing active network counts as unavailable.
		return cy_mag.getActiveNetworkInfo() == null ? false : cy_mag
				.getActiveNetworkInfo().isAvailable();
	}

	@Override
	public void onFinish() {
		// Cleanup runs once per run: the queue thread calls this after every execute, and
		// NetControl calls it on each response.
		if (!closed) {
			closed = true;
			if (httpClient != null) {
				httpClient.release();
				httpClient = null;
			}

			if (stream != null)
				try {
					stream.close();
				} catch (Exception e) {
				}
			stream = null;
		}
	}
}
