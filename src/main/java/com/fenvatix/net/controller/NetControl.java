/*
 * Turns a URL plus an optional body or form into a RequestData, wraps the caller's listener and
 * inner message in a PadMessage tag, and submits it to one of three lazily created dispatchers.
 * Each dispatcher runs it as a NetTask that calls back onResponse, which maps the result code to
 * an error text or, on success, decodes and parses the body into a map. The tag's obj array acts
 * as a small state stack: slot 0 keeps the caller's inner message, and slot 1 first holds the
 * listener, then the ResponseData handed back. Callers read results through getInnerMessage and
 * getTaskResult, and call destroy when done.
 */
package com.fenvatix.net.controller;

import android.content.Context;
import android.util.Log;

import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.ResponseParser;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.common.io.ByteDecoder;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FormParams;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.RequestData;
import com.fenvatix.net.http.RequestDispatcher;
import com.fenvatix.net.http.ResponseCallback;
import com.fenvatix.net.http.ResponseData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class NetControl implements ResponseCallback {
	public final String TAG = "com.fenvatix.net.netcontrollers.NetControl";

	private RequestDispatcher pageQueue; // 页面请求队列
	private RequestDispatcher fileQueue; // 文件请求队列
	private RequestDispatcher postQueue; // postMessage请求队列

	private Context context;

	private final int SINGLE_MODE = 1;
	private final int NONE_MODE = 0;

	/**
	 * A tag's what keeps the request kind in its tens digit and a flag in its units digit, which
	 * onResponse splits apart; PAGE_RESULT equals PAGE_TYPE and marks a tag whose slot 1 now holds
	 * the result.
	 */
	private final int PAGE_TYPE = 10;
	private final int PAGE_RESULT = 10;
	private final int POST_TYPE = 20;
	private final int FILE_TYPE = 30;

	private final int PAGE_RETRY = 10;
	private final int POST_RETRY = 20;

	private ArrayList<NetTask> pendingTasks;
	private String errorText;
	private String noNetworkText;
	/**
	 * Temp folder under the BitmapLoader cache, emptied when this controller is built and again in
	 * destroy.
	 */
	private String cacheDir;
	/**
	 * Set by destroy and exposed through isDestroyed; the submit methods do not consult it.
	 */
	private boolean destroyed;

	public NetControl(Context context) {
		this.context = context;
		errorText = context.getResources().getString(R.string.net_err_str);
		noNetworkText = context.getResources().getString(R.string.net_no_open_str);
		BitmapLoader loader = BitmapLoader.getInstance();
		// Any files already in this folder are removed before the controller uses it.
		cacheDir = BitmapLoader.getInstance().getCacheDir() + "/._cache_temp2/";
		loader.clearCache(cacheDir);
	}

	/**
	 * 该方法启用的网络请求队列为 postQueue
	 * 
	 * @param url
	 *            请求的URL
	 * @param callbackListener
	 *            请求返回的接口
	 * @param data
	 *            请求体数据
	 * @param innerMessage
	 *            消息体中的初始化参数。建议参数为 null
	 * 
	 * @return 返回该请求的参数。可用作于再次提交本任务
	 */
	public NetTask postSinglePage(String url, MessageListener callbackListener,
			byte[] data, PadMessage innerMessage) {

		Log.i(TAG, "PagePostMessage_Single...");

		// Both the listener and the body are required; a null return means nothing was queued.
		if (callbackListener == null || data == null) {
			System.out.println("<NetController> 页面请求数据缺失");
			return null;
		}

		if (pendingTasks == null)
			pendingTasks = new ArrayList<NetTask>();
		RequestData request = new RequestData();
		PadMessage message = new PadMessage();
		// A what of 20 splits into type POST_TYPE and units digit 0, so a successful post never
		// stops postQueue.
		message.what = POST_TYPE;
		message.obj = new Object[] { innerMessage, callbackListener }; // 状态栈底
		message.arg1 = 10;
		request.setBytesRequest(url, data, 1, message);
		if (postQueue == null)
			postQueue = RequestDispatcher.newInstance(context, 2);
		return postQueue.submit(this, request);
	}

	/** Same as postSinglePage. */
	public NetTask sendRequest(String url, MessageListener callbackListener,
			byte[] data, PadMessage innerMessage) {
		return postSinglePage(url, callbackListener, data, innerMessage);
	}

	/**
	 * 该方法启用的网络请求队列为 postQueue
	 * 
	 * @param url
	 *            请求的URL
	 * @param callbackListener
	 *            请求返回的接口
	 * @param innerMessage
	 *            消息体中的初始化参数。建议参数为 null
	 * @return 返回该请求的参数。可用作于再次提交本任务
	 */
	public NetTask requestPage(String url, MessageListener callbackListener,
			PadMessage innerMessage) {
		// Unlike postSinglePage no body is needed; the request carries only the URL.
		if (callbackListener == null) {
			System.out.println("<NetController> 页面请求数据缺失");
			return null;
		}

		RequestData request = new RequestData();
		PadMessage message = new PadMessage();
		message.what = POST_TYPE;
		message.obj = new Object[] { innerMessage, callbackListener };
		message.arg1 = 10;
		request.setRequest(url, 1, message);
		if (postQueue == null)
			postQueue = RequestDispatcher.newInstance(context, 2);
		return postQueue.submit(this, request);
	}

	/**
	 * 该方法启用的网络请求队列为 postQueue
	 * 
	 * @param task
	 *            历史提交的参数
	 * @param callbackListener
	 *            新的回调接口
	 * @param message
	 *            消息体中的初始化参数。建议参数为 null
	 * 
	 * @return 返回新提交的请求参数
	 */
	public NetTask resubmit(NetTask task, MessageListener callbackListener,
			PadMessage message) {

		if (callbackListener == null || task == null) {
			System.out.println("<NetController> 页面请求数据缺失");
			return null;
		}

		if (postQueue == null)
			postQueue = RequestDispatcher.newInstance(context, 1);
		// The same RequestData is resent with its original url and body, signed again with the
		// session the new login holds; only its listener message is replaced.
		RequestData request = task.getRequest();
		request.resign();
		PadMessage pmMessage = new PadMessage();
		pmMessage.what = POST_TYPE;
		pmMessage.obj = new Object[] { message, callbackListener };
		pmMessage.arg1 = 10;
		request.setListener(pmMessage);
		// The same NetTask object is scheduled again, and scheduling resets it, so the returned
		// task is the one passed in, not a new one.
		postQueue.enqueue(task);
		return task;
	}

	/**
	 * 该方法启用的网络请求队列为 fileQueue
	 * 
	 * @param url
	 *            请求的URL
	 * @param callbackListener
	 *            请求返回的接口
	 * @param data
	 *            MIME表单，该参数为（文件，文本）的组合参数
	 * @param message
	 *            消息体中的初始化参数。建议参数为 null
	 * @return 返回该请求的参数。可用作于再次提交本任务
	 */
	public NetTask requestFile(String url, MessageListener callbackListener,
			FormParams data, PadMessage message) {
		// There is no null check here; with a null callbackListener, slot 1 is not a
		// MessageListener and onResponse delivers nothing.
		RequestData request = new RequestData();
		PadMessage innerMessage = new PadMessage();
		// 31 splits into type 30 and units digit 1, so retry is true and a successful response
		// stops fileQueue.
		innerMessage.what = 31; // 文件请求，完成后停止该队列
		innerMessage.obj = new Object[] { message, callbackListener };
		innerMessage.arg1 = 10;
		request.setEntityRequest(url, data, 1, innerMessage);
		if (fileQueue == null)
			fileQueue = RequestDispatcher.newInstance(context);
		return fileQueue.submit(this, request);
	}

	/** Same as requestFile. */
	public NetTask sendFormRequest(String url, MessageListener callbackListener,
			FormParams data, PadMessage message) {
		return requestFile(url, callbackListener, data, message);
	}

	@Override
	public void onResponse(ResponseData response, NetTask task, Object tag) {
		// The tag is the PadMessage built by the submitting method and carried in
		// request.listener.
		PadMessage message = (PadMessage) tag;
		// For what 31, type is 31 - 1 = 30 and retry is true; for 20, type is 20 and retry is
		// false.
		int type = (message.what - message.what % 10);

		boolean retry = (message.what % 10 == 1);

		// A null response is ignored and no callback is made.
		if (response != null) {
			// Releases the HTTP client and any open stream and sets closed, so a later cancel
			// reports nothing.
			task.onFinish(); // 任务完成

			String value;
			switch (response.code) {
			case 1: // 无网络
				value = noNetworkText;
				break;
			case 4: // 服务器响应无效
				value = errorText;
				break;
			case 6: // 已取消
				value = "";
				break;
			case 5: // 未知错误
				value = errorText;
				break;
			case 2: // 请求参数错误
				value = errorText;
				break;

			case 3: // 成功
				value = null;
				break;

			// Unknown codes are rewritten to 5, so listeners only see codes 1 to 6.
			default:
				response.code = 5;
				value = errorText;
				break;
			}

			Object[] data = (Object[]) message.obj; // 获取状态栈
			// If slot 1 already holds a ResponseData, the message is not delivered a second time.
			if (data[1] instanceof MessageListener) {
				MessageListener callbackListener = (MessageListener) data[1]; // 获取对应的回调接口

				// On failure the body is replaced by the text chosen above: for example, the
				// no-network string for code 1, or an empty string for a cancelled task.
				if (value != null) { // 如果响应未成功
					message.what = PAGE_RESULT;
					response.body = value;
					data[1] = response;
					callbackListener.updataMessage(message);
				} else {
					switch (type) {
					case PAGE_TYPE: // 页面请求
					case POST_TYPE: // 消息体请求
					case FILE_TYPE: // 文件请求
						// The body is cast to the byte array a responseType 1 task posts; if
						// ByteDecoder.decode throws, the undecoded bytes are used.
						byte[] b = (byte[]) response.body;
						try {
							b = ByteDecoder.decode(b);
						} catch (Exception ex) {
						}
						String str = null;
						try {
							str = new String(b, "UTF-8");
						} catch (UnsupportedEncodingException e1) {
							str = new String(b);
						} catch (java.lang.OutOfMemoryError e) {
							value = errorText;
							response.code = 5;
							message.what = PAGE_RESULT;
							response.body = value;
							data[1] = response;
							callbackListener.updataMessage(message);
							return;
						}
						Log.i("NetControl", "========="+str);

						HashMap<String, Object> result = ResponseParser
								.parse(str);
						// The parsed map replaces the byte body, so listeners receive a HashMap in
						// response.body.
						response.body = result;
						break;
					}

					// Setting what to 10 is what lets getInnerMessage and getTaskResult return
					// values instead of null.
					message.what = PAGE_RESULT;
					// 更新任务栈中的结果值
					data[1] = response;

					// The listener runs on whichever thread delivered the response, not
					// necessarily the UI thread.
					callbackListener.updataMessage(message);

					// 停止同类请求队列
					if (retry) {
						// Picks the dispatcher matching the type; a queue that was never created
						// is skipped.
						RequestDispatcher q = null;
						switch (type) {
						case PAGE_TYPE: // 页面请求
							q = pageQueue;
							break;
						case POST_TYPE: // 消息体请求
							q = postQueue;
							break;
						case FILE_TYPE: // 文件请求
							q = fileQueue;
							break;
						}
						if (q != null)
							q.stop();
					}
				}
			}
		}
	}

	/**
	 * Returns slot 0 only after onResponse has set what to 10; any other what yields null.
	 */
	public static PadMessage getInnerMessage(PadMessage message) {
		if (message.what != 10)
			return null;
		else {
			Object[] os = (Object[]) message.obj;
			return (PadMessage) os[0];
		}
	}

	/**
	 * Slot 1 is a ResponseData only once onResponse has replaced the listener and set what to 10;
	 * otherwise null is returned.
	 */
	public static ResponseData getTaskResult(PadMessage message) {

		if (message.what != 10)
			return null;
		else {
			Object[] os = (Object[]) message.obj;
			return (ResponseData) os[1];
		}
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	/**
	 * @details 销毁服务
	 */
	public void destroy() {
		// Stops each dispatcher that was created and empties the temp folder.
		destroyed = true;
		BitmapLoader loader = BitmapLoader.getInstance();
		if (cacheDir != null)
			loader.clearCache(cacheDir);

		if (pageQueue != null)
			pageQueue.stop();
		if (fileQueue != null)
			fileQueue.stop();
		if (postQueue != null)
			postQueue.stop();
	}
}
