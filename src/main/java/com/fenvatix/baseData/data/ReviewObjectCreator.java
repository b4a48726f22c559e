/*
 * Rebuilds ReviewObject instances from a Parcel for ReviewObject.CREATOR.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

final class ReviewObjectCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return (Object) readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newReviewArray(size);
	}

	/**
	 * Reads teacherLevel, icon and review in the order writeToParcel writes them; changing one
	 * side alone misaligns the fields.
	 */
	public ReviewObject readFromParcel(Parcel in) {

		ReviewObject readedentry = new ReviewObject();
		
		readedentry.teacherLevel = in.readString();
		readedentry.icon = in.readString();
		readedentry.review = in.readString();
		
		return readedentry;
	}

	public ReviewObject[] newReviewArray(int size) {
		return new ReviewObject[size];
	}

}
