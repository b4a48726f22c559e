/*
 * Returns the integral module's addresses for prize rules, point exchange, award info and the
 * winner list, each as a constant string.
 */
package com.fenvatix.net.response;

public class IntegralUrls extends BaseUrls{

	//获取领奖规则
	public static String getPrizeRule(){
		return "http://www.learning-hub.example/integral/getPrizeRule";
	}
	
	//兑换积分
	public static String consumeIntegral(){
		return "http://www.learning-hub.example/integral/consumeIntegral";
	}	
	
	//设置领奖信息
	public static String setAwardInfo(){
		return "http://www.learning-hub.example/integral/setAwardInfo";
	}	
	
	//获取中奖名单列表
	public static String getWinningUser(){
		return "http://www.learning-hub.example/integral/getWinningUser";
	}	
}
