/*
 * Parses one forum reply from JSON. parseJson reads the reply fields, hands the nested content
 * object to ReplyContent and each child_content_list entry to ChildReply; ReplyContent in turn
 * fills VoiceProperty and the OptionItem entries. While parsing, parseJson also feeds URLs into
 * the inherited item list through addItem: the author portrait first, then the content images.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class ReplyData extends BaseListItemData {
	public final String className = "com.fenvatix.baseData.quanziNetHelp.ReplyData";
	public String id;// 回复id
	public String postsId;// 数据所在帖子id
	public FollowUser user;// 回复作者
	public String createTime;
	public String floor;
	public ReplyContent content;
	public ArrayList<ChildReply> children;// 评论列表
	public ArrayList<String> images;// 图片url列表（仅供显示所有图片使用，数据在content中）

	/**
	 * Typed body of a reply; when the content has no data object, only type is filled and every
	 * other field stays null.
	 */
	public static class ReplyContent {
		public String type;
		public String text;
		public String video;
		public String sound;
		public String image;
		public ArrayList<String> imageList;// 图文混合时有可能出现多张图片
		public VoiceProperty soundProperty;// 语音属性
		public ArrayList<OptionItem> options;

		public void parseJson(JsonParser contentParser) {
			type = contentParser.getString("type");
			JsonParser dataParser = contentParser.getObject("data");
			if (dataParser == null)
				return;
			text = dataParser.getString("text");
			video = dataParser.getString("video");
			sound = dataParser.getString("sound");
			image = dataParser.getString("image");
			JsonArray imageListArray = dataParser.getArray("imageList");
			// imageList is created only for a non-empty array, so callers get null rather than an
			// empty list; each element is read as a plain JSON value.
			if (imageListArray != null && imageListArray.size() > 0) {
				imageList = new ArrayList<String>();
				int size = imageListArray.size();
				for (int i = 0; i < size; i++) {
					String url = ((JsonValue) (imageListArray.get(i))).getValue();
					imageList.add(url);
				}
			}
			JsonParser soundPropertyParser = dataParser
					.getObject("sound_property");
			if (soundPropertyParser != null) {
				soundProperty = new VoiceProperty();
				soundProperty.parseJson(soundPropertyParser);
			}
			JsonArray optionContentArray = dataParser.getArray("option_content");
			// Each option element is cast to JsonParser, so option_content entries must be JSON
			// objects; an empty array leaves options null.
			if (optionContentArray != null
					&& optionContentArray.size() >= 1) {
				options = new ArrayList<OptionItem>();
				for (int i = 0, size = optionContentArray.size(); i < size; i++) {
					JsonParser optionItemParser = (JsonParser) optionContentArray
							.get(i);
					OptionItem optionItem = new OptionItem();
					optionItem.parseJson(optionItemParser);
					options.add(optionItem);
				}
			}
		}
	}

	public static class ChildReply {
		public String nick;
		public String type;
		public String content;

		public void parseJson(JsonParser parser) {
			nick = parser.getString("nick");
			type = parser.getString("type");
			content = parser.getString("content");
		}
	}

	public static class OptionItem {
		public String id;
		public String postsId;
		public String content;
		public String applyNum;// 参与数

		public void parseJson(JsonParser parser) {
			id = parser.getString("id");
			postsId = parser.getString("posts_id");
			content = parser.getString("content");
			applyNum = parser.getString("apply_num");
		}
	}

	/**
	 * Voice clip metadata; each field is 0 when its JSON string is missing or not an integer.
	 */
	public static class VoiceProperty {
		public int voiceTime;
		public int voiceRate;// 语音码率
		public int voiceLength;// 语音文件长度

		public void parseJson(JsonParser parser) {
			voiceRate = parseIntOrZero(parser.getString("voice_rate"));
			voiceTime = parseIntOrZero(parser.getString("voice_Time"));
			voiceLength = parseIntOrZero(parser.getString("voice_length"));
		}

		/**
		 * Integer.parseInt throws on null or non-numeric text, and the catch turns that into 0:
		 * "15" gives 15, while "1.5" or null gives 0.
		 */
		private int parseIntOrZero(String value) {
			int v = 0;
			try {
				v = Integer.parseInt(value);
			} catch (Exception e) {
				v = 0;
			}
			return v;
		}
	}

	public void parseJson(JsonParser parser) {
		id = parser.getString("id");
		postsId = parser.getString("posts_id");
		JsonParser userInfoParser = parser.getObject("userInfo");
		if (userInfoParser != null) {
			user = FollowUser.parse(userInfoParser);
		}
		JsonParser contentParser = parser.getObject("content");
		if (contentParser != null) {
			this.content = new ReplyContent();
			this.content.parseJson(contentParser);
		}
		this.floor = parser.getString("floor");
		this.createTime = parser.getString("create_time");
		// One author entry is added before any image, with a single space as placeholder when
		// userInfo is missing, so the first added item is always the author slot.
		if (user != null) {
			addItem(user.headPortrait);
		} else {
			addItem(" ");
		}
		if (content != null) {
			// images points at the same list object as content.imageList, not a copy. The single
			// image field, if non-empty, is added to the item list after the list images but is
			// not put into images.
			images = content.imageList;
			if (images != null) {
				for (int i = 0; i < images.size(); i++) {
					addItem(images.get(i));
				}
			}
			if (!TextUtils.isEmpty(content.image)) {
				addItem(content.image);
			}
		}
		JsonArray replyList = parser.getArray("child_content_list");
		// children stays null when the array is missing or empty; each entry must be a JSON object
		// for the cast.
		if(replyList != null && replyList.size() >= 1){
			children = new ArrayList<ChildReply>();
			 for (int i = 0 ,size = replyList.size(); i<size;i++){
				JsonParser replyItemParser = (JsonParser) replyList.get(i);
				ChildReply child = new ChildReply();
				child.parseJson(replyItemParser);
				children.add(child);
			 }
		}
	}
}
