/*
 * Rebuilds a UserInfo from a Parcel for the Parcelable framework. Plain fields come first, then
 * the nested location and review Parcelables, the certificate list and finally the group id.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return (Object) readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newUserInfoArray(size);
	}

	public UserInfo readFromParcel(Parcel in) {

		UserInfo readedentry = new UserInfo();
		
		readedentry.id=in.readString();
		// Booleans travel as ints, and only 1 reads as true, so any other stored value gives
		// false.
		readedentry.isSelf = in.readInt() == 1;
		readedentry.value=in.readString();
		readedentry.userName = in.readString();
		readedentry.sex=in.readInt();
		readedentry.mobile=in.readString();
		readedentry.age=in.readInt();
		readedentry.birthday=in.readString();
		readedentry.nickName = in.readString();
		readedentry.signature = in.readString();
		readedentry.school=in.readString();
		readedentry.gradeName=in.readString();
		readedentry.subjectName=in.readString();
		readedentry.headPortrait=in.readString();
		readedentry.userType = in.readString();
		readedentry.createTime = in.readString();
		readedentry.isFollowed = in.readInt() == 1 ;
		
		// Nested objects are read with their own class loaders so their creators can be found;
		// this sequence must match the writing side exactly.
		readedentry.location = (UserLocation) in.readParcelable(UserLocation.class.getClassLoader());
		readedentry.review = (ReviewObject) in.readParcelable(ReviewObject.class.getClassLoader());
		readedentry.certifiedList = in.readArrayList(CertifiedData.class.getClassLoader());
		readedentry.groupId=in.readString();

		return readedentry;
	}

	public UserInfo[] newUserInfoArray(int size) {
		return new UserInfo[size];
	}

}
