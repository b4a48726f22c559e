/*
 * Builds a friends-circle page from one JSON response: user info, the new-friend flag, and a
 * FeedList parsed from the same object. Each feed item then gets its praises and comments, looked
 * up by feed id in the "praiseList" and "commentList" objects. Both are stored on the item and in
 * praiseMap or commentMap under that id.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;

public class FriendsCircleFeedData {

	public final String className = "com.fenvatix.baseData.friendsData.FriendsCircleFeedData";
	public HashMap<String, ArrayList<FeedComment>> commentMap;
	public int feedCount; // 动态数
	public HashMap<String, ArrayList<String>> praiseMap;
	public String hasNewFriend;

	public UserBaseInfoData userInfo;

	public FeedList feedList;

	public static FriendsCircleFeedData parse(JsonParser json) {
		if (json == null) {
			return null;
		}
		FriendsCircleFeedData circleData = new FriendsCircleFeedData();
		circleData.userInfo = UserBaseInfoData.parse(json.getObject("userInfo"));
		circleData.hasNewFriend = json.getString("has_new_friend");
		circleData.praiseMap = new HashMap<String, ArrayList<String>>();
		circleData.commentMap = new HashMap<String, ArrayList<FeedComment>>();
		circleData.feedList = FeedList.parse(json);
		// feedCount comes from FeedList.total, not from the number of items. When it is below 1
		// the method returns early, so items keep unset praises and comments and both maps stay
		// empty.
		circleData.feedCount = circleData.feedList.total;
		if(circleData.feedCount < 1){
			return circleData;
		}

		JsonParser praiseParser = json.getObject("praiseList");
		for (int i = 0; i < circleData.feedList.items.size(); i++) {
			// Every item ends up with a non-null praises list. Without a "praiseList" object the
			// list is empty and the feed id is not added to praiseMap.
			if(praiseParser != null) {
				String feedId = circleData.feedList.items.get(i).id;
				ArrayList<String> temp = new ArrayList<String>();
				JsonArray jsonArray = praiseParser.getArray(feedId);
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int j = 0; j < jsonArray.size(); j++) {
						// Each praise entry is stored in its toString form.
						temp.add(j, jsonArray.get(j).toString());
					}
				}
				// The item gets its own list holding the same entries, so adding to or removing
				// from the item's list does not change the praiseMap entry.
				circleData.feedList.items.get(i).praises = new ArrayList<String>();
				circleData.feedList.items.get(i).praises.addAll(temp);
				circleData.praiseMap.put(feedId, temp);
			}else{
				circleData.feedList.items.get(i).praises = new ArrayList<String>();
			}
		}

		JsonParser commentParser = json.getObject("commentList");
		for (int i = 0; i < circleData.feedList.items.size(); i++) {
			// Uses the same scheme as praises, but each entry is parsed with FeedComment.parse and
			// stored in commentMap.
			if(commentParser != null) {
				String feedId = circleData.feedList.items.get(i).id;
				ArrayList<FeedComment> temp = new ArrayList<FeedComment>();
				JsonArray jsonArray = commentParser.getArray(feedId);
				if (jsonArray != null && jsonArray.size() > 0) {
					for (int j = 0; j < jsonArray.size(); j++) {
						temp.add(j, FeedComment.parse((JsonParser) jsonArray.get(j)));
					}
				}
				circleData.feedList.items.get(i).comments = new ArrayList<FeedComment>();
				circleData.feedList.items.get(i).comments.addAll(temp);
				circleData.commentMap.put(feedId, temp);
			}
			else{
				circleData.feedList.items.get(i).comments = new ArrayList<FeedComment>();
			}
		}
		return circleData;
	}

}
