/*
 * Parses the detail reply of a year-card right into flat string fields and nested parts, each read
 * straight from its matching key. The constructor takes the reply's code separately from its data,
 * so a failed code can be kept alongside whatever fields the data held. Missing objects are
 * handled in two ways: info and each address's map position are built from an empty object, so
 * their fields read as empty strings, while vipActivity, recommend and sponsor stay null. Missing
 * arrays leave their lists empty.
 */
package com.fenvatix.newframe.bean;

import com.fenvatix.baseData.detail.PropertyItem;
import com.fenvatix.newframe.bean.activity.mapaddress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The detail of a year-card right and its activity: what it is, where, who runs it, the rights
 * bound with it, its sessions, shows and questions, and what the user can do with it now
 * (buy_status: 1 nothing, 2 open a card, 3 use now, 4 used, 5 reserve, 6 see the reservation,
 * 7 reservation over, 8 off the shelf). code 0 is a good reply, else the reply's error code.
 */
public class RightsEventDetail {
	public int code;
	public String itemId;
	public String myCardId;
	public String buyStatus;
	public String wantGo;
	public String chooseCount;
	public String showCount;
	public String questionCount;
	/** The id of the user's reservation of it. */
	public String reserveInfo;
	public Info info;
	public ArrayList<BindRightItem> bindRights = new ArrayList<BindRightItem>();
	public VipActivity vipActivity;
	public Recommend recommend;
	public ArrayList<ShowItem> showList = new ArrayList<ShowItem>();
	public ArrayList<QuestionItem> questionList = new ArrayList<QuestionItem>();
	public ArrayList<CalendarSlot> calendarList = new ArrayList<CalendarSlot>();
	/** The level the activity asks of each of the user's cards, in the order of their card list. */
	public Requirement[] cardRequirements;

	/**
	 * code is stored as passed, and data must be non-null because every field is read from it.
	 */
	public RightsEventDetail(int code, JSONObject data) {
		this.code = code;
		itemId = data.optString("item_id");
		myCardId = data.optString("my_card_id");
		// buyStatus stays a string such as "3", so compare it with string literals; a missing key
		// gives an empty string, which matches none of the listed states.
		buyStatus = data.optString("buy_status");
		wantGo = data.optString("want_go");
		chooseCount = data.optString("choose_count");
		showCount = data.optString("show_count");
		questionCount = data.optString("question_count");
		reserveInfo = data.optString("reserve_info");
		// An absent info object becomes an empty one, so info is never null and its strings read
		// as empty.
		info = new Info(data.optJSONObject("info") == null ? new JSONObject() : data.optJSONObject("info"));
		JSONArray list = data.optJSONArray("bind_rights");
		for (int i = 0; list != null && i < list.length(); i++) {
			bindRights.add(new BindRightItem(list.optJSONObject(i)));
		}
		// vipActivity stays null when the reply has no such object, so readers must check it
		// before use; recommend below works the same way.
		if (data.optJSONObject("vip_activity") != null) {
			vipActivity = new VipActivity(data.optJSONObject("vip_activity"));
		}
		if (data.optJSONObject("recommend") != null) {
			recommend = new Recommend(data.optJSONObject("recommend"));
		}
		list = data.optJSONArray("show_list");
		for (int i = 0; list != null && i < list.length(); i++) {
			showList.add(new ShowItem(list.optJSONObject(i)));
		}
		list = data.optJSONArray("question_list");
		for (int i = 0; list != null && i < list.length(); i++) {
			questionList.add(new QuestionItem(list.optJSONObject(i)));
		}
		list = data.optJSONArray("calendar_list");
		for (int i = 0; list != null && i < list.length(); i++) {
			calendarList.add(new CalendarSlot(list.optJSONObject(i)));
		}
		// cardRequirements has exactly one entry per array element, and none when the array is
		// missing, so its indices follow the reply's order. With three elements, entries 0 to 2
		// each get a new Requirement holding that element's group_level.
		list = data.optJSONArray("card_requirements");
		cardRequirements = new Requirement[list == null ? 0 : list.length()];
		// The loop bound is cardRequirements.length, which is 0 when list is null, so list is
		// never read in that case.
		for (int i = 0; i < cardRequirements.length; i++) {
			cardRequirements[i] = new Requirement();
			cardRequirements[i].group_level = list.optJSONObject(i).optString("group_level");
		}
	}

	public static class Info {
		public String id;
		public String name;
		public String image;
		public String price;
		public String rights;
		public String tag;
		public String wantGoCount;
		public String age;
		public String validUntil;
		public String content;
		/** 0 not started, 1 under way, 2 over. */
		public String status;
		/** 1 shows the action bar, 2 hides it. */
		public String buttonState;
		public ArrayList<PropertyItem> properties = new ArrayList<PropertyItem>();
		public ArrayList<Address> addresses = new ArrayList<Address>();
		public Sponsor sponsor;

		/**
		 * Each properties entry becomes a PropertyItem with its name and value copied as strings;
		 * properties and addresses both keep the reply's order.
		 */
		Info(JSONObject data) {
			id = data.optString("id");
			name = data.optString("name");
			image = data.optString("image");
			price = data.optString("price");
			rights = data.optString("rights");
			tag = data.optString("tag");
			wantGoCount = data.optString("want_go_count");
			age = data.optString("age");
			validUntil = data.optString("valid_until");
			content = data.optString("content");
			status = data.optString("status");
			buttonState = data.optString("button_state");
			JSONArray list = data.optJSONArray("properties");
			for (int i = 0; list != null && i < list.length(); i++) {
				PropertyItem property = new PropertyItem();
				property.name = list.optJSONObject(i).optString("name");
				property.value = list.optJSONObject(i).optString("value");
				properties.add(property);
			}
			list = data.optJSONArray("addresses");
			for (int i = 0; list != null && i < list.length(); i++) {
				addresses.add(new Address(list.optJSONObject(i)));
			}
			// sponsor is built only when the reply has a sponsor object; otherwise it stays null.
			if (data.optJSONObject("sponsor") != null) {
				sponsor = new Sponsor();
				sponsor.id = data.optJSONObject("sponsor").optString("id");
				sponsor.name = data.optJSONObject("sponsor").optString("name");
				sponsor.avatar = data.optJSONObject("sponsor").optString("avatar");
			}
		}
	}

	public static class Address {
		public String address;
		public String phone;
		public mapaddress mapAddress;

		Address(JSONObject data) {
			address = data.optString("address");
			phone = data.optString("phone");
			// mapaddress reads its fields from the object without a null check, so an absent
			// map_address is replaced with an empty object, which gives an empty name and empty
			// coordinates.
			mapAddress = new mapaddress(data.optJSONObject("map_address") == null ? new JSONObject() : data.optJSONObject("map_address"));
		}
	}

	/** Who runs the activity (an institution). */
	public static class Sponsor {
		public String id;
		public String name;
		public String avatar;
	}

	/** The same activity for holders of a higher card. */
	public static class VipActivity {
		public String id;
		public String image;
		public String name;
		public String date;
		public String payValue;
		public String isQi;
		public String vipPrice;
		public String isVipQi;

		/**
		 * Every field, including the prices and flags, is kept as the reply's string, so no number
		 * parsing happens here.
		 */
		VipActivity(JSONObject data) {
			id = data.optString("id");
			image = data.optString("image");
			name = data.optString("name");
			date = data.optString("date");
			payValue = data.optString("pay_value");
			isQi = data.optString("is_qi");
			vipPrice = data.optString("vip_price");
			isVipQi = data.optString("is_vip_qi");
		}
	}

	/** Another right recommended beside this one. */
	public static class Recommend {
		public String id;
		public String image;
		public String name;
		public String location;
		public String isQi;
		public String price;

		Recommend(JSONObject data) {
			id = data.optString("id");
			image = data.optString("image");
			name = data.optString("name");
			location = data.optString("location");
			isQi = data.optString("is_qi");
			price = data.optString("price");
		}
	}

	/**
	 * Holds one group_level string as read, empty when the element has no such key.
	 */
	public static class Requirement {
		public String group_level;
	}
}
