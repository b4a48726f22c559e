package com.fenvatix.newframe.activity;

import android.app.Activity;

import com.fenvatix.net.api.EventActionApi;
import com.fenvatix.newframe.http.RequestParams;

import org.json.JSONObject;

/**
 * Enters one of the user's cards (myCardId; null or "" lets the server take the user's first card
 * that holds the activity) for an activity.
 */
class reserve {

	private static final reserve INSTANCE = new reserve();

	static reserve getInstance() {
		return INSTANCE;
	}

	interface OnReserveListener {
		void onReserveDone(boolean isOk, String operation_uid, String giftCount);

		/** The reply's error code, 0 when no reply came. */
		void onError(int error);
	}

	void reserveCard(String myCardId, String eventId, Activity activity, final OnReserveListener listener) {
		RequestParams params = new RequestParams();
		params.put("event_id", eventId);
		params.put("myCardId", myCardId == null ? "" : myCardId);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, EventActionApi.reserveCardUrl(), new RequestCallBack<String>() {
			@Override
			public void onFailure(int stateCode) {
				listener.onError(stateCode);
			}

			@Override
			public void onSuccess(StringBuilder sb) {
				JSONObject data = null;
				try {
					data = new JSONObject(sb.toString()).optJSONObject("data");
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				listener.onReserveDone(data != null, data == null ? "" : data.optString("operation_uid"),
						data == null ? "" : data.optString("gift_count"));
			}
		});
	}
}
