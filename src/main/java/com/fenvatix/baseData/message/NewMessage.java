/*
 * Reads one message entry from JSON and passes it between screens as a Parcelable. Its six strings
 * are written in an order that NewMessageCreator.readMessage reads back the same way.
 */
package com.fenvatix.baseData.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**
 * One entry of the message list. link, when set, is opened by LinkRouter on a click.
 */
public class NewMessage extends BaseListItemData implements Parcelable {
	public final String className = "com.fenvatix.baseData.message.NewMessage";
	public String id;
	public String type;
	public String title;
	public String content;
	public String time;
	public String link;

	public static NewMessage parse(JsonParser parser) {
		NewMessage message = new NewMessage();
		message.id = parser.getString("id");
		message.type = parser.getString("type");
		message.title = parser.getString("title");
		message.content = parser.getString("content");
		// time holds the "create_time" value; every other field uses the key of its own name.
		message.time = parser.getString("create_time");
		message.link = parser.getString("link");
		return message;
	}

	/**
	 * Android rebuilds a NewMessage from a parcel through this field.
	 */
	public static final Parcelable.Creator<NewMessage> CREATOR = new NewMessageCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order NewMessageCreator.readMessage reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(type);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(time);
		dest.writeString(link);
	}
}
