/*
 * Parses one feed's detail response into its feed info, praise strings and comments. Each part
 * stays null when its key is absent, so callers must tell null apart from an empty list.
 */
package com.fenvatix.baseData.friends;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import java.util.ArrayList;

public class FriendsDetailData {

	public final String className = "com.fenvatix.baseData.friendsData.FriendsDetailData";
	public ArrayList<FeedComment> comments;
	public ArrayList<String> praises;
	public FeedData feedInfo;

	public static FriendsDetailData parse(JsonParser json){
		if( json == null ){
			return null;
		}
		FriendsDetailData detailData = new FriendsDetailData();
		if(json.getObject("feedInfo")!=null){
			FeedData feedData = new FeedData();
			// feedInfo is filled by populate on a fresh FeedData, not by a static parse.
			feedData.populate(json.getObject("feedInfo"));
			detailData.feedInfo = feedData;
		}
		if(json.getArray("praiseList")!=null){
			detailData.praises = new ArrayList<String>();
			JsonArray jsonArray = json.getArray("praiseList");
			for (int i = 0; i <jsonArray.size() ; i++) {
				// Each praise entry is kept in its toString form.
				detailData.praises.add(jsonArray.get(i).toString());
			}
		}
		if(json.getArray("commentList")!=null){
			detailData.comments = new ArrayList<FeedComment>();
			JsonArray jsonArray = json.getArray("commentList");
			for (int i = 0; i < jsonArray.size(); i++) {
				FeedComment comment = FeedComment.parse((JsonParser) jsonArray.get(i));
				detailData.comments.add(comment);
			}
		}
		return detailData;
	}

}
