/*
 * Parses one personal-space feed entry: id, text, image list, action, create time and user info.
 * It derives the day and month display fields from the create time. It also sets isLatest by
 * comparing the create time with the static PersonalSpaceFeedListData.latestCreateTime and
 * updating that value, so the result depends on earlier parse calls and their order.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PersonalSpaceFeedData extends BaseListItemData {

	public final String className = "com.fenvatix.baseData.friendsData.PersonalSpaceFeedData";

	public boolean isLatest; //true when the create time is earlier than the last one seen
	public ArrayList<String> images;
	public String text, day,  month,
			createTime, feedId,
			action;

	public UserBaseInfoData userInfo;

	/**
	 * Set when "image_list" is missing or empty. getDefaultValue then returns null; otherwise it
	 * returns the first image.
	 */
	public boolean noImages;
	@Override
	public String getDefaultValue() {
		if (images != null && images.size() > 0){
			return images.get(0);
		}
		return null;
	}

	public static PersonalSpaceFeedData parse(JsonParser json) {
		if (json == null) {
			return null;
		}

		PersonalSpaceFeedData data = new PersonalSpaceFeedData();
		data.feedId = json.getString("id");
		data.text = json.getString("content"); ;
		data.images = new ArrayList<String>();
		JsonArray array = json.getArray("image_list");
		if (array != null && array.size() > 0){
			for (int i = 0; i < array.size(); i++) {
                data.images.add(array.get(i).toString());
			}
		}
		if (data.images.size() < 1){
				data.noImages = true;
		}
		data.action = json.getString("action");
		data.createTime = json.getString("create_time");
		// A missing or empty create time is never marked latest and leaves the shared value
		// untouched.
		if (data.createTime == null || "".equals(data.createTime)){
			data.isLatest = false;
		}else{
			if (PersonalSpaceFeedListData.latestCreateTime != null && (!("".equals(PersonalSpaceFeedListData.latestCreateTime)))){
				// compareTo is lexicographic on the raw strings, so it follows time order only
				// when every value uses one zero-padded layout.
				int temp = data.createTime.compareTo(PersonalSpaceFeedListData.latestCreateTime);
				if (temp == 0){
					data.isLatest = false;
				}else if (temp < 0){
					data.isLatest = true;
					PersonalSpaceFeedListData.latestCreateTime = data.createTime;
				}else if (temp > 0){
					data.isLatest = false;
				}
			}else {
				// The first non-empty create time seen, while the shared value is null or empty,
				// is marked latest and becomes the reference.
				data.isLatest = true;
				PersonalSpaceFeedListData.latestCreateTime = data.createTime;
			}
		}
		formatDate(data);
		data.userInfo = UserBaseInfoData.parse(json.getObject("userInfo"));
		return data;
	}

	private static void formatDate(PersonalSpaceFeedData data) {
		SimpleDateFormat simpleDateFormat;
		simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
		Date date = new Date();
		try {
			// Parses with the "yyyy/MM/dd" pattern. Any failure, including a null createTime, is
			// caught and printed, leaving day and month null.
			date = simpleDateFormat.parse(data.createTime);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Pads the day to two digits, so 7 becomes "07" and 23 stays "23".
			if (calendar.get(Calendar.DAY_OF_MONTH) < 10){
				data.day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
			}else{
				data.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
			}
			// Calendar.MONTH counts from zero, hence the +1 to get the 1–12 that monthName
			// expects.
			data.month = monthName(calendar.get(Calendar.MONTH) +1);
			} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps 1–12 to Chinese month labels; any other number returns an empty string.
	 */
	public static String monthName(int num){
		String result = "";
		switch(num){
			case 1:
				result = "一月";
				break;
			case 2:
				result = "二月";
				break;
			case 3:
				result = "三月";
				break;
			case 4:
				result = "四月";
				break;
			case 5:
				result = "五月";
				break;
			case 6:
				result = "六月";
				break;
			case 7:
				result = "七月";
				break;
			case 8:
				result = "八月";
				break;
			case 9:
				result = "九月";
				break;
			case 10:
				result = "十月";
				break;
			case 11:
				result = "十一";
				break;
			case 12:
				result = "十二";
				break;
			default :
				break;
		}
		return result;
	}

}
