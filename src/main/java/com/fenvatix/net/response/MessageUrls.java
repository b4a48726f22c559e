/*
 * Returns the message module's notify and message list addresses as constant strings.
 */
package com.fenvatix.net.response;

public class MessageUrls extends BaseUrls{

	//通知
	public static String getNotify(){
		return "http://www.learning-hub.example/message/notify";
	}	
	//消息列表
	public static String getMessageList(){
		return "http://www.learning-hub.example/message/getMessageList";
	}	
	
}
