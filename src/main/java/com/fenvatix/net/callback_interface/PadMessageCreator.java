/*
 * Parcelable creator that rebuilds a PadMessage by reading what, arg1, arg2 and then obj from a
 * parcel, in that order, so whatever writes the parcel must write those four fields in the same
 * order.
 */
package com.fenvatix.net.callback_interface;

import android.os.Parcel;
import android.os.Parcelable;

final class PadMessageCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel source) {
		return readMessage(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public PadMessage[] createArray(int size){
		return new PadMessage[size];
	}
	
	public PadMessage readMessage(Parcel source){
		PadMessage padMessage = new PadMessage();
		padMessage.what = source.readInt();
		padMessage.arg1 = source.readInt();
		padMessage.arg2 = source.readInt();
		padMessage.obj = source.readValue(getClass().getClassLoader());
		return padMessage;
	}

}
