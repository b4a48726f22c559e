/*
 * Rebuilds ActivityNetResponseHelp.setSignUpData objects from a Parcel and allocates typed arrays
 * of them. It serves as that class's CREATOR.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Parcel;
import android.os.Parcelable;

final class SignUpDataCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		// Delegates to the typed reader, so the raw Object return still holds a setSignUpData.
		return readFromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public ActivityNetResponseHelp.setSignUpData readFromParcel(Parcel source) {
		// Reads the six strings in the order writeToParcel writes them: phone, password, code,
		// nickname, school, avatar.
		ActivityNetResponseHelp.setSignUpData gh = new ActivityNetResponseHelp.setSignUpData();
		gh.phone = source.readString();
		gh.password = source.readString();
		gh.code = source.readString();
		gh.nickname = source.readString();
		gh.school = source.readString();
		gh.avatar = source.readString();
		return gh;
	}

	public ActivityNetResponseHelp.setSignUpData[] createArray(int size) {
		return new ActivityNetResponseHelp.setSignUpData[size];
	}
	
}
