/*
 * Shows the user's shipping addresses in a pull-to-refresh list and lets them be deleted or
 * replaced after editing. requestData posts the current pageNum with a fixed page size of 20.
 * refresh resets to page 1 and empties the list first. The same addresses list is handed to the
 * adapter, so changes to it appear after notifyDataSetChanged. Deletion goes through a confirm
 * dialog and posts a del action to the edit endpoint. onActivityResult either swaps one item in
 * place or reloads everything.
 */
package com.fenvatix.newframe.activity.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.baseData.pay.Address;
import com.fenvatix.baseData.pay.AddressPage;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.activity.pay.adapter.AddressAdapter;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;

public class ReceivingSpaceManagerActivity extends MybaseActivity {
	private View contentView;
	ArrayList<Address> addresses = new ArrayList<Address>();
	AlertDialog dialog4;
	LinearLayout addLayout;
	/**
	 * 1-based page index sent with each list request.
	 */
	int pageNum = 1;
	XListView listView;
	public AddressAdapter adapter;
	AddressPage pageResult;
	ReceivingSpaceManagerActivity activity;

	public static void start(Context context) {
		Intent intent = new Intent(context, ReceivingSpaceManagerActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		contentView = inflater.inflate(
				R.layout.receiving_space_manager_activity,
				getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		loadData();
	}

	protected void initViews() {
		setCenterText("收货地址管理");
		setLeftButton(R.layout.fh41_backbutton, new ManagerBackListener(this));
		listView = (XListView) contentView.findViewById(R.id.xlv);
		listView.setXListViewListener(new XListRefreshListener(this));
		addLayout = (LinearLayout) contentView
				.findViewById(R.id.add_receiving_space_layout);
		addLayout.setOnClickListener(new AddAddressClickListener(this));
	}

	protected void loadData() {
		// The adapter receives the addresses list itself; no copy is made here.
		adapter = new AddressAdapter(activity, addresses,this);
		listView.setAdapter(adapter);
		showLoading();
		requestData();
	}

	final void requestData() {
		Log.i("", "requestData...");
		RequestParams params = new RequestParams();
		params.put("pageNum", pageNum + "");
		params.put("pageSize", "20");
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getAddressListUrl(),
				new RequestCallback(this));

	}
	
	void deleteAddress(final String id){
		// The list view is shown again before the request starts; DeleteCallback handles the
		// result.
		showContent();
		requestDeleteAddress( new DeleteCallback(this), id);
		
	}

	private void requestDeleteAddress(DeleteCallback callback, String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("action", "del");
		// Deletion shares the endpoint used for adding and editing, told apart by action=del.
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getAddressEditUrl(), callback);
	}

	final void refresh() {
		showLoading();
		pageNum = 1;
		// Clearing first means the list holds nothing from earlier pages when page 1 arrives.
		addresses.clear();
		requestData();
	}

	final void stopRefresh() {
		// Ends both the pull-down refresh state and the load-more state of the list.
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	public void showDeleteDialog(final int position) {
		// A dialog is built only when none is showing. The position goes to the OK listener so it
		// acts on the tapped row.
		if (dialog4 == null || (!dialog4.isShowing())) {
			dialog4 = new AlertDialog.Builder(activity).create();
			dialog4.show();
			dialog4.getWindow().setContentView(R.layout.confirm_dialog_layout);
			((TextView) dialog4.getWindow().findViewById(R.id.content_textview))
					.setText("确认删除您当前的收货地址信息吗？");
			((Button) dialog4.getWindow().findViewById(R.id.ok_button))
					.setOnClickListener(new DeleteOkListener(this,position));
			((Button) dialog4.getWindow().findViewById(R.id.cancel_button))
					.setOnClickListener(new DeleteCancelListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 110 && resultCode == 210) {
			// replace the edited item in place
			if (data.getIntExtra("position", -1) >= 0) {
				addresses.remove(data.getIntExtra("position", -1));
				adapter.notifyDataSetChanged();
				addresses.add(data.getIntExtra("position", -1),
						(Address) data.getSerializableExtra("item"));
				adapter.notifyDataSetChanged();
			}
		} else if (requestCode == 111 && resultCode == 211
				&& !TextUtils.isEmpty(data.getStringExtra(""))) {
			refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
