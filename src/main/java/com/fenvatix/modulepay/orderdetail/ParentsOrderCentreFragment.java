/*
 * Shows the parent's paged order list and lets the user pay for, cancel or review an order. A load
 * goes reloadData or hasNextPage → initListView → requester.queryOrderList, and the answer returns
 * through OrderCentreHandler to showOrders. A cancel goes showCancelDialog →
 * CancelConfirmListener2 → cancelOrder → a background job whose request task sits in
 * pendingRequest. stopLoadingAnimation is shared by both paths: a new load or cancel first stops
 * the earlier job and cancels pendingRequest.
 */
package com.fenvatix.modulepay.orderdetail;

import android.mysupport.v4.app.MyFragmentActivity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.app.baseStruct.MyBaseUtils.StopBackgroundJob;
import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.baseData.pay.OrderListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.MyView.MyImageView;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

/**
 * Parent's order list, loaded 20 orders per page. pageRequest.pageNumber holds the 1-based page
 * number: page 1 replaces the list and later pages are appended.
 */
public class ParentsOrderCentreFragment extends BaseListFragment2 implements MessageListener {
	/**
	 * Created in onCreate, and again in initListView if it is still null.
	 */
	PayNetResponse requester;
	public final String logTag = "com.fenvatix.modulepay.parents.ParentsOrderCentrePage";
	private PageFrame pageLayout;
	private View contentView;
	/**
	 * Receives both list and cancel responses, so OrderCentreHandler tells them apart by msg.what.
	 */
	Handler responseHandler = new OrderCentreHandler(this);
	/**
	 * Holds pageNumber for the next list request; reloadData resets it to 1 and hasNextPage
	 * advances it.
	 */
	private BaseParams pageRequest;
	/**
	 * Items gathered across pages; its total is the server's order count, read by hasNextPage and
	 * onItemClick.
	 */
	private OrderListData orderResult;
	/**
	 * Handle returned by startBackgroundJob in cancelOrder; stopLoadingAnimation stops it.
	 */
	private StopBackgroundJob loadingJob;
	/**
	 * Set by CancelJobRunnable; stopLoadingAnimation cancels it and clears it to null.
	 */
	NetTask pendingRequest;	//取消订单的网络请求
	/**
	 * Read from the "type" argument in onCreate; BackClickListener2 uses it to choose how to
	 * close.
	 */
	String orderType;
		
	/**
	 * The type travels in the arguments Bundle so onCreate can read it back through
	 * getArguments().
	 */
	public static ParentsOrderCentreFragment newInstance(String orderType) {
		ParentsOrderCentreFragment f = new ParentsOrderCentreFragment();
		Bundle args = new Bundle();
		args.putString("type", orderType);
		f.setArguments(args);
		return f;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached so that listeners, holders and helpers can reach the host activity.
		activity = (MyFragmentActivity) getActivity();
		if(requester == null ){
			requester = new PayNetResponse(activity);
		}
		orderType = getArguments().getString("type");

		MobclickAgent.onEvent(activity, "ParentsOrderCentrePage");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containner,
			Bundle savedInstanceState) {
		pageLayout = PageFrame.create(activity, inflater, containner);
		pageLayout.showContentById(R.layout.fh43_parents_ordercentre_layout);
		contentView = pageLayout.getContentView();

		ViewGroup listContainer = (ViewGroup) contentView.findViewById(R.id.fh43_list);
		// The base list view is inflated into the layout's fh43_list container, so the list sits
		// inside the page frame, whose root is returned.
		View listView = super.onCreateView(inflater, listContainer,
				savedInstanceState);
		listContainer.addView(listView);
		removeDivider();

		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setCenterTitleRes(R.string.fh43_order_centre_title);
		pageLayout.setLeftButton(R.layout.fh41_backbutton,
				new BackClickListener2(this));

		// The first load starts here, once the frame, title and back button exist.
		reloadData();
	}

	protected void showOrders(OrderListData data) {
		// clearContainer runs before any branch, so a null or empty answer also passes through it.
		clearContainer();
		if (data == null) {
			onNoMoreData();
		} else if (data.items == null) {
			String errorInfo = data.noResultsDesc;
			if (TextUtils.isEmpty(errorInfo)) {
				onNoMoreData();
			} else {
				showError(errorInfo);
			}
		} else {

			// Page 1, or a first result, replaces the list, and later pages append to it; for
			// example, a first page of 20 items followed by another 20 gives 40.
			if (orderResult == null || pageRequest.pageNumber == 1) {
				orderResult = null;
				orderResult = data;
			} else {
				orderResult.items.addAll(data.items);
			}
			setData(orderResult.items);
		}

	}

	@Override
	public void onItemClick(View parent, View view, int position,
			long id) {
		// Returns for negative positions or positions above orderResult.total; any other position
		// indexes orderResult.items directly.
		if (position > orderResult.total || position < 0)
			return;
		OrderData o = orderResult.items.get(position);
		if (o != null){
			PlaceOrderActivity.startParentsOrderDetail(activity,o.id);
		}
	}

	@Override
	public void reloadData() {
		if (pageRequest == null) {
			pageRequest = new BaseParams();
		}
		// Always restarts at page 1, so showOrders replaces the list instead of appending.
		pageRequest.pageNumber = 1;
		initListView();
	}

	@Override
	public boolean hasNextPage() {
		// No further page is requested until some data is loaded.
		if (hasData()) {
			int dataCount = 0;
			if (orderResult != null) {
				dataCount = orderResult.total;
			}
			// The last page is reached once total ≤ pageNumber × 20. With total 45 on page 2, 45 <
			// 41 is false, so page 3 is requested; on page 3, 45 < 61 is true, so the last-page
			// toast shows and false is returned.
			int itemCount = dataCount;
			// 每页20条
			if (itemCount < (pageRequest.pageNumber * 20)
					+ 1) {
				activity.showToast(R.string.content_lastpage);
				showLastPage();
				return false;
			}
			// pageNumber is raised before the request, so showOrders treats the answer as a later
			// page and appends it.
			pageRequest.pageNumber++;
			initListView();
			return true;
		}
		return false;
	}

	private void initListView() {
		// Any cancel job or pendingRequest still running is stopped before the list request goes
		// out.
		stopLoadingAnimation();
		// The loading view is shown only when no data is displayed, so paging keeps the current
		// rows visible.
		if (!hasData())
			showLoading();
		if (requester == null)
			requester = new PayNetResponse(activity);
		if (pageRequest == null) {
			pageRequest = new BaseParams();
			pageRequest.pageNumber = 1;
		}
		requester.queryOrderList(pageRequest, responseHandler, null);
	}

	@Override
	public BaseListHolder<OrderData> createHolder() {
		return new OrderItemHolder();
	}

	@Override
	public void updataMessage(PadMessage message) {

	}

	/**
	 * Builds and fills one order row. Its row listeners reach the page through the fragment field
	 * and read getData() when clicked.
	 */
	class OrderItemHolder extends BaseListHolder<OrderData> {
		private TextView titleView;
		private TextView courseTitleView;
		private TextView priceView;
		private TextView orderNumberView;
		private TextView orderTimeView;
		private TextView consumCodeView;
		private TextView statusView;
		private Button payButton;
		private Button cancelButton;
		private TextView propView;
		private View itemView;
		// 外部页面，供列表项的点击监听器使用
		final ParentsOrderCentreFragment fragment = ParentsOrderCentreFragment.this;

		private OrderItemHolder() {
		}
		
		@Override
		public View getHolderView(ViewGroup avgParent, int avgPosition) {
			// Views are looked up once here and kept in fields for bindItem to reuse.
			itemView = activity.getLayoutInflater().inflate(
					R.layout.fh43_institution_order_item, avgParent, false);
			courseTitleView = (TextView) itemView.findViewById(R.id.fh40_institution_courser_title);
			titleView = (TextView) itemView
					.findViewById(R.id.fh40_institution_title);

			priceView = (TextView) itemView.findViewById(R.id.fh40_courser_price);
			orderNumberView = (TextView) itemView
					.findViewById(R.id.order_number_textview);
			orderTimeView = (TextView) itemView
					.findViewById(R.id.order_time_textview);
			consumCodeView = (TextView) itemView
					.findViewById(R.id.consum_code_textview);
			statusView = (TextView) itemView.findViewById(R.id.order_status_textview);

			propView = (TextView) itemView.findViewById(R.id.fh40_prop_title);

			payButton = (Button) itemView.findViewById(R.id.go_pay_button);
			cancelButton = (Button) itemView.findViewById(R.id.cancel_button);
			MyImageView iconView = (MyImageView) itemView
					.findViewById(R.id.fh40_institution_icon);
			iconView.isRoundCorner = true;
			setImageView(iconView);
			return itemView;
		}

		@Override
		public void bindItem(final OrderData data, int position, View target) {
			courseTitleView.setText(data.name);
			titleView.setText(data.eventName);
			priceView.setText(data.payAmount);
			orderNumberView.setText(data.id);
			orderTimeView.setText(data.createTime);
			// The consumption code is placed into the format string resource before it is shown.
			String consumCode = String.format(getString(R.string.fh51_consun_code_format), data.consumCode);
			consumCodeView.setText(consumCode);
			statusView.setText(data.showStatus);
			
			propView.setText(data.showProp);
			
			//"2"=待付款  "3"=待评价
			if ("2".equals(data.status)) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText(getString(R.string.fh51_order_center_go_pay));
				// A new listener is made on each bind; it reads the holder's data only when
				// clicked.
				payButton.setOnClickListener(new PayClickListener(this));
			}else if ("3".equals(data.status)) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText(R.string.fh51_order_center_go_comment);
				payButton.setOnClickListener(new CommentClickListener(this));
			}else {
				payButton.setVisibility(View.GONE);
			}
			
			// Only unpaid orders (status "2") get a cancel button.
			if ("2".equals(data.status)) {
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new CancelClickListener(this));
			}else {
				cancelButton.setVisibility(View.GONE);
				
			}
			// The consumption code is dark for status "1" and gray for "3"; for any other status
			// it is INVISIBLE and still keeps its space.
			if ("1".equals(data.status)) {
				itemView.findViewById(R.id.consum_code_textview).setVisibility(View.VISIBLE);
				consumCodeView.setTextColor(Color.parseColor("#30302f"));
			}else if ("3".equals(data.status)) {
				itemView.findViewById(R.id.consum_code_textview).setVisibility(View.VISIBLE);
				consumCodeView.setTextColor(Color.GRAY);
			}else {
				itemView.findViewById(R.id.consum_code_textview).setVisibility(View.INVISIBLE);
			}
			// The installment bar shows only when isInstallment is "1".
			if ("1".equals(data.isInstallment)) {
				itemView.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.VISIBLE);
			}else {
				itemView.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.GONE);
			}
		}

		@Override
		public int getImageResid(int index) {
			// Index 0 uses the default head image, and any higher index gets -1.
			return index > 0 ? -1 : R.drawable.fh20_persion_default_headimg;
		}

	}

	/**
	 * Confirm leads to cancelOrder with this id, while cancel only dismisses the dialog.
	 */
	void showCancelDialog(String id){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.fh53_cancel_order_dialog_content);
		builder.setPositiveButton(R.string.fh50_confirm, new CancelConfirmListener2(this,id));
		builder.setNegativeButton(R.string.fh50_cancel, new CancelDismissListener2(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	void cancelOrder(String id){
		// Stops any earlier job and request first, so loadingJob tracks only the latest cancel.
		stopLoadingAnimation();
		loadingJob = MyBaseUtils.startBackgroundJob(activity, new CancelJobCallback(this,id));
	}
	
	/**
	 * Called before each list load and cancel and on each response; pendingRequest is set to null
	 * after cancel so it is not cancelled a second time.
	 */
	final void stopLoadingAnimation(){
		if(loadingJob != null){
			loadingJob.stop();
		}	
		if(pendingRequest != null){
			pendingRequest.cancel();
			pendingRequest = null;
		}
	}
	
}
