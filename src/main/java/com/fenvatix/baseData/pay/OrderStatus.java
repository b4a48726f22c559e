/*
 * Defines seven order display statuses, codes "0" to "6" with their label texts, and maps a code
 * either to its label or to its entry in that list.
 */
package com.fenvatix.baseData.pay;

import java.util.ArrayList;

public class OrderStatus {

	// "showStatus": "0",//	订单展示状态 0 全部订单 1 已付款 2 等待付款 3 已消费 4 分期申请中 5 已失效 6 已关闭
	public String code;
	public String text;

	/**
	 * Builds a new list on each call, in code order, so each entry's index equals its numeric
	 * code.
	 */
	public static ArrayList<OrderStatus> getAllStatuses() {
		ArrayList<OrderStatus> arr = new ArrayList<OrderStatus>();
		OrderStatus temp = null;
		
		temp = new OrderStatus();
		temp.code = "0";
		temp.text = "全部订单";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "1";
		temp.text = "已付款";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "2";
		temp.text = "等待付款";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "3";
		temp.text = "已消费";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "4";
		temp.text = "分期申请中";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "5";
		temp.text = "已失效";
		arr.add(temp);
		
		temp = new OrderStatus();
		temp.code = "6";
		temp.text = "已关闭";
		arr.add(temp);
		
		return arr;
	}
	
	/**
	 * Any code outside "0" to "6", including null or empty, falls back to the same label as code
	 * "0".
	 */
	public static String getStatusText(String code){
		if("0".equals(code)){
			return  "全部订单";
		}
		if("1".equals(code)){
			return  "已付款";
		}
		if("2".equals(code)){
			return  "等待付款";
		}
		if("3".equals(code)){
			return  "已消费";
		}
		if("4".equals(code)){
			return  "分期申请中";
		}
		if("5".equals(code)){
			return  "已失效";
		}
		if("6".equals(code)){
			return  "已关闭";
		}
		
		return  "全部订单";
	}
	
	/**
	 * Finds the status by list position, not by comparing codes, so it relies on the order from
	 * getAllStatuses; for example, code "3" returns index 3. An empty code is read as "0".
	 */
	public static OrderStatus findStatus(String code, ArrayList<OrderStatus> statuses) {
		if(statuses == null || statuses.size() ==0)
			return null;
		if("".equals(code)){
			code = "0";
		}
		OrderStatus status = null;
		int index = Integer.parseInt(code);
		status = statuses.get(index);
		return status;
	}

}
