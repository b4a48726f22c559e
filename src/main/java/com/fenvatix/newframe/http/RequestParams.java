/*
 * Passes every added field on to ApiRequest and also keeps a local ordered copy, and lets callers
 * attach files. With no files, send uses ApiRequest's own path. With files, it signs the kept
 * fields with RequestSigner and builds a multipart form of those signed fields and the files. It
 * posts the form on a background thread, then hands the reply on the main thread to
 * JsonResponseParser, or reports a network failure with code 0.
 */
package com.fenvatix.newframe.http;

import android.os.Handler;
import android.os.Looper;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.net.http.ApiHost;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.net.JsonResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The request of the newer screens: ApiRequest's signed form POST (common fields, digest, reply
 * header check), with the field setter under the names these screens call. Callbacks implement
 * ApiRequest.ApiCallback. A request with files goes as multipart/form-data: the same signed
 * fields, then the files.
 */
public class RequestParams extends ApiRequest {

	/**
	 * Name/value pairs in the order they were added, kept so the multipart path can sign the same
	 * fields ApiRequest received.
	 */
	private final List<String[]> fields = new ArrayList<String[]>();
	/**
	 * Each entry holds the field name, file path and MIME type; a single entry is enough to switch
	 * send to multipart.
	 */
	private final List<String[]> files = new ArrayList<String[]>();

	public void put(String name, String value) {
		addParam(name, value);
	}

	@Override
	public void addParam(String name, String value) {
		super.addParam(name, value);
		fields.add(new String[] {name, value});
	}

	public void putFile(String name, File file, String mimeType) {
		// Only the path is stored and the file is not read here.
		files.add(new String[] {name, file.getPath(), mimeType});
	}

	@Override
	public <T> com.lidroid.xutils.http.HttpHandler<T> send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod method, String url, ApiCallback callback) {
		if (files.isEmpty()) {
			return super.send(method, url, callback);
		}
		sendMultipart(url, callback);
		// The multipart request runs on its own thread; the handler returned here is a new one
		// that is not linked to it.
		return new com.lidroid.xutils.http.HttpHandler<T>();
	}

	private void sendMultipart(final String url, final ApiCallback callback) {
		String[] keys = new String[fields.size()];
		String[] values = new String[fields.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = fields.get(i)[0];
			values[i] = fields.get(i)[1];
		}
		final FormParams form = FormParams.create("UTF-8", null);
		try {
			// The signed query is split at each & and each pair at its first =, then the value is
			// URL-decoded, so the form carries the signed fields, plus whatever the signer adds,
			// as plain text. For example, a=1&b=x%20y gives the fields a=1 and b=x y.
			for (String pair : RequestSigner.buildSignedQuery(keys, values).split("&")) {
				int eq = pair.indexOf('=');
				form.addField(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		for (String[] file : files) {
			form.addFile(file[0], file[1], file[2], null);
		}
		// The form is finished after the last file and before it is written on the worker thread.
		form.finish();
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String reply = null;
				HttpURLConnection connection = null;
				try {
					connection = (HttpURLConnection) new URL(ApiHost.apply(url)).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + form.getBoundary());
					OutputStream out = connection.getOutputStream();
					form.writeTo(out);
					out.close();
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					reply = body.toString("UTF-8");
				} catch (Exception e) {
					// Any failure while connecting, writing or reading leaves reply null,
					// including an error status that makes getInputStream throw. The callback then
					// gets code 0.
					reply = null;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
				final String text = reply;
				// The callback is posted to the main looper, so it runs on the UI thread and may
				// touch views.
				main.post(new Runnable() {
					@Override
					public void run() {
						if (text == null) {
							callback.onFailure(0, "网络异常");
						} else {
							new JsonResponseParser().parse(text, callback);
						}
					}
				});
			}
		}, "multipart-request").start();
	}
}
