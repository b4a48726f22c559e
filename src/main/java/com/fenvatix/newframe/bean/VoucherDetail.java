/*
 * Reads a voucher page reply into a Voucher plus an organisation, a contact, notes and reviews.
 * Absent voucher and organization objects are replaced by empty ones, so voucher, organization and
 * contact are never null and their strings read as empty. The organisation and contact fields both
 * come from the one organization object. Flags in the voucher become booleans by comparing with
 * "1", while purchaseState and vipMember stay strings.
 */
package com.fenvatix.newframe.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A voucher with what its page shows: the voucher (prices, stock, pictures, description, notice),
 * the institution selling it, the buying notes, the reviews, whether the user bought it (1) or not
 * (2), whether the user is a member (1) and whom to call.
 */
public class VoucherDetail {

	public static class Voucher {
		public String id;
		public String title;
		public String courseName;
		public String detailHtml;
		public String[] images;
		public String price;
		public String discountPrice;
		public String vipPrice;
		public String vipEnabled;
		public String stock;
		public String viewCount;
		public String notice;
		public String rating;
		public boolean onSale;
		public boolean collected;

		Voucher(JSONObject v) {
			id = v.optString("id");
			title = v.optString("title");
			courseName = v.optString("course_name");
			detailHtml = v.optString("detail");
			JSONArray list = v.optJSONArray("images");
			// images has one slot per array element and none when images is missing, and the loop
			// bound keeps list from being read when it is null.
			images = new String[list == null ? 0 : list.length()];
			for (int i = 0; i < images.length; i++) {
				images[i] = list.optString(i);
			}
			price = v.optString("price");
			discountPrice = v.optString("discount_price");
			vipPrice = v.optString("vip_price");
			vipEnabled = v.optString("vip_enabled");
			stock = v.optString("stock");
			// view_num and rating fall back to "0" when absent, so they can be shown or parsed
			// without an empty check.
			viewCount = v.optString("view_num", "0");
			notice = v.optString("notice");
			rating = v.optString("rating", "0");
			// Only the exact string "1" counts as true; a missing key, "0" or "true" all give
			// false.
			onSale = "1".equals(v.optString("on_sale"));
			collected = "1".equals(v.optString("is_collected"));
		}
	}

	public static class Organization {
		public String id;
		public String userId;
		public String name;
		public Location location = new Location();
	}

	public static class Location {
		public String address;
	}

	public static class Contact {
		public String phone;
		public String avatarUrl;
	}

	/** A review: who, the score and what was said. */
	public static class Trade {
		public String nickname;
		public String score;
		public String content;
	}

	public Voucher voucher;
	public Organization organization = new Organization();
	public Contact contact = new Contact();
	public List<String> notes = new ArrayList<String>();
	public List<Trade> trades = new ArrayList<Trade>();
	public String tradeCount;
	public String purchaseState;
	public String vipMember;

	public VoucherDetail(JSONObject data) {
		voucher = new Voucher(data.optJSONObject("voucher") == null ? new JSONObject() : data.optJSONObject("voucher"));
		JSONObject org = data.optJSONObject("organization") == null ? new JSONObject() : data.optJSONObject("organization");
		organization.id = org.optString("id");
		organization.userId = org.optString("user_id");
		organization.name = org.optString("name");
		organization.location.address = org.optString("address");
		// phone falls back to null rather than an empty string, so a missing phone can be told
		// apart from an empty one.
		contact.phone = org.optString("phone", null);
		contact.avatarUrl = org.optString("avatar");
		JSONArray list = data.optJSONArray("notes");
		for (int i = 0; list != null && i < list.length(); i++) {
			notes.add(list.optString(i));
		}
		list = data.optJSONArray("trades");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject t = list.optJSONObject(i);
			Trade trade = new Trade();
			trade.nickname = t.optString("nick");
			trade.score = t.optString("score");
			trade.content = t.optString("content");
			trades.add(trade);
		}
		// tradeCount is the number of reviews parsed here, not a total taken from the reply; with
		// three reviews it is "3".
		tradeCount = String.valueOf(trades.size());
		// purchaseState defaults to "2", not bought, when the key is absent.
		purchaseState = data.optString("purchase_state", "2");
		vipMember = data.optString("vip_member");
	}
}
