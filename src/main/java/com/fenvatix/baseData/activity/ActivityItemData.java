/*
 * Turns one activity JSON object into a flat record that mirrors the server fields, mostly as raw
 * strings. It also holds nested user, location, share, institution, trip-day, insurance and SKU
 * objects. parse reads snake_case keys for scalars and camelCase keys for nested objects and
 * lists, and hands each nested object to its own parser. The result is a BaseListItemData, so list
 * containers such as ActivityListData can call parse once per array element.
 */
package com.fenvatix.baseData.activity;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.UserInfo;
import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.baseData.pay.SkuData;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.ItemInfo;
import com.fenvatix.newframe.bean.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityItemData extends BaseListItemData {

	public final String dataType = "com.fenvatix.baseData.ActivityData.ActivityItemData";

	public String id;

	public UserInfo userInfo;

	public String name;// 活动名称

	public String introduction;// 活动描述

	public String mobile;// 活动联系人移动电话

	public String imageUrl;// 活动图片

	public String validTime;// 活动时间

	public String applyNum;// 活动当前报名人数

	public String recruitNum;// 活动需要人数

	public String browseNum;// 活动浏览量

	public String payNumber;// 支付次数。报名码数量

	public UserLocation locationInfo;// 校区坐标信息

	public boolean isCollection;// 用户是否收藏

	public ShareInfoData shareInfo; // 分享信息

	public String address;// 活动地址

	public String adultPrice;// 成人价格

	public String isAdult;//是否支持成人,1是，0否

	public String childPrice;// 儿童价格

	public String isChild;//是否支持儿童,1是，0否

	public String packagePrice;// 套餐价格

	public String isPackage;//是否支持套餐,1是，0否

	public String isInstallment;// 1可分期，0不可分期

	public String destination;// 目的地

	public String outDate;// 出行日期

	public String feature;// 产品特色

	public String fitAge;// 适宜年龄

	public String creditRate;// 契约利率提示
	public String rate;// 评分

	public String agreement;// 免责协议

	public String validStatus;// 活动状态，1有效，2下订结束

	public String isQi;// 是否缺几，1是

	public String minPrice;//最小价格
	public String multiPrice;//是否多个价格，1是
	public String inventoryNum;//库存数量

	public String isPromotion;//是否有优惠活动
	public String cityName;

	
	public String statement;// 服务说明
	public String refundNotice;// 退款通知
	
	/**
	 * Null unless tripScheduleList has at least one entry; the same holds for insuranceList and
	 * itemSkuList.
	 */
	public ArrayList<TripScheduleItemData> tripScheduleList;
	public ArrayList<ItemInfo> insuranceList;//保险类别
	
	public List<SkuData> itemSkuList;//模板

	
	public TeacherInfo institutionInfo;

	/**
	 * Reports the image URL as this item's default value to BaseListItemData's callers.
	 */
	@Override
	public String getDefaultValue() {
		return imageUrl;
	}

	/**
	 * Returns null for a null parser; otherwise each field gets whatever getString or the nested
	 * parser yields for its key.
	 */
	public static ActivityItemData parse(JsonParser json) {
		if (json == null) {
			return null;
		}
		ActivityItemData obj = new ActivityItemData();

		obj.id = json.getString("id");
		obj.userInfo = UserInfo.parse(json.getJson("userInfo"));
		obj.name = json.getString("name");

		obj.introduction = json.getString("introduction");
		obj.mobile = json.getString("mobile");
		obj.imageUrl = json.getString("image_url");
		obj.validTime = json.getString("valid_time");
		obj.applyNum = json.getString("apply_num");
		obj.recruitNum = json.getString("recruit_num");
		obj.browseNum = json.getString("browse_num");
		obj.payNumber = json.getString("pay_number");
		obj.locationInfo = UserLocation.parse(json.getJson("locationInfo"));
		// Stored as a boolean: only the exact string "1" gives true, so "0", "true", null or a
		// missing key all give false.
		obj.isCollection = TextUtils.equals("1", json.getString("is_collection"));
		// The share object is fetched here but converted after address; the two steps are
		// independent, so their order does not matter.
		JsonParser shareInfoJsonParser = json.getJson("shareInfo");
		obj.address = json.getString("address");
		obj.shareInfo = ShareInfoData.fromJson(shareInfoJsonParser);

		// Price fields and their 1/0 support flags stay strings; callers compare or parse them as
		// needed.
		obj.adultPrice = json.getString("adult_price");
		obj.isAdult = json.getString("is_adult");
		obj.childPrice = json.getString("child_price");
		obj.isChild = json.getString("is_child");

		obj.packagePrice = json.getString("package_price");
		obj.isPackage = json.getString("is_package");
		obj.isInstallment = json.getString("is_installment");
		obj.destination = json.getString("destination");
		obj.outDate = json.getString("out_date");
		obj.feature = json.getString("feature");
		obj.fitAge = json.getString("fit_age");
		obj.creditRate = json.getString("credit_rate");
		obj.rate = json.getString("rate");
		obj.agreement = json.getString("agreement");
		obj.validStatus = json.getString("valid_status");
		obj.isQi = json.getString("is_qi");
		obj.minPrice = json.getString("min_price");
		obj.multiPrice = json.getString("multi_price");
		obj.inventoryNum = json.getString("inventory_num");
		obj.isPromotion = json.getString("is_promotion");
		obj.cityName = json.getString("city_name");
		obj.statement = json.getString("statement");
		obj.refundNotice = json.getString("refund_notice");
		
		JsonArray tripScheduleListJsonArray = json.getJsonArray("tripScheduleList");
		if (tripScheduleListJsonArray != null	&& tripScheduleListJsonArray.size() > 0) {
			obj.tripScheduleList = new ArrayList<TripScheduleItemData>();
			for (int i = 0; i < tripScheduleListJsonArray.size(); i++) {
				// Each day is created empty and filled in place by load, which also registers its
				// images with the base item.
				TripScheduleItemData data = new TripScheduleItemData();
				data.load((JsonParser) tripScheduleListJsonArray.get(i));
				obj.tripScheduleList.add(data);
			}
		}
		
		JsonArray insuranceListJsonArray = json.getJsonArray("insuranceList");
		if (insuranceListJsonArray != null	&& insuranceListJsonArray.size() > 0) {
			obj.insuranceList = new ArrayList<ItemInfo>();
			for (int i = 0; i < insuranceListJsonArray.size(); i++) {
				// Elements here and in itemSkuList are cast to JsonParser, so both arrays must
				// contain objects.
				ItemInfo data = ItemInfo.parse((JsonParser) insuranceListJsonArray.get(i));
				obj.insuranceList.add(data);
			}
		}
		JsonArray itemSkuListJsonArray = json.getJsonArray("itemSkuList");
		if (itemSkuListJsonArray != null	&& itemSkuListJsonArray.size() > 0) {
			obj.itemSkuList = new ArrayList<SkuData>();
			for (int i = 0; i < itemSkuListJsonArray.size(); i++) {
				SkuData data = SkuData.parse((JsonParser) itemSkuListJsonArray.get(i));
				obj.itemSkuList.add(data);
			}
		}
		
		// Read from the key spelled instituionInfo, so the server field must use that exact
		// spelling for institutionInfo to be filled.
		obj.institutionInfo = TeacherInfo.parse(json.getJson("instituionInfo"));
		return obj;
	}

}
