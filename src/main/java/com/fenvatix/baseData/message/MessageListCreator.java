/*
 * Rebuilds a MessageList from a Parcel for its CREATOR field and allocates typed arrays; the
 * untyped Creator methods just delegate to the typed helpers.
 */
package com.fenvatix.baseData.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class MessageListCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return this.readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.createArray(size);
	}

	/**
	 * 读取List
	 * 
	 * @param in
	 * @return
	 */
	public MessageList readFromParcel(Parcel in) {
		MessageList list = new MessageList();
		list.total = in.readInt();
		list.noResultsDesc = in.readString();
		// The items list is read with NewMessage's class loader so that its elements can be
		// unmarshalled.
		list.items = (ArrayList <NewMessage>)in.readValue(NewMessage.class.getClassLoader());
		return list;
	}

	public MessageList[] createArray(int size) {
		return new MessageList[size];
	}
}
