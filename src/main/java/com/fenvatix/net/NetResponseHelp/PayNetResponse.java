/*
 * Builds query bodies for order, payment and related account endpoints, sends each through
 * RequestSender, and turns the replies into data objects. Every request method follows the same
 * steps. It passes keys and values to RequestSigner.buildSignedQuery and encodes the result as
 * UTF-8 bytes. It wraps the caller's Handler and userData in a CallbackInfo on a PadMessage with a
 * numeric code, then sends it to a URL from OrderUrls or BaseUrls. parseResponse switches on those
 * same codes to choose a parser, and each parser stores its result in ResponseHolder.data.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Handler;
import android.util.Log;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.pay.InitInstallmentResData;
import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.baseData.pay.OrderDetailData;
import com.fenvatix.baseData.pay.OrderListData;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.baseData.pay.PayResultData;
import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.baseData.pay.PromotionSummaryData;
import com.fenvatix.baseData.pay.SubmitOrderResData;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.response.BaseUrls;
import com.fenvatix.net.response.OrderUrls;
import com.drasaVel.appinfo.RequestSigner;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class PayNetResponse extends BaseNetResponseHelp {
	/**
	 * Marker type for the two request classes below; extending Serializable makes OrderRequest and
	 * PaymentRequest serializable with standard Java serialization.
	 */
	public interface RequestData extends Serializable {}

	/**
	 * Input for queryPagedOrders, which sends kind as eventId, key as status and page as pageNum;
	 * page starts at 1, and the page size is fixed at 20 by the sender, not held here.
	 */
	public static class PagedRequest extends BaseParams {
		public String kind;
		public String key;
		public int page = 1;
	}

	/**
	 * Holds order input; submitOrder sends ten of these fields, and voucherId starts as "0" rather
	 * than null.
	 */
	public static class OrderRequest implements RequestData {
		public String commodityId;
		public String itemId;
		public String saleType;
		public String sellPrice;
		public String saleId;
		public String voucherId = "0";
		public String commodityCount;
		public String studentId;
		public String remark;
		public String buyAmount;
		public String totalPaid;
		public String depositReceived;
		// the fields the course and teacher order pages fill in and submitOrder sends
		public String orderId;		// the course or teacher id
		public String productName;	// "courses" or "teacher"
		public String quantity;
		public String buyNumber;
		public String courseType;
		public String address;		// "1": a trial lesson
		public String trialFlag;	// the course page's trial choice, copied to address
		public String productDesc;	// the promotion id, "0" for none
		public String payChannel;	// the points discount rate
		public String price;		// the total to pay
		public String contact;		// the buyer's note
		public String couponId;		// the invitation code
		public String inputFlag;
	}

	/**
	 * Holds payment input; submitPaymentOrder sends eleven of its fields, and fieldDiscountAmount
	 * starts as "0".
	 */
	public static class PaymentRequest implements RequestData {
		public String orderNo;
		public String discountCouponId;
		public String voucherId;
		public String fieldDiscountCouponId;
		public String discountAmount;
		public String voucherAmount;
		public String fieldDiscountAmount = "0";
		public String paidAmount;
		public String depositDue;
		public String payType;
		public String orderSerial;
		public String useIncome;
		// the fields the activity order page fills in and submitPaymentOrder sends
		public String activityId;
		public String skuId;
		public String contact;		// a copy of skuId for the order page
		public String count;
		public String num;			// the quantity while it is being picked
		public String payChannel;	// a copy of num for the price
		public String productName;	// the promotion id, "0" for none
		public String promotionId;
		public String contactPhone;	// the points used
		public String productDesc;	// the total to pay
		public String contactName;
		public String phone;
		public String remark;
		public String address;		// the invitation code
		public String personInfo;
	}

	/**
	 * The manager goes to the base class; sendVerifyCode later calls showToast on
	 * monitoredManager.
	 */
	public PayNetResponse(MonitoredManagerInterface monitoredManagerInterface) {
		super(monitoredManagerInterface);
	}

	//获取初始化订单数据
	public NetTask getInitOrderData(final String commodityId,final String productId,final Handler handler,final Object userData){
		// Sends commodityId as id and productId as type to the init-order endpoint; the reply,
		// code 1001, is parsed into PlaceOrderData.
		Log.i("com.drasaVel.Register.NetResponse","getInitOrderData...");
		// UTF-8 is a charset every Java platform must support, so the catch below is not expected
		// to run; if it did, bs would stay null and still be passed to send.
		byte[] bs = null;
		try {
			// The keys and values go in as two arrays in the same order, here id=commodityId and
			// type=productId, and the returned query string becomes the request body.
			bs = RequestSigner.buildSignedQuery(new String[] {"id", "type"},
					new String[] {commodityId, productId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Code 1001 matches the parseResponse case that parses the reply as PlaceOrderData.
		PadMessage msg = new PadMessage(1001);
		// The caller's Handler and userData are attached to the message in a CallbackInfo; every
		// sender in this class does the same.
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		// The helper passes itself along with the URL, body and message, and returns the NetTask
		// that RequestSender.send yields.
		return RequestSender.send(OrderUrls.getInitOrderInfo(), this, bs, msg);
	}

	/**
	 * Sends an activity order from a PaymentRequest to OrderUrls.submitOrderByActivity; the reply,
	 * code 1011, goes through the same parseSubmitOrder as submitOrder's, into SubmitOrderResData.
	 */
	public NetTask submitPaymentOrder(final PaymentRequest paymentRequest, final Handler handler,final Object userData) {
		byte[] bs = null;
		// Keys and values are paired by index, so eleven keys need eleven values: productName goes
		// out as promotionId, contactPhone as integral, productDesc as payAmount, phone as mobile
		// and address as inviteCode.
		String[] keys = { "activityId", "skuId", "count", "promotionId", "integral", "payAmount", "contactName",
				"mobile", "remark", "inviteCode", "personInfo"
		};
		String[] values = {
				paymentRequest.activityId, paymentRequest.skuId, paymentRequest.count,
				paymentRequest.productName, paymentRequest.contactPhone, paymentRequest.productDesc,
				paymentRequest.contactName, paymentRequest.phone, paymentRequest.remark, paymentRequest.address, paymentRequest.personInfo };
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1011);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.submitOrderByActivity(),this,bs,msg);
	}

	/** 提交订单 */
	public NetTask submitOrder(final OrderRequest request, final Handler handler,final Object userData) {
		// Sends a course or teacher order to OrderUrls.submitOrder; code 1002 parses the reply
		// into SubmitOrderResData.
		byte[] bs = null;
		// Pairing by index gives id=orderId, type=productName, isTry=address, quantity=quantity,
		// promotionId=productDesc, discountRate=payChannel, integral=remark, payAmount=price,
		// remark=contact and inviteCode=couponId; reordering either array changes what the server
		// receives.
		String[] keys = { "id", "type", "isTry", "quantity", "promotionId", "discountRate", "integral", "payAmount",
				"remark", "inviteCode"
		};
		String[] values = {
				request.orderId, request.productName, request.address,
				request.quantity, request.productDesc, request.payChannel,
				request.remark, request.price, request.contact, request.couponId};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1002);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.submitOrder(),this,bs,msg);
	}

	//查询支付初始化数据
	public NetTask queryAccountInfo(final String commodityId,final String productId,final Handler handler,final Object userData){
		// Sends commodityId as orderId and productId as isPay to OrderUrls.getPayInitData; code
		// 1004 parses the reply into InitPayResData.
		byte[] bs = null;
		String[] keys = { "orderId", "isPay" };
		String[] values = { commodityId,productId};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1004);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getPayInitData(),this,bs,msg);
	}

	//分期初始化
	public NetTask queryOrderStatus(final String id,final Handler handler,final Object userData){
		// Sends id as orderId to OrderUrls.getInstallmentInitData; code 1005 parses the reply into
		// InitInstallmentResData.
		byte[] bs = null;
		String[] keys = { "orderId" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1005);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getInstallmentInitData(),this,bs,msg);
	}

	//请求订单列表
	public NetTask queryOrderList(final BaseParams request,final Handler handler,final Object userData){
		// Only pageNumber is read from request, and the page size is always 20, so pageNumber 3
		// sends pageNum=3 and pageSize=20; code 1003 parses the reply into OrderListData.
		byte[] bs = null;
		String[] keys = { "pageNum", "pageSize"};
		String[] values = { request.pageNumber+"",String.valueOf(20)};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1003);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getOrderList(),this,bs,msg);
	}

	//分页订单
	public NetTask queryPagedOrders(final PagedRequest request,final Handler handler,final Object userData){
		// Sends kind as eventId and key as status to the seller order list with pageSize 20; page
		// defaults to 1, so a new PagedRequest asks for the first page, and code 1006 also parses
		// into OrderListData.
		byte[] bs = null;
		String[] keys = { "eventId", "status", "pageNum", "pageSize" };
		String[] values = { request.kind, request.key,request.page+"",String.valueOf(20) };
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1006);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getOrderListBySeller(),this,bs,msg);
	}

	/**
	 * Sends id as consumCode to OrderUrls.checkConsumCode; code 1008 parses the reply into
	 * PayResultData.
	 */
	public NetTask cancelOrder(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "consumCode" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1008);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.checkConsumCode(),this,bs,msg);
	}

	/**
	 * Sends id under the key content to OrderUrls.addInstitutionBroadcast; code 1009 parses the
	 * reply into OrderResultData.
	 */
	public NetTask queryPayResult(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "content" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1009);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.addInstitutionBroadcast(),this,bs,msg);
	}

	/**
	 * Builds the same body as queryPayResult but sends it to OrderUrls.addTeacherBroadcast with
	 * code 1010, also parsed into OrderResultData.
	 */
	public NetTask queryRefund(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "content" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1010);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.addTeacherBroadcast(),this,bs,msg);
	}

	/**
	 * Sends commodityId as orderId and productId as installmentNum to OrderUrls.applyInstallment;
	 * code 1007 parses the reply into OrderResultData.
	 */
	public NetTask queryBalance(final String commodityId,final String productId,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "orderId", "installmentNum" };
		String[] values = { commodityId,productId};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1007);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.applyInstallment(),this,bs,msg);
	}

	/**
	 * Sends id as orderId to OrderUrls.getPaySuccess; code 1012 parses the reply into
	 * PromotionSummaryData.
	 */
	public NetTask queryCoupon(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "orderId" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1012);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getPaySuccess(),this,bs,msg);
	}

	/**
	 * Sends id as orderId to OrderUrls.getOrderInfo; code 1013 parses the reply into
	 * OrderDetailData.
	 */
	public NetTask queryRedeem(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		String[] keys = { "orderId" };
		String[] values = { id};
		try {
			bs = RequestSigner.buildSignedQuery(keys, values).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1013);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.getOrderInfo(),this,bs,msg);
	}

	/**
	 * Sends id as orderId to OrderUrls.cancelOrder; code 1014 parses the reply into
	 * OrderResultData.
	 */
	public NetTask queryPointsRecord(final String id,final Handler handler,final Object userData){
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(new String[] {"orderId"},
					new String[] {id}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1014);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.cancelOrder(),this,bs,msg);
	}

	/**
	 * Sends phone as username and name as type to BaseUrls.sendVerifyNumUrl; code 10 makes
	 * parseResponse keep only the verifyNum string.
	 */
	public NetTask sendVerifyCode(final String phone,String name,final Handler handler,final Object userData) {
		byte[] bs = null;
		// A number that fails the check shows a toast and returns null before any request is
		// built, so callers must allow a null NetTask.
		if (!KeyboardUtils.isValidPhone(phone)) {
			monitoredManager.showToast("");
			return null;
		}
		try {
			bs = RequestSigner.buildSignedQuery(new String[] {"username", "type"},
					new String[] {phone, name}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(10);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(BaseUrls.sendVerifyNumUrl(), this, bs, msg);
	}


	/**
	 * Sends commodityId as orderId and productId as verifyNum to OrderUrls.payOrderByIncome; code
	 * 1015 parses the reply into OrderResultData.
	 */
	public NetTask queryAccountSetting(final String commodityId,final String productId,final Handler handler,final Object userData){
		byte[] bs = null;
		try {
			bs = RequestSigner.buildSignedQuery(new String[] {"orderId", "verifyNum"},
					new String[] {commodityId, productId}).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		PadMessage msg = new PadMessage(1015);
		CallbackInfo info = new CallbackInfo();
		info.handler = handler;
		info.userData = userData;
		msg.callbackInfo = info;
		return RequestSender.send(OrderUrls.payOrderByIncome(),this,bs,msg);
	}
	
	/**
	 * Routes a reply by its message code to one parser; a code with no case leaves response.data
	 * as it was. Codes 1002 and 1011 share SubmitOrderResData, 1003 and 1006 share OrderListData,
	 * and 1007, 1009, 1010, 1014 and 1015 all give OrderResultData.
	 */
	@Override
	protected void parseResponse(JsonParser data, ResponseHolder response, int what) {
		switch (what) {
			case 10:
				parseVerifyNum(data, response);
				break;
			case 1001:
				parseInitOrder(data, response);
				break;
			case 1002:
				parseSubmitOrder(data, response);
				break;
			case 1003:
				parseOrderList(data, response);
				break;
			case 1004:
				parseInitPay(data, response);
				break;
			case 1005:
				parseInstallmentInit(data, response);
				break;
			case 1006:
				parseSellerOrderList(data, response);
				break;
			case 1007:
				parseBalance(data, response);
				break;
			case 1008:
				parsePayResult(data, response);
				break;
			case 1009:
				parseRefundResult(data, response);
				break;
			case 1010:
				parseCouponResult(data, response);
				break;
			case 1011:
				parseSubmitOrder(data, response);
				break;
			case 1012:
				parsePromotionSummary(data, response);
				break;
			case 1013:
				parseOrderInfo(data, response);
				break;
			case 1014:
				parsePointsRecord(data, response);
				break;
			case 1015:
				parseAccountSetting(data, response);
				break;
		}
	}

	/**
	 * Each parser below hands the whole JsonParser to one data class's parse method and stores the
	 * result as the reply's data.
	 */
	private void parseInitOrder(JsonParser j,ResponseHolder r){
		r.data = PlaceOrderData.parse(j);
	}

	private void parseSubmitOrder(JsonParser j,ResponseHolder r){
		r.data = SubmitOrderResData.parse(j);
	}

	//支付初始化
	private void parseInitPay(JsonParser j,ResponseHolder r){
		r.data = InitPayResData.parse(j);
	}

	//分期初始化
	private void parseInstallmentInit(JsonParser j,ResponseHolder r){
		r.data = InitInstallmentResData.parse(j);
	}

	//订单列表
	private void parseOrderList(JsonParser j,ResponseHolder r){
		r.data = OrderListData.parse(j);
	}

	//订单列表
	private void parseSellerOrderList(JsonParser j,ResponseHolder r){
		r.data = OrderListData.parse(j);
	}

	private void parseBalance(JsonParser j,ResponseHolder r){
		r.data = OrderResultData.parse(j);
	}

	private void parsePayResult(JsonParser j,ResponseHolder r){
		r.data = PayResultData.parse(j);
	}

	private void parseRefundResult(JsonParser j,ResponseHolder r){
		r.data = OrderResultData.parse(j);
	}

	private void parseCouponResult(JsonParser j,ResponseHolder r){
		r.data = OrderResultData.parse(j);
	}

	private void parsePromotionSummary(JsonParser j,ResponseHolder r){
		r.data = PromotionSummaryData.parse(j);
	}

	private void parseOrderInfo(JsonParser j,ResponseHolder r){
		r.data = OrderDetailData.parse(j);
	}

	private void parsePointsRecord(JsonParser j,ResponseHolder r){
		r.data = OrderResultData.parse(j);
	}

	private void parseAccountSetting(JsonParser j,ResponseHolder r){
		r.data = OrderResultData.parse(j);
	}

	/**
	 * Unlike the other parsers, this keeps just the verifyNum string from the reply, not a parsed
	 * object.
	 */
	private void parseVerifyNum(JsonParser j, ResponseHolder r) {
		r.data = j.getString("verifyNum");
	}

}
