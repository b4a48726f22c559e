/*
 * Rebuilds SetCertifiedInfo.certifiedData objects from a Parcel. The generic createFromParcel and
 * newArray just pass through to the typed helpers below.
 */
package com.fenvatix.baseData.NewTeacher;

import android.os.Parcel;
import android.os.Parcelable;

final class CertifiedDataCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public SetCertifiedInfo.certifiedData readFromParcel(Parcel in) {
        SetCertifiedInfo.certifiedData data = new SetCertifiedInfo.certifiedData();
        // Reads key first and then value, the same order certifiedData.writeToParcel writes them;
        // if the two orders differ, the strings come back swapped.
        data.key = in.readString();
        data.value = in.readString();
        return data;
    }

    public SetCertifiedInfo.certifiedData[] createArray(int size) {
        return new SetCertifiedInfo.certifiedData[size];
    }
}
