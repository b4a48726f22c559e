/*
 * Holds the account-level addresses that every *Urls class in this package inherits: verification
 * codes, registration, passwords, SMS and third-party login, feedback, the subject list, reverse
 * location lookup and two page addresses. The class has no instance state, so these static methods
 * are called directly or through any subclass name.
 */
package com.fenvatix.net.response;

public class BaseUrls {
	
	public static String getHotCityUrl(){
		return "http://www.learning-hub.example/common/getHotCity";
	}	
	public static String sendVerifyNumUrl(){
		return "http://www.learning-hub.example/member/sendVerifyNum";
	}
	public static String registerUrl(){
		return "http://www.learning-hub.example/member/register";
	}
	public static String checkVerifyNumUrl(){
		return "http://www.learning-hub.example/member/checkVerifyNum";
	}
	public static String thirdLoginUrl(){
		return "http://www.learning-hub.example/member/thirdLogin";
	}
	public static String loginUrl(){
		return "http://www.learning-hub.example/member/login";
	}
	public static String smsLoginUrl(){
		return "http://www.learning-hub.example/member/smsLogin";
	}
	public static String forgotPasswordUrl(){
		return "http://www.learning-hub.example/member/forgotPassword";
	}
	public static String updateForgotPasswordUrl(){
		return "http://www.learning-hub.example/member/updateForgotPassword";
	}
	public static String feedbackUrl() {
		return "http://www.learning-hub.example/member/addFeedback";
	}
	public static String subjectListUrl() {
		// Uses the request module path even though it sits among the account addresses.
		return "http://www.learning-hub.example/request/getSubjectList";
	}	
	
	
	public static String locationByPosUrl() {
		// InstitutionUrls.getLocationByPos returns this same address under another name.
		return "http://www.learning-hub.example/map/getLocationByPos";
	}
	
	public static String agreementUrl() {
		// Points at a versioned .html page rather than at a module action.
		return "http://www.learning-hub.example/client/agreement_2.0.html";
	}
	
	/**
	 * 绑定第三方帐号
	 */
	public static String bindAccountUrl(){
		return "http://www.learning-hub.example/member/bindAccount";
	}
	
	/**
	 * 提现说明页面
	 */
	public static String drawCashInfoUrl(){
		// Like agreementUrl, this is a page address, here routed through weixin.php.
		return "http://www.learning-hub.example/weixin.php/App/drawCashInfo.html";
	}

}
