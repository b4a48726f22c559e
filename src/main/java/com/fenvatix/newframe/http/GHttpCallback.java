package com.fenvatix.newframe.http;

import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback that hands over the reply's data as the bean named by its type argument (built by
 * the bean's constructor from the data object), or the failure.
 */
public abstract class GHttpCallback<T> implements ApiRequest.ApiCallback {

	public abstract void onSuccess(T t);

	public abstract void onFailure(GHttpException reason);

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(String response) {
		T result;
		try {
			JSONObject data = new JSONObject(response).optJSONObject("data");
			Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
			result = (T) ((Class<?>) type).getConstructor(JSONObject.class).newInstance(data == null ? new JSONObject() : data);
		} catch (Exception e) {
			onFailure(new GHttpException(-1, "数据异常"));
			return;
		}
		onSuccess(result);
	}

	@Override
	public void onFailure(int code, String msg) {
		onFailure(new GHttpException(code, msg));
	}
}
