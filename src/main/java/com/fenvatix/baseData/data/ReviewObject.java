/*
 * Holds a review entry of three strings parsed from JSON and passes it across Parcels, writing the
 * fields in the order ReviewObjectCreator reads them.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.util.json.JsonParser;

public class ReviewObject implements Parcelable
{
	
	public final String className = "com.fenvatix.baseData.data.ReviewList";
		
	public ReviewObject() {
	}
	
	/**
	 * A null parser yields null instead of an object with empty fields, so callers must check the
	 * result.
	 */
	public static ReviewObject parse(JsonParser parser) {
		if(parser == null)return null;
		ReviewObject entry = new ReviewObject();
		entry.teacherLevel = parser.getString("teacherLevel");
		entry.icon = parser.getString("icon");
		entry.review = parser.getString("review");
		return entry;
	}

	public String	teacherLevel;
	public String	icon;
	public String	review;


	public static final Parcelable.Creator<ReviewObject> CREATOR = new ReviewObjectCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(teacherLevel);
		dest.writeString(icon);
		dest.writeString(review);
	}
}
