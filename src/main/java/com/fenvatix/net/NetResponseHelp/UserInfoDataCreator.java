/*
 * Rebuilds PersonCenterNetResponseHelp.setUserInfoData objects from a Parcel and makes arrays of
 * them for Android's Parcelable machinery. createFromParcel reads ten strings in a fixed order.
 * Because a Parcel is read sequentially, that order must match the order in which the fields were
 * written.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoDataCreator implements Parcelable.Creator<PersonCenterNetResponseHelp.setUserInfoData> {
	@Override
	public PersonCenterNetResponseHelp.setUserInfoData createFromParcel(Parcel source) {
		return readUserInfo(source); 
	}
 
	@Override
	public PersonCenterNetResponseHelp.setUserInfoData[] newArray(int size) {
		return newUserInfoArray(size);
	}
 
	/**
	 * Reads userId, nickName, realName, cityId, avatar, inviteCode, email, address, birthday and
	 * headPortrait in that order; swapping two reads would put one field's value into the other.
	 */
	public PersonCenterNetResponseHelp.setUserInfoData readUserInfo(Parcel source) {
		PersonCenterNetResponseHelp.setUserInfoData user = new PersonCenterNetResponseHelp.setUserInfoData();
		user.userId = source.readString();
		user.nickName = source.readString();
		user.realName = source.readString();
		user.cityId = source.readString();
		user.avatar = source.readString();

		user.inviteCode = source.readString();
		user.email = source.readString();
		user.address = source.readString();
		user.birthday = source.readString();
		user.headPortrait = source.readString();
		return user;
	}

	/**
	 * Returns an array of size null slots for the Parcel code to fill; size 0 gives an empty
	 * array.
	 */
	public PersonCenterNetResponseHelp.setUserInfoData[] newUserInfoArray(int size) {
		return new PersonCenterNetResponseHelp.setUserInfoData[size];
	}
}
