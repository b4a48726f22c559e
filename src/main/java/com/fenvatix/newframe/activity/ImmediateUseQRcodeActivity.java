/*
 * Shows the event name for one card item. start passes an item id and a card id as extras, and
 * onCreate reads them and inflates the layout. loadData then shows the loading view and posts both
 * ids. On a status of 1, the response's data object becomes a QRCodeInfo whose event name fills
 * the text view. Any other status, a parse error or a network failure shows an error view whose
 * retry goes back through loadData.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.QRCodeInfo;
import com.fenvatix.newframe.http.RequestParams;

import org.json.JSONObject;

/**
 * 立即使用二维码
 */
public class ImmediateUseQRcodeActivity extends MybaseActivity
{

	ImmediateUseQRcodeActivity activity;
	private String itemId;
	private String myCardId;
	QRCodeInfo qrCodeInfo;

	View contentView;
	TextView eventNameTextView;

	public static void start(Context context, String itemId, String mycardId)
	{
		Intent intent = new Intent(context, ImmediateUseQRcodeActivity.class);
		// These extra keys must match the ones read in onCreate; a missing extra reads back as
		// null there.
		intent.putExtra("itemId", itemId);
		intent.putExtra("myCardId", mycardId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activity = this;
		Intent intent = getIntent();
		itemId = intent.getStringExtra("itemId");
		myCardId = intent.getStringExtra("myCardId");
		// The layout is inflated against the content container with attachToRoot false, so
		// setMyContentView decides where it goes. contentView must be set before initView looks up
		// the text view inside it.
		contentView = inflater.inflate(R.layout.immediate_use_qrcode_layout,
				getContentContainer(), false);
		setMyContentView(contentView);
		initView();
		initData();
	}

	protected void initView()
	{
		setCenterText("\u6d3b\u52a8\u9a8c\u8bc1");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});

		eventNameTextView = (TextView) contentView.findViewById(R.id.event_name_textview);
	}

	protected void initData()
	{
		loadData();
	}

	private void requestData()
	{
		Log.i("devlog", "requestData...");

		RequestParams params = new RequestParams();
		params.put("itemId", itemId);
		params.put("myCardId", myCardId);

		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getImmediateUseUrl(),
				new AsyncHttpResponseHandler()
				{
					@Override
					public void onSuccess(String arg0)
					{
						try
						{
							JSONObject result = new JSONObject(arg0);
							int state = result.optInt("status");
							String msg = result.optString("message");

							// The loading view is replaced before the status is checked, so every
							// success path ends on the content view or the error view.
							showContent();
							if (state == 1)
							{
								// A status of 1 with no data object just leaves the content view
								// showing, with no error and no text set.
								JSONObject dataObj = result.optJSONObject("data");
								if (dataObj != null)
								{
									qrCodeInfo = new QRCodeInfo(dataObj);
									if (qrCodeInfo != null)
									{
										eventNameTextView.setText(qrCodeInfo.event.name);
									}
								}
							}
							else
							{
								showErrorMessage(msg);
							}
						}
						catch (Exception e)
						{
							showContent();
							showErrorMessage("请求失败，请重试");
						}
					}

					@Override
					public void onFailure(Throwable arg0, int arg1)
					{
						showContent();
						showErrorMessage("请求失败，请重试");
					}
				});
	}

	private void showErrorMessage(String message)
	{
		showContent();
        showError(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through loadData, so the loading view is shown again before the
                // request repeats.
                loadData();
            }
        },message);
	}

	final void loadData()
	{
		showLoading();
		requestData();
	}

}
