/*
 * Combines the space owner's info, parsed from "userInfo" by MediaAuthorUserData.parseJson, with
 * the feed list parsed from the same top-level object.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.util.json.JsonParser;

public class PersonalSpaceData {
	public final String className = "com.fenvatix.baseData.friendsData.PersonalSpaceData";
	public MediaAuthorUserData userInfo;
	public PersonalSpaceFeedListData feedSpace;
	
	public static PersonalSpaceData parse(JsonParser json) {
		if (json == null) {
			return null;
		}
		PersonalSpaceData data = new PersonalSpaceData();
		data.userInfo = MediaAuthorUserData.parseJson( json.getObject("userInfo"));
		// Feed parsing reads and updates the static PersonalSpaceFeedListData.latestCreateTime.
		data.feedSpace = PersonalSpaceFeedListData.parse(json);
		return data;
	}

}
