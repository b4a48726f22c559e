package com.fenvatix.newframe.activity;

import com.android.volley.NetworkResponse;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Callback in the shape of the volley container request these screens were written for: the reply
 * is handed over as an instance of the container class, built by its (int code, JSONObject data)
 * constructor. code is 0 for a good reply, the header's code for a refused one, and -1 when no
 * reply came; a missing reply also gives the network response status 0 instead of 200.
 */
abstract class ContainerListener<T> implements ApiRequest.ApiCallback {

	public abstract Class<T> getContainerClass();

	public abstract void onContaienrResponse(T data, NetworkResponse response);

	@Override
	public void onSuccess(String response) {
		JSONObject data = null;
		try {
			data = new JSONObject(response).optJSONObject("data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		deliver(0, data, new NetworkResponse(response.getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public void onFailure(int code, String msg) {
		deliver(code == 0 ? -1 : code, null, new NetworkResponse(code == 0 ? 0 : 200, new byte[0],
				Collections.<String, String>emptyMap(), false));
	}

	private void deliver(int code, JSONObject data, NetworkResponse response) {
		T container;
		try {
			container = getContainerClass().getConstructor(int.class, JSONObject.class)
					.newInstance(code, data == null ? new JSONObject() : data);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		onContaienrResponse(container, response);
	}
}
