/*
 * Shows the user's points-exchange records as a paged, pull-to-refresh list and lets the user
 * confirm a delivery address for a record. requestHistory posts pageNum with a page size of 20.
 * Its callback parses each record into historyList and then calls notifyDataSetChanged on the
 * adapter built over that list. Tapping an editable record opens a dialog that leads to
 * AddressListActivity. An address then arrives through a broadcast, is stored in addressResult and
 * posted by confirmAddress, which reopens the dialog on success. The receiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatix.baseData.pay.Address;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.CommodityApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.mall.ConversionHistoryAdapter;
import com.fenvatix.newframe.bean.mall.AddressResult;
import com.fenvatix.newframe.bean.mall.ExchangeRecord;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.newframe.view.xlist.XListView.IXListViewListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class ConversionHistoryListActivity extends MybaseActivity {
	
	XListView listView;
	ConversionHistoryAdapter adapter;
	/**
	 * Filled by the request callback and handed to the adapter in initData; a page-1 response
	 * replaces its contents and later pages append to it.
	 */
	ArrayList<ExchangeRecord> historyList = new ArrayList<ExchangeRecord>();
	
	/**
	 * The 1-based page that requestHistory sends; load-more raises it before sending, and refresh
	 * and the error callback set it back to 1.
	 */
	int pageNum = 1;
	/**
	 * At most one result dialog is kept here; showResultDialog dismisses and replaces it, and
	 * onDestroy dismisses it.
	 */
	AlertDialog resultDialog;
	
	/**
	 * Holds the last address delivered by the address broadcast; the dialog chooses its layout
	 * from it and confirmAddress posts its id.
	 */
	AddressResult addressResult = new AddressResult();
	
	ConversionHistoryListActivity selfActivity;
	
	
	
	public static void launch(Context context){
		 Intent i =new Intent(context,ConversionHistoryListActivity.class);
		 context.startActivity(i);
	 }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 selfActivity = this;
		 // confirmAddress shows and hides this base-class dialog around its request.
		 progressDialog = dialog;
		 contentView = inflater.inflate(R.layout.conversion_history_list_layout, getContentContainer(), false);
		 setMyContentView(contentView);
		 IntentFilter filter = new IntentFilter();
		 filter.addAction("order_address_manage_intent_action");
		 // Matches the action string showResultDialog hands to AddressListActivity; the receiver's
		 // handler confirms the address carried by the intent.
		 registerReceiver(addressUpdateReceiver, filter);
		 
		 // initView must run first, because initData sets the adapter on the list view that
		 // initView looks up.
		 initView();
		 initData();
	}

	protected void initView() {
		setCenterText("兑换历史");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListenerImpl());
		listView = (XListView) contentView.findViewById(R.id.xlv);
		
		listView.setXListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				reloadFirstPage();
			}
			
			@Override
			public void onLoadMore() {
				// Advance first so requestHistory asks for the next page; a successful response
				// appends its rows after those already loaded.
				pageNum++;
				requestHistory();
			}
		});
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// The adapter index comes from the row id, not the position argument, and a
				// negative id opens nothing.
				int index = (int) arg3;
				if(index < 0){
					return;
				}
				ExchangeRecord prize = adapter.getItem(index);
				// Records whose addressEditable is "0" open nothing; any other value, including a
				// missing field, opens the address dialog.
				if(TextUtils.equals(prize.addressEditable,"0")){
					return;
				}
				showResultDialog(index, prize, null);
			}
		});
		
		
		
	}

	protected void initData() {
		adapter = new ConversionHistoryAdapter(selfActivity, historyList);
		listView.setAdapter(adapter);
		showLoading();
		requestHistory();
	}
	
	final void requestHistory(){
		Log.i("zhl", "requestData...");
		RequestParams params = new RequestParams();
		// pageSize is fixed at 20 rows per request.
		params.put("pageNum", "" + pageNum);
		params.put("pageSize", "20");
		
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CommodityApiUrls.getExchangeHistoryUrl(), new HttpCallBack() {

			@Override
			public void success(String resultInfo) {
				showContent();
				try {
					JSONObject obj = new JSONObject(resultInfo);
					if(!ApiUtil.checkJsonData(obj)){
						showLoadError("服务器未响应");
						return;
					}
					JSONArray jsonArray = obj.getJSONArray("data");
					
					// A first-page response clears the list so pull-to-refresh does not duplicate
					// rows; later pages only append.
					if(pageNum == 1){
						historyList.clear();
					}
					if(jsonArray != null && jsonArray.length() > 0){
						for(int i=0;i<jsonArray.length();i++){
							JSONObject objDetail = jsonArray.getJSONObject(i);
							ExchangeRecord prize = new ExchangeRecord();
							// optString yields an empty string for an absent key, so a record with
							// missing fields is still added instead of failing the whole page.
							prize.id = objDetail.optString("id");
							prize.title = objDetail.optString("prizes_title");
							prize.status = objDetail.optString("status");
							prize.statusName = objDetail.optString("status_name");
							prize.exchangeTime = objDetail.optString("exchange_time");
							prize.addressId = objDetail.optString("address_id");
							prize.sentTime = objDetail.optString("sent_time");
							prize.addressEditable = objDetail.optString("address_editable");
							historyList.add(prize);
						}
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					showLoadError("服务器未响应");
					return;
				}finally{
					// Runs even when the JSON check fails and the method returns early, so the
					// refresh and load-more indicators always stop.
					stopRefreshing();
				}
				// Reached only after a full parse; both error paths return before it and leave the
				// shown rows unchanged.
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void handleCacheData(String resultInfo) {
				
			}
			
			@Override
			public void error(String errorInfo) {
				showLoadError(errorInfo);
				stopRefreshing();
				// After any failure pageNum returns to 1, so the retry reloads from page 1 and a
				// failed load-more does not leave pageNum past the last page actually loaded.
				pageNum = 1;
			}
		});
	}
	
	private void showLoadError(String message){
		// The retry handler shows the loading view and requests whatever pageNum currently holds.
		showContent();
		showError(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showLoading();
				requestHistory();
			}
		}, message);
	}
	
	/**
	 * Pull-to-refresh entry point: page 1 makes the success callback clear historyList before
	 * adding rows.
	 */
	final void reloadFirstPage(){
		pageNum = 1;
		requestHistory();
	};
	
	private class OnClickListenerImpl implements OnClickListener{
		@Override
		public void onClick(View v) {
			finish();
		}
	}
	
	/**
	 * Both indicators are stopped because the callback does not track whether a refresh or a
	 * load-more sent the request.
	 */
	final void stopRefreshing(){
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	final void showResultDialog(int index,ExchangeRecord prize,Address address){
		// The previous dialog is dismissed first so a re-show after confirmation, or a second tap,
		// does not stack windows.
		if(resultDialog != null && resultDialog.isShowing()){
			resultDialog.dismiss();
		}
		resultDialog = null;
		resultDialog = new AlertDialog.Builder(selfActivity).create();
		// show() comes before replacing the window content because AlertDialog installs its own
		// layout when first shown, which would overwrite content set earlier.
		resultDialog.show();
		resultDialog.setCancelable(true);
		resultDialog.getWindow().setContentView(R.layout.lucky_dial_result_dialog_layout);
		
		TextView titleTextView = ((TextView)resultDialog.getWindow().findViewById(R.id.title_textview));
		TextView descriptionTextView = ((TextView)resultDialog.getWindow().findViewById(R.id.prize_desciption_textview));
		TextView textView1 = ((TextView)resultDialog.getWindow().findViewById(R.id.textview1));
		TextView textView2 = ((TextView)resultDialog.getWindow().findViewById(R.id.textview2));
		// These two views live in fields and are rebound to the new dialog's views on each call.
		nameAndPhoneTextView = ((TextView)resultDialog.getWindow().findViewById(R.id.name_phone_textview));
		addressTextView = ((TextView)resultDialog.getWindow().findViewById(R.id.address_textview));
		Button makeSureButton = ((Button)resultDialog.getWindow().findViewById(R.id.change_address_button));
		Button okButton = ((Button)resultDialog.getWindow().findViewById(R.id.ok_button));
		
		titleTextView.setText("就差一步");
		descriptionTextView.setText("请确认您的地址信息，以便我们给您发奖品哦~");
		makeSureButton.setVisibility(View.VISIBLE);
		
		// With a stored address, its name, phone and full address are shown and the button offers
		// to change it; otherwise the two hint texts are shown and the button offers to add one.
		if(addressResult.address != null){
			nameAndPhoneTextView.setVisibility(View.VISIBLE);
			addressTextView.setVisibility(View.VISIBLE);
			textView1.setVisibility(View.GONE);
			textView2.setVisibility(View.GONE);
			nameAndPhoneTextView.setText(addressResult.address.name+"    "+addressResult.address.phone );
			addressTextView.setText(addressResult.address.province+"  "+addressResult.address.city+"  "+addressResult.address.district+"  "+addressResult.address.detail);
			makeSureButton.setText("修改收货地址 >>");
			makeSureButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					resultDialog.dismiss();
					// Sends the record's index as a string, its current address id and the action
					// this activity's receiver handles.
					AddressListActivity.launch(selfActivity, index+"", adapter.getItem(index).addressId,"order_address_manage_intent_action");
				}
			});
		}else{
			nameAndPhoneTextView.setVisibility(View.GONE);
			addressTextView.setVisibility(View.GONE);
			textView1.setVisibility(View.VISIBLE);
			textView2.setVisibility(View.VISIBLE);
			makeSureButton.setText("添加收货地址 >>");
			makeSureButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					resultDialog.dismiss();
					AddressListActivity.launch(selfActivity, index+"", adapter.getItem(index).addressId,"order_address_manage_intent_action");
					
				}
			});
		}
		
		
		okButton.setText("确认地址");
		okButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Posts whatever address addressResult holds at click time for the captured record
				// and index.
				confirmAddress(prize,index);
			}
		});
		
		resultDialog.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {

				if(arg1 == KeyEvent.KEYCODE_BACK){
					if(resultDialog != null && resultDialog.isShowing()){
						resultDialog.dismiss();
					}
				}
				
				// Returning false lets the dialog's default key handling still run after the
				// explicit dismiss.
				return false;
			}
		});
	}
	
	private android.app.Dialog progressDialog;
	private TextView nameAndPhoneTextView;
	private TextView addressTextView;
	private View contentView;
	
	
	
	
	/**
	 * Requires an address with a non-empty id; otherwise a toast is shown and nothing is posted.
	 * The request sends that address id together with the record id.
	 */
	private void confirmAddress(final ExchangeRecord prize,final int index) {
		
		if(addressResult == null || addressResult.address == null || TextUtils.isEmpty(addressResult.address.id)){
			ToastUtil.show(selfActivity, "获取地址信息失败，请重新填写地址~");
			return;
		}
		
		if(progressDialog != null && !progressDialog.isShowing()){
			progressDialog.show();
		}	
		RequestParams params = new RequestParams();
		params.put("address_id", addressResult.address.id);
		params.put("exchange_id",prize.id);
		params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, CommodityApiUrls.getConfirmAddressUrl(), new HttpCallBack() {
			
			@Override
			public void success(String resultInfo) {
				try {
					JSONObject obj = new JSONObject(resultInfo);
					if(ApiUtil.checkJsonData(obj)){
						// On success the adapter's record takes the confirmed id and editable
						// flag, and the dialog is rebuilt to show the confirmed address.
						ExchangeRecord updateDate = adapter.getItem(index);
						updateDate.addressId = addressResult.address.id;
						updateDate.addressEditable = addressResult.address.editable;
						showResultDialog(index, adapter.getItem(index), addressResult.address);
					}
					
				} catch (Exception e) {
					// Any exception, including malformed JSON, is reported as a toast with its
					// message.
					ToastUtil.show(selfActivity, e.getMessage());
				}finally{
					// Closing the progress dialog in finally covers a passed check, a failed check
					// and a thrown exception alike.
					if(progressDialog != null && progressDialog.isShowing()){
						progressDialog.dismiss();
					}	
					
				}
				
			}
			
			@Override
			public void handleCacheData(String resultInfo) {
				
			}
			
			@Override
			public void error(String errorInfo) {
				ToastUtil.show(selfActivity, errorInfo);
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// Removing the receiver and closing an open dialog here keeps neither alive after the
		// activity is gone.
		if (addressUpdateReceiver != null) {
			unregisterReceiver(addressUpdateReceiver);
		}
		if (resultDialog != null && resultDialog.isShowing()) {
			resultDialog.dismiss();
		}
		super.onDestroy();
	}
	
	BroadcastReceiver addressUpdateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			// The intent carries a list position and a serialized Address; the address replaces
			// the one in addressResult and is confirmed at once for the record at that position.
			String action = arg1.getAction();
			if ("order_address_manage_intent_action".equals(action)) {
				int position = arg1.getIntExtra("position", -1);
				Address address = (Address)arg1
						.getSerializableExtra("address");
				addressResult.address = new AddressResult.Address(address);
				confirmAddress(adapter.getItem(position),position);
			}
		}
	};
	

}
