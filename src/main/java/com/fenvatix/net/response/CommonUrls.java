/*
 * Collects the common-module addresses for push settings, the default city, event reporting and
 * the city list, plus a token address under the letter module. The methods take no input and
 * return constant strings.
 */
package com.fenvatix.net.response;

public class CommonUrls extends BaseUrls {

	//获取推送开关
	public static String getPushSwitch(){
		return "http://www.learning-hub.example/common/getPushSwitch";
	}
	//获取默认城市信息
	public static String getDefaultCityInfo() {
		return "http://www.learning-hub.example/common/getDefaultCityInfo";
	}
	//设置推送开关
	public static String setPushSwitch(){
		return "http://www.learning-hub.example/common/setPushSwitch";
	}	
	//设置推送token
	public static String setPushToken(){
		return "http://www.learning-hub.example/common/setPushToken";
	}
	//点击拨打电话事件
	public static String setCallPhoneEvent(){
		return "http://www.learning-hub.example/common/setCallPhoneEvent";
	}	
	//点击分享事件
	public static String setShareEvent(){
		return "http://www.learning-hub.example/common/setShareEvent";
	}	
	//获取城市列表
	public static String getCityList(){
		return "http://www.learning-hub.example/common/getCityList";
	}	
	//获取消息token
	public static String getLetterToken() {
		// This is the only address here outside the common module; it uses the letter path.
		return "http://www.learning-hub.example/letter/getToken";
	}
}
