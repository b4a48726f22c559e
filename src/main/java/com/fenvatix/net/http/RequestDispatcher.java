/*
 * Wraps a TaskQueue chosen by the requested worker count and turns each RequestData into a NetTask
 * bound to this dispatcher's context before scheduling it. A count below 2, including the default
 * 0, gives a SingleThreadQueue; otherwise a FixedWorkerPool of that size is used. newInstance
 * returns null for a null context.
 */
package com.fenvatix.net.http;

import android.content.Context;

/**
 * 网络请求 分发
 */
public class RequestDispatcher {

	private Context context;

	/** 请求队列 */
	private TaskQueue queue;

	public static RequestDispatcher newInstance(Context context) {
		return newInstance(context, 0);
	}

	public static RequestDispatcher newInstance(Context context, int maxCount) {
		if (context == null)
			return null;
		else
			return new RequestDispatcher(context, maxCount, false);
	}

	private RequestDispatcher(Context context, int maxCount, boolean fightEach) {
		this.context = context;
		if (maxCount < 2)
			queue = new SingleThreadQueue();
		else
			queue = new FixedWorkerPool(maxCount);

	}

	/**
	 * @details 提交请求
	 */
	public synchronized NetTask submit(ResponseCallback callback,
			RequestData request) {
		NetTask netTask = new NetTask(callback, request, context);
		queue.schedule(netTask);
		return netTask;
	}

	/**
	 * @details 重新提交
	 */
	public void enqueue(NetTask task) {
		queue.schedule(task);
	}

	public void stop() {
		if (queue != null)
			queue.stop();
	}

}
