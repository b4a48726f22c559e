/*
 * Order confirmation page: it loads order data for an item id and type, builds the form from that
 * data, and keeps the price breakdown and the outgoing PaymentRequest matched to the user's
 * choices. loadData starts the request with PlaceOrderHandler as the callback. The handler calls
 * bindOrderData, which fills the views, wires the listeners and calls refreshPrices. refreshPrices
 * writes the promotion id, the points amount and the payable total into submitInfo, and runs again
 * whenever the points checkbox changes. startLoadingAnimation stops running work, and
 * hideRefreshView calls it before it disables the submit button and starts the submit job.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.PlaceOrderPromotionInfoData;
import com.fenvatix.baseData.pay.SkuData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.NetResponseHelp.PayNetResponse.PaymentRequest;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 *订单详情
 *
 */
public class PlaceOrderFragment extends BaseScrollViewFragment  implements MessageListener{
	/**
	 * Log tag for this page, also used by PlaceOrderHandler.
	 */
	public final String action = "com.fenvatix.modulepay.action.ActivityPlaceOrderPage";
	/**
	 * Content of the bottom slide view, which holds the submit button and the total price; it
	 * stays hidden until order data is bound.
	 */
	View rootView;
	/**
	 * Scroll content that holds most of the order form views.
	 */
	View orderView;
	PageFrame pageHolder;

	private String itemId;  //可能是课程ID也可能是活动ID
	private String orderType;
	PlaceOrderData orderData;
	/**
	 * Read from the arguments and filled by refreshPrices: productName gets the promotion id,
	 * contactPhone the points used and productDesc the payable total. contact selects the sku, and
	 * payChannel is parsed as the quantity multiplier.
	 */
	PaymentRequest submitInfo;
	private SkuData selectedCourse;
	LinearLayout personInfoLayout;
	/**
	 * Pending init request; startLoadingAnimation cancels and clears it.
	 */
	NetTask requestHandle;
	LayoutInflater inflater;
	PayNetResponse netHelper;
	PopupWindow promotionPopup;
	/**
	 * Promotion shown as chosen. The first general refresh with a non-empty list defaults it to
	 * the first item, and the value persists across refreshes.
	 */
	PlaceOrderPromotionInfoData selectedPromotion;
	/**
	 * Snapshot of selectedPromotion taken on each general refresh and used for all discount math.
	 */
	private PlaceOrderPromotionInfoData currentPromotion;
	private boolean pendingSubmit=false;

	/**
	 * Stores id, type and orderInfo under the keys onCreate reads back; orderInfo must be a
	 * PaymentRequest, or the cast in onCreate throws.
	 */
	public static PlaceOrderFragment newInstance(String Id,String type, Serializable orderInfo) {
		PlaceOrderFragment fragment = new PlaceOrderFragment();
		Bundle args = new Bundle();
		args.putString("id", Id);
		args.putString("type", type);
		args.putSerializable("subMitOrderInfo", orderInfo); //若无法传递数据，序列化之
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so it exists before any load; loadData also recreates it if it is null.
		netHelper = new PayNetResponse(activity); //保证赋值操作
		inflater=activity.getLayoutInflater();
		MobclickAgent.onEvent(activity, "InstitutionOlaceOrderPage");

		Bundle b = getArguments();
		if(b != null) {
			itemId = b.getString("id");
			orderType = b.getString("type");

			Serializable obj=b.getSerializable("subMitOrderInfo");
			// The cast lets null through but rejects any other Serializable type.
			submitInfo=(PaymentRequest)obj;
			if(submitInfo==null){
				//TODO:前页面退出时，将页面数据对象非序列化，便于传递。
			}
		}
	}
	@Override
	public void onReleaseSource() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base scroll view is nested inside the frame's content group, so the frame's title,
		// loading state and bottom slide view surround the scroll content.
		pageHolder = PageFrame.create(activity, inflater, container);
		pageHolder.getContentGroupView().addView(
				super.onCreateView(inflater, pageHolder.getContentGroupView(), savedInstanceState));
		return pageHolder.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		pageHolder.setCenterTitleRes(R.string.fh40_place_order_title);
		pageHolder.setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
		// The bottom bar layout goes into the slide view, and its content becomes rootView below.
		pageHolder.showSlideView(10, R.layout.fh43_place_order_bottem_view);

		PullToRefreshScrollView v = this.getRefreshView();
		// With attachToRoot true, inflate adds the layout to the refresh view and returns the
		// refresh view itself; findViewById on it still reaches the form fields.
		orderView = activity.getLayoutInflater().inflate(R.layout.fh52_activity_place_order_layout,v,true);
		rootView = pageHolder.getSlideViewContent();

		// The bottom bar stays hidden and pull-to-refresh stays off until data arrives.
		rootView.setVisibility(View.GONE);
		this.disableRefresh();
	}

	/**
	 * Fills the form from a loaded order, or returns if the activity is destroyed. Fields are
	 * bound only when detail and personInfo exist; otherwise just the page visibility changes.
	 */
	void bindOrderData(PlaceOrderData orderData){
		Log.i(action, orderData.toString());
		if(activity.isDestroy()){
			return;
		}
		showRefreshView();
		pageHolder.showContentOnly();
		rootView.setVisibility(View.VISIBLE);
		this.orderData=orderData;
		if(orderData!=null&&orderData.detail!=null&&orderData.detail.personInfo!=null){
			// submitInfo.contact chooses which sku from detail.skus is being ordered.
			selectedCourse=this.orderData.detail.skus.get(submitInfo.contact);
			final EditText leaveMessageEdit=(EditText)orderView.findViewById(R.id.leave_message_edittext);
			final EditText invitationCodeEdit=(EditText)orderView.findViewById(R.id.invitation_code_textview);
			((TextView)orderView.findViewById(R.id.placeorder_institution_name_textview)).setText(this.orderData.detail.name);
			((TextView)orderView.findViewById(R.id.placeorder_course_name_textview)).setText(this.orderData.detail.name);
			LinearLayout propLayout=(LinearLayout)orderView.findViewById(R.id.prop_layout);
			if(selectedCourse.propertiesName!=null && !"".equals(selectedCourse.propertiesName)){
				propLayout.setVisibility(View.VISIBLE);
				// Entries are separated by ';' and each one is split on ':', where the third and
				// fourth parts become label and value; for example "a:b:Color:Red" shows
				// "Color：Red". Each entry needs at least four parts.
				String[] props=selectedCourse.propertiesName.split(";");
				LinearLayout propItemLayout;
				for(int i=0;i<props.length;i++){
					propItemLayout= (LinearLayout) inflater.inflate(R.layout.fh52_order_activity_desc_textview, null);
					((TextView)propItemLayout.findViewById(R.id.placeorder_person_desc_textview)).setText(props[i].split(":")[2]+"：" +props[i].split(":")[3]);
					propLayout.addView(propItemLayout);
				}

			}else{
				propLayout.setVisibility(View.GONE);
			}
			((TextView)orderView.findViewById(R.id.placeorder_person_num_textview)).setText(selectedCourse.showType+ submitInfo.payChannel);


			// needFill "0" hides the personal info section; any other value, including empty,
			// shows it.
			if(!TextUtils.isEmpty(this.orderData.detail.personInfo.needFill)&&"0".equals(this.orderData.detail.personInfo.needFill)){
				orderView.findViewById(R.id.person_information_root_layout).setVisibility(View.GONE);
			}else {
				orderView.findViewById(R.id.person_information_root_layout).setVisibility(View.VISIBLE);

				personInfoLayout = (LinearLayout) orderView.findViewById(R.id.person_information_layout);
				// The ternary binds looser than *, so num is 0 when sizeNum is null and sizeNum ×
				// payChannel otherwise; sizeNum 2 and payChannel 3 add six person-information
				// layouts.
				int num = selectedCourse.sizeNum == null ? 0 : Integer.parseInt(selectedCourse.sizeNum) * Integer.parseInt(submitInfo.payChannel);
				LinearLayout personLayout;
				for (int i = 0; i < num; i++) {
					personLayout = (LinearLayout) inflater.inflate(R.layout.fh52_order_person_information_layout, null);
					personInfoLayout.addView(personLayout);
				}
			}
			((CheckBox)orderView.findViewById(R.id.use_integral_checkbox)).setOnCheckedChangeListener(new IntegralCheckListener(this));

			// isLimitBuy "0" hides the purchase limit line; any other value formats maxBuyNum into
			// it.
			if("0".equals(this.orderData.detail.isLimitBuy)){

				((TextView)orderView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.GONE);

			}else{
				((TextView)orderView.findViewById(R.id.max_buy_num_textview)).setVisibility(View.VISIBLE);
				String tmpStr = String.format(getResources().getString(R.string.fh53_reach_activity_max_buy_number_toast3),this.orderData.detail.maxBuyNum);
				((TextView)orderView.findViewById(R.id.max_buy_num_textview)).setText(tmpStr);
			}


			invitationCodeEdit.setOnFocusChangeListener(new InvitationFocusListener(this));

			// Requesting focus on the surrounding layout moves focus there instead of onto the
			// code field.
			orderView.findViewById(R.id.invitation_code_layout).setFocusable(true);
			orderView.findViewById(R.id.invitation_code_layout).requestFocus();

			((Button)rootView.findViewById(R.id.placeorder_submit_button)).setOnClickListener(new SubmitOrderClickListener(this,leaveMessageEdit,invitationCodeEdit));
			// First price computation, run after the checkbox listener is attached so later
			// toggles recompute.
			refreshPrices("general");

		}

	}


	/**
	 * Recomputes the displayed prices and the submitInfo amounts. "try" zeroes every price, hides
	 * the invitation code, sends promotion id "0" and removes promotion selection. "general"
	 * derives prices from the sku price, the quantity, the promotion and the points. Any other
	 * type changes nothing.
	 */
	void refreshPrices(String type){
		if(orderData!=null&&orderData.detail!=null&&orderData.detail.personInfo!=null){
			if("try".equals(type)){
				((TextView)orderView.findViewById(R.id.placeorder_textshow_textview)).setVisibility(View.GONE);
				((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText("0");
				((TextView)orderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText("00");
				((TextView)orderView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText("0");
				((TextView)orderView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
				((TextView)rootView.findViewById(R.id.placeorder_total_price_integer_textview)).setText("0");
				((TextView)rootView.findViewById(R.id.placeorder_total_price_float_textview)).setText("00");
				orderView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
				((TextView)orderView.findViewById(R.id.placeorder_promotion_textview)).setText("试听课不需优惠");
				((LinearLayout)orderView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
				submitInfo.productName="0";
				((LinearLayout)orderView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(null);
			}else if("general".equals(type)){
				// isShowTip "1" shows the tip layout; anything else hides it.
				if("1".equals(orderData.detail.isShowTip)){
					((LinearLayout)orderView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.VISIBLE);
				}else{
					((LinearLayout)orderView.findViewById(R.id.placeorder_textshow_layout)).setVisibility(View.GONE);
				}

				// The "0.00" pattern always prints two decimals; for example price 12.5 ×
				// payChannel 2 gives "25.00", which splits into "25" and "00".
				DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
				String total=decimalFormat.format(Float.parseFloat(selectedCourse.price) * Float.parseFloat(submitInfo.payChannel));
				// The format always uses a dot separator, so splitting on '.' works. Without one
				// the whole string goes into the integer view.
				if(total.split("\\.").length>1){
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(total.split("\\.")[0]);
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_float_textview)).setText(total.split("\\.")[1]);
				}else{
					((TextView)orderView.findViewById(R.id.placeorder_genernl_price_integer_textview)).setText(total);
				}

				// With no promotions, id "0" is sent and the selector looks inactive. With one, it
				// is shown without a click handler. With two or more, a click opens the dropdown.
				if(orderData.promotionList.items.size()==0){
					((TextView)orderView.findViewById(R.id.placeorder_promotion_textview)).setText("暂无可用优惠");
					((LinearLayout)orderView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
					submitInfo.productName="0";
				}else{
					if(selectedPromotion==null){
						selectedPromotion=orderData.promotionList.items.get(0);
					}
					submitInfo.productName=selectedPromotion.id;
					((TextView)orderView.findViewById(R.id.placeorder_promotion_textview)).setText(selectedPromotion.name);
					if(orderData.promotionList.items.size()==1){
						((LinearLayout)orderView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_no);
					}else{
						((LinearLayout)orderView.findViewById(R.id.placeorder_select_promotion_down_layout)).setBackgroundResource(R.drawable.placeorder_down_select_background_right_yes);
						((LinearLayout)orderView.findViewById(R.id.placeorder_select_layout)).setOnClickListener(new DialogToggleClickListener(this));

					}

				}
				// Null only if no promotion has ever been selected.
				currentPromotion=selectedPromotion;


				// isAllowIntegral "0" disables points entirely: the checkbox is unchecked and
				// disabled, and the points amount is "0".
				if(!TextUtils.isEmpty(orderData.detail.isAllowIntegral)&&"0".equals(orderData.detail.isAllowIntegral)){
					((TextView)orderView.findViewById(R.id.integral_pre_textview)).setText(R.string.fh53_is_not_allow_integral_toast_activity);
					((TextView)orderView.findViewById(R.id.integral_textview)).setVisibility(View.GONE);
					((CheckBox)orderView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
					((CheckBox)orderView.findViewById(R.id.use_integral_checkbox)).setEnabled(false);
					submitInfo.contactPhone="0";
				}else{
					float totalPrice = Float.parseFloat(total);
					if(totalPrice>0){
						if(orderData.integralNum!=null&& !"".equals(orderData.integralNum)){
							float promotionPrice;
							// Price after the promotion: type 1 subtracts value; type 2 keeps
							// value percent of the total, so total 200 with value 80 gives 160;
							// any other type subtracts like type 1.
							if(currentPromotion!=null){

								if("1".equals(currentPromotion.type)){
									promotionPrice=Float.parseFloat(total)-Float.parseFloat(currentPromotion.value);
								}else if("2".equals(currentPromotion.type)){
									promotionPrice=Float.parseFloat(total)*Integer.parseInt(currentPromotion.value)/100;
								}else{
									promotionPrice=Float.parseFloat(total)-Float.parseFloat(currentPromotion.value);
								}

								// If nothing is left to pay after the promotion, no points can be
								// applied.
								if(promotionPrice==0||promotionPrice<0){
									submitInfo.contactPhone="0";
								}else{
									// integralNum/100 is the points' money value, so 1050 points
									// count as 10.5. If that exceeds the price, the amount is capped at
									// price×100 rounded, so 8.37 gives 837. Otherwise all points
									// are used.
									if((Integer.parseInt(orderData.integralNum)/100f) > promotionPrice){
										int usePhoneNum=(int)((promotionPrice*100)+0.5);
										submitInfo.contactPhone=String.valueOf(usePhoneNum);
									}else {
										submitInfo.contactPhone=orderData.integralNum;
									}
								}
							}else{
								// Same cap as above but against the full total: 5000 points
								// against 30.00 gives 3000.
								if((Integer.parseInt(orderData.integralNum)/100f) > totalPrice){
									int usePhoneNum=(int)((totalPrice*100)+0.5);
									submitInfo.contactPhone=String.valueOf(usePhoneNum);
								}else {
									submitInfo.contactPhone=orderData.integralNum;
								}
							}


						}else{
							submitInfo.contactPhone="0";
						}
					}else{
						submitInfo.contactPhone="0";
					}
					// The checkbox is clickable only when a positive points amount is available.
					// Unchecking a checked box here fires IntegralCheckListener, which runs
					// refreshPrices again inside this call.
					if(submitInfo.contactPhone!=null&& !"".equals(submitInfo.contactPhone)&& Integer.parseInt(submitInfo.contactPhone)>0){
						orderView.findViewById(R.id.use_integral_checkbox).setClickable(true);
					}else{
						((CheckBox)orderView.findViewById(R.id.use_integral_checkbox)).setChecked(false);
						orderView.findViewById(R.id.use_integral_checkbox).setClickable(false);
					}

					// The first label shows the point count; the second shows its money value, so
					// 837 is shown as "8.37".
					String prePriceString=String.format(activity.getString(R.string.fh52_integral_pre_textview), submitInfo.contactPhone);
					((TextView)orderView.findViewById(R.id.integral_pre_textview)).setText(prePriceString);

					String priceString=String.format(activity.getString(R.string.fh52_integral_textview),String.valueOf(decimalFormat.format(Float.parseFloat(submitInfo.contactPhone)/100)));
					((TextView)orderView.findViewById(R.id.integral_textview)).setText(priceString);
				}
				// From here on, contactPhone holds the points actually used: "0" unless the box is
				// checked.
				if(!((CheckBox)orderView.findViewById(R.id.use_integral_checkbox)).isChecked()||submitInfo.contactPhone==null||"".equals(submitInfo.contactPhone)||"0".equals(submitInfo.contactPhone)){
					submitInfo.contactPhone="0";
				}

				// Accumulates the total deduction as the points value plus the promotion discount.
				// Type 2 adds the part of the total not kept, so total 200 with value 80 adds 40.
				// With 837 points and a type 1 value of 10, the sum is 18.37, shown as "18" and
				// "37".
				float promotionPrice=0+(Float.parseFloat(submitInfo.contactPhone)/100);
				if(currentPromotion!=null&&currentPromotion.value!=null&&!"".equals(currentPromotion.value)){
					if("1".equals(currentPromotion.type)){
						promotionPrice=promotionPrice+Float.parseFloat(currentPromotion.value);
					}else if("2".equals(currentPromotion.type)){
						promotionPrice=promotionPrice+(Float.parseFloat(total)-(Float.parseFloat(total)*Float.parseFloat(currentPromotion.value)/100));
					}else{
						promotionPrice=promotionPrice+Float.parseFloat(currentPromotion.value);
					}
				}
				String priceStr=decimalFormat.format(promotionPrice);
				if(priceStr.split("\\.").length>1){
					((TextView)orderView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(priceStr.split("\\.")[0]);
					((TextView)orderView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText(priceStr.split("\\.")[1]);
				}else{
					((TextView)orderView.findViewById(R.id.placeorder_promotion_price_integer_textview)).setText(priceStr);
					((TextView)orderView.findViewById(R.id.placeorder_promotion_price_float_textview)).setText("00");
				}


				// The invitation code row is shown only when isShowInviteCode is "1".
				if(!TextUtils.isEmpty(orderData.isShowInviteCode)&&"1".equals(orderData.isShowInviteCode)){
					orderView.findViewById(R.id.invitation_code_layout).setVisibility(View.VISIBLE);
				}else{
					orderView.findViewById(R.id.invitation_code_layout).setVisibility(View.GONE);
				}

				// Payable is total minus the deduction, floored at 0.00; for example 200 − 18.37
				// stores "181.63" in productDesc.
				String paytempStr=String.valueOf(Float.parseFloat(total)-promotionPrice);
				if(Float.parseFloat(total)-promotionPrice<0){
					paytempStr="0.00";
				}
				String payPriceStr=decimalFormat.format(Float.parseFloat(paytempStr));
				submitInfo.productDesc=payPriceStr;
				if(payPriceStr.split("\\.").length>1){
					((TextView)rootView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(payPriceStr.split("\\.")[0]);
					((TextView)rootView.findViewById(R.id.placeorder_total_price_float_textview)).setText(payPriceStr.split("\\.")[1]);
				}else{
					((TextView)rootView.findViewById(R.id.placeorder_total_price_integer_textview)).setText(payPriceStr);

				}


			}
		}
	}

	/**
	 * Cancels earlier work and shows loading views only when no order is held yet, so a reload
	 * keeps the old content visible. It then requests the init data for itemId and orderType, and
	 * the reply arrives at handler.
	 */
	@Override
	protected void loadData() {
		Log.i(action, "onRefresh...");
		startLoadingAnimation();

		if(!hasData()){
			showLoading();
			pageHolder.showLoading();
		}

		if(netHelper==null){
			netHelper = new PayNetResponse(activity);
		}

		requestHandle = netHelper.getInitOrderData(itemId,orderType,handler,null);
	}

	/**
	 * Created with the fragment; receives both the init reply and the submit reply.
	 */
	Handler handler =new PlaceOrderHandler(this);


	/**
	 * Starts order submission. It first stops any earlier job or request, then makes the submit
	 * button unclickable until PlaceOrderHandler gets the submit reply, and then starts the
	 * background job from SubmitOrderJobProvider, keeping its stop handle.
	 */
	final void hideRefreshView(){
		startLoadingAnimation();

		((Button)rootView.findViewById(R.id.placeorder_submit_button)).setClickable(false);
		backgroundJob=MyBaseUtils.startBackgroundJob(this.activity,new SubmitOrderJobProvider(this));


	}

	/**
	 * Stops the background job if one exists, and cancels and clears the init request; null
	 * handles are skipped.
	 */
	final void startLoadingAnimation(){

		if(backgroundJob!=null){
			backgroundJob.stop();

		}
		if(requestHandle!=null){
			requestHandle.cancel();
			requestHandle=null;
		}
	}

	/**
	 * Counts as loaded once bindOrderData has stored an order object.
	 */
	@Override
	protected boolean hasData() {
		return this.orderData!=null;
	}



	/**
	 * Adapter that shows each promotion's name. It inflates a new row for every call and uses the
	 * position as the item id.
	 */
	private final class PromotionAdapter extends BaseAdapter{
		private ArrayList<PlaceOrderPromotionInfoData> promotions;
		public PromotionAdapter( ArrayList<PlaceOrderPromotionInfoData> promotionInfoDatas){
			promotions=promotionInfoDatas;
		}
		@Override
		public int getCount() {
			return promotions.size();
		}

		@Override
		public Object getItem(int position) {

			return promotions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_item, null);
			((TextView)v.findViewById(R.id.listview_item_textview)).setText(promotions.get(position).name);

			return v;
		}

	}

	/**
	 * Shows the promotions in a dropdown popup as wide as the anchor and shifted 2px right. The
	 * popup is focusable and closes on outside touches, and a background drawable is set because
	 * older platform popups need one to dismiss that way. Item clicks go to
	 * PromotionItemClickListener and key presses to DialogKeyListener.
	 */
	public void showPromotionDropdown(View anchor, final Context instance,final ArrayList<PlaceOrderPromotionInfoData> promotions){

		View view = activity.getLayoutInflater().inflate(R.layout.fh43_drop_listview_layout, null);
		ListView listView = (ListView)view.findViewById(R.id.listView);
		listView.setAdapter(new PromotionAdapter(promotions));
		listView.setOnItemClickListener(new PromotionItemClickListener(this,promotions));
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);

		promotionPopup =  new PopupWindow(view, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		promotionPopup.setFocusable(true);
		promotionPopup.setBackgroundDrawable(new PaintDrawable());
		promotionPopup.setOutsideTouchable(true);

		view.setOnKeyListener(new DialogKeyListener(this));
		promotionPopup.showAsDropDown(anchor, 2, 0);
		promotionPopup.update();

	}


	/**
	 * Dismisses the promotion popup if one has been shown.
	 */
	public void initRefreshView(){
		if(this.promotionPopup!=null){
			this.promotionPopup.dismiss();
		}

	}

	@Override
	public void updataMessage(PadMessage message) {

	}
	/**
	 * Stop handle for the submit job started in hideRefreshView; startLoadingAnimation uses it.
	 */
	private MyBaseUtils.StopBackgroundJob backgroundJob;



}
