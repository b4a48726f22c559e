/*
 * Holds one order's fields as public strings and is rebuilt on the receiving side by
 * StudentOrderItemCreator.
 */
package com.fenvatix.baseData.addTraderate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One order of a student, handed between screens as a Parcelable.
 */
public class StudentOrderItemData implements Parcelable {
	/**
	 * A fixed instance field that is not written to the parcel.
	 */
	public final String className = "com.fenvatix.baseData.addTraderate.StudentOrderItemData";
	public String orderId;
	public String orderSn;
	public String itemId;
	public String itemName;
	public String imageUrl;
	public String price;
	public String quantity;
	public String payTime;
	public String totalPrice;
	public String status;
	public String teacherId;
	public String teacherName;
	public String traderateStatus;
	public String teacherNick;
	public String headUrl;
	public String subjectName;
	public String teachTime;
	public String isSpecify;

	public static final Parcelable.Creator<StudentOrderItemData> CREATOR = new StudentOrderItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order StudentOrderItemCreator.readFromParcel reads back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Thirteen fields, orderId through traderateStatus, are written in declaration order. Any
		// change here must be matched by the reader, or every later field shifts.
		dest.writeString(orderId);
		dest.writeString(orderSn);
		dest.writeString(itemId);
		dest.writeString(itemName);
		dest.writeString(imageUrl);
		dest.writeString(price);
		dest.writeString(quantity);
		dest.writeString(payTime);
		dest.writeString(totalPrice);
		dest.writeString(status);
		dest.writeString(teacherId);
		dest.writeString(teacherName);
		dest.writeString(traderateStatus);
	}
}
