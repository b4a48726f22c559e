/*
 * Rebuilds CertifiedData objects from a Parcel and sizes arrays of them for the Parcelable
 * framework, reached through CertifiedData.CREATOR.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

final class CertifiedDataCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return (Object) readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newCertifiedArray(size);
	}

	/**
	 * Reads the nine strings in exactly the order CertifiedData.writeToParcel writes them; a
	 * mismatch would shift every later field into the wrong slot.
	 */
	public CertifiedData readFromParcel(Parcel in) {

		CertifiedData readedentry = new CertifiedData();
		
		readedentry.certificateType=in.readString();
		readedentry.certificateName=in.readString();
		readedentry.icon=in.readString();
		readedentry.userRole=in.readString();
		readedentry.verifyStatus=in.readString();
		readedentry.verifyStatusKey=in.readString();
		readedentry.certificateImage=in.readString();
		readedentry.verifyStatusIcon=in.readString();
		readedentry.allowDelete = in.readString();
		
		return readedentry;
	}

	public CertifiedData[] newCertifiedArray(int size) {
		return new CertifiedData[size];
	}

}
