/*
 * Creates NewMessage objects from a Parcel and typed NewMessage arrays; the untyped Creator
 * methods forward to readMessage and createMessageArray.
 */
package com.fenvatix.baseData.message;

import android.os.Parcel;
import android.os.Parcelable;

final class NewMessageCreator implements Parcelable.Creator{
	@Override
	public Object createFromParcel(Parcel source) {
		return this.readMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return this.createMessageArray(size);
	}

	/**
	 * 读取消息对象
	 * @param in
	 * @return
	 */
    public NewMessage readMessage(Parcel in){
    	NewMessage message = new NewMessage();
    	// The six strings are read in a fixed order (id, type, title, content, time, link), which
    	// must be the order in which they were written.
    	message.id = in.readString();
        message.type = in.readString();
        message.title = in.readString();
        message.content = in.readString();
        message.time = in.readString();
        message.link = in.readString();
    	return message;
    }
	
	public NewMessage[] createMessageArray(int size) {
		return new NewMessage[size];
	}

}
