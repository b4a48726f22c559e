package com.fenvatix.newframe.bean.mall;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A product of the points mall: its price in points, stock, picture and HTML description.
 * status / shelfStatus "2" is off the shelf; exchangeStatus 1 in stock, 2 sold out, 3 too few
 * points.
 */
public class CommodityInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String imageUrl;
	public String integral;
	public String price;
	public String stock;
	public String status;
	public String shelfStatus;
	public String exchangeStatus;
	public String detail;
	public boolean is_integral;

	public CommodityInfo(JSONObject o) {
		id = o.optString("id");
		name = o.optString("name");
		imageUrl = o.optString("image_url");
		integral = o.optString("integral");
		price = integral;
		stock = o.optString("stock");
		status = o.optString("status");
		shelfStatus = status;
		exchangeStatus = o.optString("exchange_status");
		detail = o.optString("detail");
	}
}
