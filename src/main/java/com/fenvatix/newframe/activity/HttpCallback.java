package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback that hands over the reply's data as the bean named by its type argument (built from
 * the data object), or the error.
 */
abstract class HttpCallback<T> implements ApiRequest.ApiCallback {

	public abstract void onSuccess(T result);

	public abstract void onFailure(SZJJError error);

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		T result;
		try {
			JSONObject data = new JSONObject(response).optJSONObject("data");
			Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			result = (T) ((Class<?>) type).getConstructor(JSONObject.class).newInstance(data == null ? new JSONObject() : data);
		} catch (Exception e) {
			onFailure(new SZJJError(-1, "数据异常"));
			return;
		}
		onSuccess(result);
	}

	@Override
	public void onFailure(int code, String msg) {
		onFailure(new SZJJError(code, msg));
	}
}
