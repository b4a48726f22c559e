package com.fenvatix.newframe.bean.mall;

/**
 * One of the user's exchanges: the prize, its state, when it was exchanged and sent, and the
 * shipping address (addressEditable "0" once it can no longer change).
 */
public class ExchangeRecord {
	public String id;
	public String title;
	public String status;
	public String statusName;
	public String exchangeTime;
	public String addressId;
	public String sentTime;
	public String addressEditable;
}
