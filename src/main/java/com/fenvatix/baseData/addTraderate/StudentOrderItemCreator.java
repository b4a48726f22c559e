/*
 * Recreates StudentOrderItemData objects from a Parcel for Android's Parcelable mechanism;
 * createFromParcel and newArray delegate to typed helpers.
 */
package com.fenvatix.baseData.addTraderate;

import android.os.Parcel;
import android.os.Parcelable;

final class StudentOrderItemCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public StudentOrderItemData readFromParcel(Parcel source) {
		// Parcel reads are positional, so these thirteen readString calls must follow exactly the
		// order the fields were written in. Reordering or adding one shifts every later field.
		StudentOrderItemData data = new StudentOrderItemData();
		data.orderId = source.readString();
		data.orderSn = source.readString();
		data.itemId = source.readString();
		data.itemName = source.readString();
		data.imageUrl = source.readString();
		data.price = source.readString();
		data.quantity = source.readString();
		data.payTime = source.readString();
		data.totalPrice = source.readString();
		data.status = source.readString();
		data.teacherId = source.readString();
		data.teacherName = source.readString();
		data.traderateStatus = source.readString();
		return data;
	}

	public StudentOrderItemData[] createArray(int size) {
		// Returns an array of the requested size with all slots null.
		return new StudentOrderItemData[size];
	}
}
