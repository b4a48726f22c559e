/*
 * Parcelable creator for ShareInfoData: createFromParcel rebuilds an object by reading four
 * strings, and newArray allocates an empty array of the requested size.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareInfoCreator implements Parcelable.Creator<ShareInfoData> {

	@Override
	public ShareInfoData createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public ShareInfoData[] newArray(int size) {
		return newShareInfoArray(size);
	}
	
	/**
	 * Strings are read as content, imageUrl, clickUrl, title; Parcel data is positional, so this
	 * order must match the order they were written.
	 */
	public ShareInfoData readFromParcel(Parcel source){
		ShareInfoData shareInfoData = new ShareInfoData();
		shareInfoData.content = source.readString();
		shareInfoData.imageUrl = source.readString();
		shareInfoData.clickUrl = source.readString();
		shareInfoData.title = source.readString();
		return shareInfoData;
	}
	public ShareInfoData[] newShareInfoArray(int size){
		return new ShareInfoData[size];
	}
	
}
