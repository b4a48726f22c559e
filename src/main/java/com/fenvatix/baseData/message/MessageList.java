/*
 * A message list that can be read from JSON and passed between Android components. parse fills the
 * total, the empty-state text and the NewMessage items. writeToParcel flattens the same three
 * fields, which MessageListCreator reads back.
 */
package com.fenvatix.baseData.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class MessageList extends BaseListData<NewMessage> implements
		Parcelable {
	public final String className = "com.fenvatix.baseData.message.MessageList";
	public static final Parcelable.Creator<MessageList> CREATOR = new MessageListCreator();

	public static MessageList parse(JsonParser jsonParser) {
		MessageList list = new MessageList();
		list.noResultsDesc = jsonParser.getString("noResultsDesc");
		String totalText = jsonParser.getString("total");
		int total = 0;
		try {
			total = Integer.parseInt(totalText);
		} catch (Exception e) {

		}
		// A total that is missing, non-numeric or below 1 returns a list with only noResultsDesc
		// set.
		if (total < 1) {
			return list;
		}
		list.total = total;
		JsonArray array = jsonParser.getJsonArray("messageList");
		if (array == null || array.size() < 1) {
			return list;
		}
		for (int i = 0; i < array.size(); i++) {
			NewMessage data = NewMessage.parse((JsonParser) array.get(i));
			list.add(data);
		}
		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (total, text, items) must match the read order in
		// MessageListCreator.readFromParcel.
		dest.writeInt(total);
		dest.writeString(noResultsDesc);
		dest.writeValue(items);
	}
	
}
