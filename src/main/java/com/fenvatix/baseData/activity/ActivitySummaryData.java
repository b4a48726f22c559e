/*
 * Parses the short form of an activity: id, name, image, view count, prices, status and promotion
 * flags. It uses the same snake_case keys as ActivityItemData.parse but reads no nested objects or
 * lists. All values are copied as raw strings, so flags such as is_adult keep their "1"/"0" text
 * and prices are not converted to numbers.
 */
package com.fenvatix.baseData.activity;

import com.fenvatix.util.json.JsonParser;

/***
 * 简要说明
 * 
 */
public class ActivitySummaryData {

	public String id;
	public String name;
	public String imageUrl;

	public String browseNum;// 活动浏览量

	public String adultPrice;// 成人价格

	public String isAdult;//是否支持成人,1是，0否

	public String childPrice;// 儿童价格

	public String isChild;//是否支持儿童,1是，0否

	public String packagePrice;// 套餐价格

	public String isPackage;//是否支持套餐,1是，0否

	public String isInstallment;// 1可分期，0不可分期

	public String validStatus;// 活动状态，1有效，2下订结束

	public String isQi;// 是否缺几，1是

	public String minPrice;//最小价格

	public String isPromotion;//是否有优惠活动
	public String cityName;

	public static ActivitySummaryData parse(JsonParser json) {
		// A null parser yields a null summary rather than an empty one.
		if (json == null) {
			return null;
		}
		ActivitySummaryData obj = new ActivitySummaryData();

		obj.id = json.getString("id");
		obj.name = json.getString("name");
		obj.imageUrl = json.getString("image_url");

		obj.browseNum = json.getString("browse_num");// 活动浏览量

		obj.adultPrice = json.getString("adult_price");// 成人价格

		obj.isAdult = json.getString("is_adult");//是否支持成人,1是，0否

		obj.childPrice = json.getString("child_price");// 儿童价格

		obj.isChild = json.getString("is_child");//是否支持儿童,1是，0否

		obj.packagePrice = json.getString("package_price");// 套餐价格

		obj.isPackage = json.getString("is_package");//是否支持套餐,1是，0否

		obj.isInstallment = json.getString("is_installment");// 1可分期，0不可分期

		obj.validStatus = json.getString("valid_status");// 活动状态，1有效，2下订结束

		obj.isQi = json.getString("is_qi");// 是否缺几，1是

		obj.minPrice = json.getString("min_price");//最小价格

		obj.isPromotion = json.getString("is_promotion");//是否有优惠活动

		obj.cityName = json.getString("city_name");

		return obj;
	}

}
