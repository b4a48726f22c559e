package com.fenvatix.newframe.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.http.RequestParams;

import org.json.JSONObject;

/**
 * Asks the user to use a right now ("立即使用"); on confirming, one use of it is taken from the
 * user's card (the one set with setMyCardId, or when that is "" the user's first card holding it).
 * The title names what the activity's status still allows (type 1 "改签", 2 "退款"), the message
 * is the activity's description. The listener hears which card was used.
 */
class BindSponsorDialog {

	private static String myCardId = "";

	interface OnBindActionListener {
		void onBindAction(Activity activity, AlertState callback, String mCardId);
	}

	static void setMyCardId(String cardId) {
		myCardId = cardId;
	}

	static void launch(final Activity activity, final String eventId, int type, String title, String content,
			final OnBindActionListener listener) {
		new AlertDialog.Builder(activity).setTitle(TextUtils.isEmpty(title) ? "立即使用" : title)
				.setMessage(Html.fromHtml(content == null ? "" : content)).setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						use(activity, eventId, listener);
					}
				}).show();
	}

	static void use(final Activity activity, String eventId, final OnBindActionListener listener) {
		RequestParams params = new RequestParams();
		params.put("itemId", eventId);
		params.put("myCardId", myCardId);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.useRightUrl(), new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(Throwable error, int errorNo) {
				Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(String content) {
				JSONObject data;
				try {
					data = new JSONObject(content).getJSONObject("data");
				} catch (org.json.JSONException e) {
					onFailure(e, -1);
					return;
				}
				listener.onBindAction(activity, new AlertState(data.optInt("left_times")), data.optString("my_card_id"));
			}
		});
	}
}
