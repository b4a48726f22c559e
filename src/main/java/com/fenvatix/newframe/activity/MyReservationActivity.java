/*
 * Lists the user's reservations in pages of 20. initData binds ReservationAdapter to items and
 * sends page 1. Refresh resets pageNum to 1, load-more increments it, and each successful response
 * clears the list for page 1 before appending that page. Tapping a row opens BookDetailActivity
 * with the item's id and its index. A returning result with codes 110 and 210 removes the row at
 * the returned index and shows a message once no rows remain.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.adapter.ReservationAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.Reservation;
import com.fenvatix.newframe.bean.ReservationItem;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 我的预约
 */
public class MyReservationActivity extends MybaseActivity
{

	MyReservationActivity activity;
	XListView listView;

	ArrayList<ReservationItem> items = new ArrayList<ReservationItem>();
	ReservationAdapter adapter;
	/**
	 * This is the page last requested. Only refresh resets it, and load-more increments it before
	 * each request.
	 */
	int pageNum = 1;

	private View contentView;
	Reservation reservation;

	public static void start(Context context)
	{
		Intent intent = new Intent(context, MyReservationActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activity = this;
		contentView = inflater.inflate(R.layout.my_reservation_layout, getContentContainer(), false);
		setMyContentView(contentView);
		initView();
		initData();

	}

	protected void initView()
	{
		setCenterText("\u6211\u7684\u9884\u7ea6");

		setLeftButton(R.layout.fh41_backbutton, new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				finish();
			}
		});

		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListView.IXListViewListener()
		{
			@Override
			public void onRefresh()
			{
				refresh();
			}

			@Override
			public void onLoadMore()
			{
				pageNum++;
				requestData();
			}
		});

		listView.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// The row id is used both to index items and as the position handed to
				// BookDetailActivity. onActivityResult later reads a "position" extra to remove a
				// row.
				BookDetailActivity.startForResult(activity,
						items.get((int) id).id, (int) id);
			}
		});
	}

	protected void initData()
	{
		adapter = new ReservationAdapter(activity, items);
		listView.setAdapter(adapter);

		showLoading();
		requestData();
	}

	final void requestData()
	{
		Log.i("devlog", "requestData...");
		RequestParams params = new RequestParams();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "20");

		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getMyReservationUrl(),
				new AsyncHttpResponseHandler()
				{
					@Override
					public void onSuccess(String arg0)
					{
						// Both indicators are stopped first, which covers either pull that started
						// the request.
						onRequestFinished();
						try
						{
							JSONObject result = new JSONObject(arg0);
							int state = result.optInt("status");
							String msg = result.optString("message");

							showContent();
							if (state == 1)
							{
								JSONObject dataObject = result
										.optJSONObject("data");
								// A status-1 reply without a data object sets reservation to null
								// and leaves the list as it was.
								if (dataObject!=null)
								{
									reservation = new Reservation(dataObject);
									// Page 1 clears items so that a refresh replaces the rows
									// rather than repeating them; later pages append.
									if (pageNum == 1)
									{
										items.clear();
									}
									adapter.list.addAll(reservation.list);
									adapter.notifyDataSetChanged();
								}else {
									reservation = null;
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
					};

					@Override
					public void onFailure(Throwable arg0, int arg1)
					{
						onRequestFinished();
						showContent();
						showErrorMessage("请求失败，请重试");
					}
				});

	}

	private void showErrorMessage(String message)
	{
		showContent();
		showError(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Retry resends the current pageNum without showing the loading view.
				requestData();
			}
		}, message);
	}

	final void refresh()
	{
		pageNum = 1;
		requestData();
	}

	final void onRequestFinished()
	{
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Rows are removed only for request code 110 with result code 210. Every return still
		// reaches super afterwards.
		if (requestCode == 110
				&& resultCode == 210)
		{
			int position = data.getIntExtra("position", -1);
			// A missing position extra reads as -1 and removes nothing.
			if (position >= 0)
			{
				// getIntExtra returns an int, so this calls List.remove(int) and deletes by index,
				// not by value.
				items.remove(data.getIntExtra("position", -1));
				adapter.notifyDataSetChanged();
				if (items.size() == 0)
				{
					// Once the last row is gone, the error view, with its retry, stands in for an
					// empty list.
					showErrorMessage("\u6682\u65e0\u9884\u7ea6\u6570\u636e~");
				}
			}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
