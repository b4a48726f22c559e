/*
 * Shows one order's details inside a page frame with a scroll view, and offers pay, comment,
 * cancel and chat actions depending on the order's state. The order id arrives through
 * newInstance's arguments; loadData sends the detail request, and OrderDetailHandler later calls
 * bindOrder, which fills the inflated layout and wires this package's listener classes. Cancelling
 * goes from showCancelDialog to cancelOrder, which starts a CancelOrderJob whose runnable sends
 * the request; the handler toasts the result and calls loadData again. The fields order,
 * requestHandle, loadingJob and handler are shared with those helper classes, and
 * onActivityCreated must run before bindOrder because it creates detailView and contactLayout.
 */
package com.fenvatix.modulepay.orderdetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.pay.OrderDetailData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DecimalFormat;

/**
 * 订单详情页
 */
public class OrderDetailFragment extends BaseScrollViewFragment implements MessageListener
{

	PageFrame pageLayout;
	/**
	 * Builds a fragment with orderId stored under the "order_id" argument key, which onCreate
	 * reads back.
	 */
	public static OrderDetailFragment newInstance(String orderId)
	{
		OrderDetailFragment orderdetail = new OrderDetailFragment();
		Bundle bd = new Bundle();
		bd.putString("order_id", orderId);
		orderdetail.setArguments(bd);
		return orderdetail;
	}

	/**
	 * Read from the arguments in onCreate; stays null if no arguments were set, and is then passed
	 * on to the detail request as is.
	 */
	private String orderId;
	/**
	 * Network helper shared with CancelOrderRunnable; created in onCreate, and again in loadData
	 * if it is still null.
	 */
	PayNetResponse netHelper;
	Handler handler = new OrderDetailHandler(this);
	/**
	 * Root for every findViewById in bindOrder; null until onActivityCreated.
	 */
	private View detailView;
	/**
	 * Slide view holding the chat button; hidden until bindOrder finds a seller chat id.
	 */
	private View contactLayout;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (netHelper == null)
		{
			netHelper = new PayNetResponse(activity);
		}
		Bundle arg = getArguments();
		if (arg != null)
		{
			orderId = arg.getString("order_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflaterIn, ViewGroup container, Bundle savedInstanceState)
	{
		// The base fragment's scroll view is created inside the frame's content group and added
		// there, so the frame's root becomes the fragment's view.
		pageLayout = PageFrame.create(activity, inflaterIn, container);
		View view = super.onCreateView(inflaterIn, pageLayout.getContentGroupView(), savedInstanceState);
		pageLayout.getContentGroupView().addView(view);
		return pageLayout.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		pageLayout.setCenterTitleRes(R.string.fh51_order_detail_title);
		pageLayout.setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
		pageLayout.showSlideView(10,R.layout.call_phone_slide_layout);
		
		PullToRefreshScrollView refreshView = getRefreshView();
		// attachToRoot is true, so inflate adds the layout into the refresh view and returns that
		// parent; findViewById on it still reaches the detail views.
		detailView = activity.getLayoutInflater().inflate(R.layout.fh51_order_detail_layout, refreshView, true);
		contactLayout = pageLayout.getSlideViewContent();
		contactLayout.setVisibility(View.GONE);
		
		disableRefresh();
		setBackground(R.color.white);
	}
	/**
	 * Last bound order, read by the click listeners; those listeners are only attached while it is
	 * non-null.
	 */
	OrderDetailData order;
	/**
	 * Called by the handler with the parsed detail response. Returns early once the activity is
	 * destroyed, so no views are touched. A null order leaves the previously shown values in the
	 * views and only hides the chat contact.
	 */
	void bindOrder(OrderDetailData orderdetail)
	{
		if (activity.isDestroy())
		{
			return;
		}
		// The loading view is replaced by content before the null check, so a null result still
		// ends the loading state.
		showRefreshView();
		pageLayout.showContentOnly();
		this.order = orderdetail;
		if(order!=null)
		{
			MyImageView icon = (MyImageView) detailView.findViewById(R.id.fh40_institution_icon);
			icon.isRoundCorner = true;
			loadImage(order.order.iconUrl, icon);
			((TextView) detailView.findViewById(R.id.fh40_institution_courser_title)).setText(order.order.courseTitle);
			((TextView) detailView.findViewById(R.id.fh40_institution_title)).setText(order.order.institutionTitle);
	
			// This template formats amount, promotion, points and price; the variable is later
			// reassigned for the order number, phone and pay time.
			String format = activity.getString(R.string.fh50_pay_courses_format);
			
			DecimalFormat df = new DecimalFormat("0.00");
			// amount must hold a number string: unlike the fields below it has no empty check, and
			// Float.parseFloat throws on null or non-numeric text. Example: "12.5" parses to 12.5
			// and is shown as "12.50" inside the format.
			String amount = String.format(format, df.format(Float.parseFloat(order.order.amount)));
			((TextView) detailView.findViewById(R.id.amount_textview)).setText(amount);
			
			
			// The promotion row shows only for a non-empty, non-zero value; "0" and "0.00" both
			// parse to 0 and hide it, while non-numeric text throws.
			if(TextUtils.isEmpty(order.order.promotionAmount) || (Float.parseFloat(order.order.promotionAmount) == 0))
			{
				detailView.findViewById(R.id.promotion_amount_layout).setVisibility(View.GONE);
			}
			else
			{
				detailView.findViewById(R.id.promotion_amount_layout).setVisibility(View.VISIBLE);
				String promotion_amount = String.format(format, df.format(Float.parseFloat(order.order.promotionAmount)));
				((TextView) detailView.findViewById(R.id.promotion_amount_textview)).setText(promotion_amount);
			}
			
			if(TextUtils.isEmpty(order.order.integral) || (Float.parseFloat(order.order.integral) == 0))
			{
				detailView.findViewById(R.id.integral_layout).setVisibility(View.GONE);
			}
			else
			{
				detailView.findViewById(R.id.integral_layout).setVisibility(View.VISIBLE);
				// Points are divided by 100 before formatting: integral "250" becomes 2.5 and is
				// shown as "2.50".
				String integral = String.format(format, df.format(Float.parseFloat(order.order.integral)/100));
				((TextView) detailView.findViewById(R.id.integral_textview)).setText(integral);
			}
			
			
			
				
			String price = String.format(format, order.order.price);
			((TextView) detailView.findViewById(R.id.fh40_courser_price)).setText(price);
	
			TextView orderStatus = (TextView) detailView.findViewById(R.id.consum_code_textview);
			orderStatus.setText(order.order.consumeCode);
	
			((TextView) detailView.findViewById(R.id.order_status_textview)).setText(order.order.statusText);
	
			((TextView) detailView.findViewById(R.id.fh40_prop_title)).setText(order.order.propTitle);
	
			View head = detailView.findViewById(R.id.head_head_layout);
			head.setOnClickListener(new HeadClickListener(this));
			
			// Activity and courses share the institution texts; any other type leaves both rule
			// texts as the layout or an earlier bind set them.
			if("activity".equals(order.order.type))
			{
				((TextView) detailView.findViewById(R.id.rule_message_textview)).setText(getString(R.string.fh51_institution_message));
				((TextView) detailView.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_institution_message2));
			}
			else if("teacher".equals(order.order.type))
			{
				((TextView) detailView.findViewById(R.id.rule_message_textview)).setText(getString(R.string.fh51_teacher_message));
				((TextView) detailView.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_teacher_message2));
			}
			else if("courses".equals(order.order.type))
			{
				((TextView) detailView.findViewById(R.id.rule_message_textview)).setText(getString(R.string.fh51_institution_message));
				((TextView) detailView.findViewById(R.id.rule_message2_textview)).setText(getString(R.string.fh51_institution_message2));
			}
			
			
			
			
			// Each seller row is hidden when empty; order.seller and its location must be non-null
			// here, since they are read without checks.
			if(!TextUtils.isEmpty(order.seller.name))
			{
				detailView.findViewById(R.id.institution_name_textview).setVisibility(View.VISIBLE);
				((TextView) detailView.findViewById(R.id.institution_name_textview)).setText(order.seller.name);
			}
			else
			{
				detailView.findViewById(R.id.institution_name_textview).setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(order.seller.location.address))
			{
				detailView.findViewById(R.id.institution_address_textview).setVisibility(View.VISIBLE);
				((TextView) detailView.findViewById(R.id.institution_address_textview)).setText(order.seller.location.address);
			}
			else
			{
				detailView.findViewById(R.id.institution_address_textview).setVisibility(View.GONE);
			}
			
			
			// Order number, phone and pay time each swap in their own format string and hide their
			// row when the value is empty.
			if(!TextUtils.isEmpty(order.order.orderNumber))
			{
				detailView.findViewById(R.id.order_number_textview).setVisibility(View.VISIBLE);
				format = activity.getString(R.string.fh51_order_detail_format1);
				String ordernumber = String.format(format, order.order.orderNumber);
				((TextView) detailView.findViewById(R.id.order_number_textview)).setText(ordernumber);
			}
			else
			{
				detailView.findViewById(R.id.order_number_textview).setVisibility(View.GONE);
			}
			
			if(!TextUtils.isEmpty(order.order.payer.phone))
			{
				detailView.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.VISIBLE);
				format = activity.getString(R.string.fh51_order_detail_format2);
				String phone = String.format(format, order.order.payer.phone);
				((TextView) detailView.findViewById(R.id.pay_phonenumber_textview)).setText(phone);
			}
			else
			{
				detailView.findViewById(R.id.pay_phonenumber_textview).setVisibility(View.GONE);
			}
			
			
			
			if(!TextUtils.isEmpty(order.order.payTime))
			{
				detailView.findViewById(R.id.pay_time_textview).setVisibility(View.VISIBLE);
				format = activity.getString(R.string.fh51_order_detail_format3);
				
				String time = String.format(format, order.order.payTime);
				((TextView) detailView.findViewById(R.id.pay_time_textview)).setText(time);
			}
			else
			{
				detailView.findViewById(R.id.pay_time_textview).setVisibility(View.GONE);
			}
			
			
			// The pay type picks a label. Only alipay and weixin also show the trade number; the
			// other known types hide it, and an unknown type hides the whole pay type row.
			if("income".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				detailView.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_wallet_textview);
			}
			else if("alipay".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_alipay_textview);
				TextView orderNumView = (TextView) detailView.findViewById(R.id.ordernumber_textview);
				orderNumView.setVisibility(View.VISIBLE);
				orderNumView.setText(order.order.tradeNumber);
			}
			else if("weixin".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_mmpay_textview);
				TextView orderNumView = (TextView) detailView.findViewById(R.id.ordernumber_textview);
				orderNumView.setVisibility(View.VISIBLE);
				orderNumView.setText(order.order.tradeNumber);
			}
			else if("installment".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				detailView.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_installment_textview);
			}
			else if("bank".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				detailView.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_bank_textview);
			}
			else if("free".equals(order.order.payType))
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.VISIBLE);
				detailView.findViewById(R.id.ordernumber_textview).setVisibility(View.GONE);
				((TextView) detailView.findViewById(R.id.pay_type_textview)).setText(R.string.fh54_pay_type_free_textview);
			}
			else
			{
				detailView.findViewById(R.id.pay_type_layout).setVisibility(View.GONE);
			}
			
			if(order.order.leaveMessage != null && !"".equals(order.order.leaveMessage))
			{
				detailView.findViewById(R.id.leavemessage_layout).setVisibility(View.VISIBLE);
				((TextView) detailView.findViewById(R.id.leavemessage_textview)).setText(order.order.leaveMessage);
			}
			else
			{
				detailView.findViewById(R.id.leavemessage_layout).setVisibility(View.GONE);
			}
			
			// The buttons and consume code follow order.state: "2" shows go-pay and cancel, "3"
			// shows comment and a gray consume code, "1" shows the consume code in dark text, and
			// any other state hides all three.
			Button goButton = (Button) detailView.findViewById(R.id.go_pay_button);
			if("2".equals(order.order.state))
			{
				goButton.setVisibility(View.VISIBLE);
				
				goButton.setText(getString(R.string.fh51_order_center_go_pay));
				goButton.setOnClickListener(new GoPayClickListener(this));
			}
			else if("3".equals(order.order.state))
			{
				goButton.setVisibility(View.VISIBLE);
				goButton.setText(R.string.fh51_order_center_go_comment);
				// The comment button reuses OpenCourseClickListener, so it opens the ordered
				// target's page by type.
				goButton.setOnClickListener(new OpenCourseClickListener(this));
			}
			else
			{
				goButton.setVisibility(View.GONE);
			}
	
			Button cancelButton = (Button) detailView.findViewById(R.id.cancel_button);
			if("2".equals(order.order.state))
			{
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setOnClickListener(new CancelOrderClickListener(this));
			}
			else
			{
				cancelButton.setVisibility(View.GONE);
			}
			if ("1".equals(order.order.state))
			{
				detailView.findViewById(R.id.consum_code_layout).setVisibility(View.VISIBLE);
				orderStatus.setTextColor(Color.parseColor("#3d3d3d"));
			}
			else if ("3".equals(order.order.state))
			{
				detailView.findViewById(R.id.consum_code_layout).setVisibility(View.VISIBLE);
				orderStatus.setTextColor(Color.GRAY);
			}
			else
			{
				detailView.findViewById(R.id.consum_code_layout).setVisibility(View.GONE);
			}
			if("1".equals(order.order.iconBarFlag))
			{
				detailView.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.VISIBLE);
			}
			else
			{
				detailView.findViewById(R.id.fh40_institution_icon_bar).setVisibility(View.GONE);
			}
		}

		// Also runs for a null order; the null test must stay first, because seller is read only
		// when order is non-null.
		if(order == null || TextUtils.isEmpty(order.seller.chatId))
		{
			contactLayout.setVisibility(View.GONE);
		}
		else
		{
			contactLayout.setVisibility(View.VISIBLE);
			contactLayout.findViewById(R.id.call_imageview).setOnClickListener(
					new ChatClickListener(this));
		}
	}

	
	@Override
	protected boolean hasData()
	{
		return false;
	}

	@Override
	protected void loadData()
	{
		// Clears previous work first, since requestHandle and loadingJob each track only one
		// request or job.
		initRefreshView();
		showLoading();
		pageLayout.showLoading();
		if (netHelper == null)
		{
			netHelper = new PayNetResponse(activity);
		}
		// The detail response for orderId arrives at the handler and is bound there; the returned
		// task is not kept, so initRefreshView cannot cancel this request.
		netHelper.queryRedeem(orderId, handler, null);
	}

	@Override
	public void onReleaseSource()
	{

	}

	/**
	 * Only the positive button goes on to cancelOrder with orderId; the negative button just
	 * closes the dialog.
	 */
	final void showCancelDialog(String orderId)
	{
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setMessage(R.string.fh53_cancel_order_dialog_content);
		builder.setPositiveButton(R.string.fh50_confirm, new CancelConfirmListener(this,orderId));
		builder.setNegativeButton(R.string.fh50_cancel, new CancelDismissListener(this));
		builder.create().show();
	}

	/**
	 * Stops any earlier job or request, then starts the cancel job, whose cancel listener and
	 * runnable both work through requestHandle. The returned stopper is kept so that
	 * initRefreshView, which the handler calls on every response, can end the job.
	 */
	final void cancelOrder(String orderId)
	{
		initRefreshView();
		loadingJob = MyBaseUtils.startBackgroundJob(activity, new CancelOrderJob(this,orderId));
	}
	

	/**
	 * Replaced on each cancelOrder; initRefreshView stops it but does not clear it.
	 */
	private MyBaseUtils.StopBackgroundJob loadingJob;
	/**
	 * Handle of the current cancel request, set by CancelOrderRunnable; cancelled and cleared by
	 * initRefreshView, and cancelled by CancelJobCancelListener.
	 */
	NetTask requestHandle;
	// stops the running background job and cancels the pending request
	final void initRefreshView()
	{
		if (loadingJob != null)
		{
			loadingJob.stop();
		}
		if (requestHandle != null)
		{
			requestHandle.cancel();
			requestHandle = null;
		}
	}
	
	/**
	 * Skips null or empty URLs; otherwise trims the URL and requests the bitmap with the view
	 * carried as the message target, so updataMessage knows where to put it.
	 */
	private void loadImage(String url, ImageView imageView)
	{
		if (!TextUtils.isEmpty(url))
		{
			url = url.trim();
			PadMessage request = new PadMessage();
			request.target = imageView;
			activity.getImageController().requestBitmap(this, request, url);
		}
	}

	@Override
	public void updataMessage(PadMessage data)
	{
		PadMessage request = BitmapLoader.requestMessageOf(data);
		ResponseData response = BitmapLoader.extractResponse(data);
		switch (response.code)
		{
		// Code 3 is the only one handled: its body is taken as the Bitmap, and every other code is
		// ignored.
		case 3:
		{
			if (activity.isDestroy())
			{
				return;
			}
			final ImageView imageView = (ImageView) request.target;
			final Bitmap bitmap = (Bitmap) response.body;
			// runOnUiThread runs the runnable at once when already on the UI thread and posts it
			// there otherwise; ShowBitmapRunnable checks the activity again when it runs.
			activity.runOnUiThread(new ShowBitmapRunnable(this,bitmap,imageView));
			break;
		}
		default:
			break;
		}

	}


}
