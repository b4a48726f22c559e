/*
 * Returns the request-module addresses for fetching, adding, listing and deleting requests;
 * subjectListUrl in BaseUrls also uses this module.
 */
package com.fenvatix.net.response;

public class RequestUrls extends BaseUrls {
	//获取请求信息
	public static String getRequestInfo(){
		return "http://www.learning-hub.example/request/getRequestInfo";
	}

	//添加请求
	public static String addRequest(){
		return "http://www.learning-hub.example/request/addRequest";
	}	
	//获取请求列表
	public static String getCommonRequestList(){
		// Three list variants follow, for common requests, a given user's requests and the
		// caller's own, each with its own path.
		return "http://www.learning-hub.example/request/getCommonRequestList";
	}	
	//获取特殊用户的请求列表
	public static String getUserRequestList(){
		return "http://www.learning-hub.example/request/getUserRequestList";
	}	
	//获取我的请求列表
	public static String getMyRequestList(){
		return "http://www.learning-hub.example/request/getMyRequestList";
	}
	public static String deleteRequest(){
		return "http://www.learning-hub.example/request/deleteRequest";
	}
}
