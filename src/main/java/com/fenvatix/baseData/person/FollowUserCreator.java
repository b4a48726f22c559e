/*
 * Rebuilds FollowUser objects from a Parcel by reading fields in the exact order
 * FollowUser.writeToParcel writes them; the untyped Creator methods delegate to typed helpers.
 */
package com.fenvatix.baseData.person;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.data.UserLocation;

final class FollowUserCreator implements Parcelable.Creator {
	public java.lang.Object createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	public FollowUser readFromParcel(Parcel p) {
		FollowUser data = new FollowUser();
		data.id = p.readString();
		data.groupId = p.readString();
		data.nick = p.readString();
		data.headPortrait = p.readString();
		// Any value other than 1 reads as not followed, matching the 1/0 encoding on the write
		// side.
		data.isFollowed = p.readInt() == 1;
		data.age = p.readInt();
		data.mobile = p.readString();
		data.birthday = p.readString();
		data.role = p.readInt();
		data.sex = p.readInt();
		data.integralNum = p.readString();
		data.integral = p.readInt();
		data.postsNum = p.readString();
		data.fansNum = p.readString();
		data.childAge = p.readString();
		data.childBirthday = p.readString();
		// The UserLocation class loader is passed so the nested Parcelable can be found and
		// unmarshalled.
		data.location = p.readParcelable(UserLocation.class.getClassLoader());
		return data;
	}

	public java.lang.Object[] newArray(int size) {
		return createArray(size);
	}

	public FollowUser[] createArray(int size) {
		return new FollowUser[size];
	}
}
