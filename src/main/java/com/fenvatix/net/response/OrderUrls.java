/*
 * Maps the order flow to addresses: initial data, course or activity order submission, payment
 * data, installments, consume-code checks, listing, cancelling and paying from income. Each method
 * returns a constant string and keeps no state. The two broadcast methods point at the institution
 * and teacher modules instead of the order module.
 */
package com.fenvatix.net.response;

public class OrderUrls extends BaseUrls {
	//获取订单初始化数据
	public static String getInitOrderInfo(){
		return "http://www.learning-hub.example/order/getInitOrderInfo";
	}	
	//提交课程订单
	public static String submitOrder(){
		// This is for course orders; activity orders go to submitOrderByActivity instead.
		return "http://www.learning-hub.example/order/submitOrder";
	}		
	//获取支付弹出框数据
	public static String getPayInitData(){
		return "http://www.learning-hub.example/order/getPayInitData";
	}		
	//获取分期初始化数据
	public static String getInstallmentInitData(){
		return "http://www.learning-hub.example/order/getInstallmentInitData";
	}
	//获取订单列表
	public static String getOrderList(){
		return "http://www.learning-hub.example/order/getOrderList";
	}
	//获取卖家订单列表
	public static String getOrderListBySeller(){
		return "http://www.learning-hub.example/order/getOrderListBySeller";
	}		
	//校验消费码
	public static String checkConsumCode(){
		return "http://www.learning-hub.example/order/checkConsumCode";
	}
	//申请分期
	public static String applyInstallment(){
		return "http://www.learning-hub.example/order/applyInstallment";
	}
	
	//对机构喊话
	public static String addInstitutionBroadcast(){
		// Has the same last segment as addTeacherBroadcast, so only the module part tells the two
		// addresses apart.
		return "http://www.learning-hub.example/institution/addBroadcast";
	}
	
	//对老师喊话
	public static String addTeacherBroadcast(){
		return "http://www.learning-hub.example/teacher/addBroadcast";
	}
	
	//提交活动订单
	public static String submitOrderByActivity(){
		return "http://www.learning-hub.example/order/submitOrderByActivity";
	}		
	//获取支付完成信息
	public static String getPaySuccess(){
		return "http://www.learning-hub.example/order/getPaySuccess";
	}
	
	
	//获取订单信息
	public static String getOrderInfo(){
		return "http://www.learning-hub.example/order/getOrderInfo";
	}

	
	//	取消订单接口
	public static String cancelOrder(){
		return "http://www.learning-hub.example/order/cancelOrder";
	}
	
	//余额支付订单
	public static String payOrderByIncome(){
		// A separate path from getPayInitData and getPaySuccess.
		return "http://www.learning-hub.example/order/payOrderByIncome";
	}
	
}
