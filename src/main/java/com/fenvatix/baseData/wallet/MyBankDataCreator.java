/*
 * Parcelable creator for MyBankData: createFromParcel hands the parcel to MyBankData's Parcel
 * constructor, which does the reading, and newArray allocates an array of nulls of the requested
 * size.
 */
package com.fenvatix.baseData.wallet;

import android.os.Parcel;
import android.os.Parcelable;

final class MyBankDataCreator implements Parcelable.Creator<MyBankData>{

	@Override
	public MyBankData createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public MyBankData[] newArray(int size) {
		return newBankDataArray(size);
	}
	
	public MyBankData readFromParcel(Parcel source){
		MyBankData newItem = new MyBankData(source);
		return newItem;
	}
	public MyBankData[] newBankDataArray(int size){
		return new MyBankData[size];
	}
	
}
