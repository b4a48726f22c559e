/*
 * Rebuilds a CommonCityBean from a Parcel for CommonCityBean.CREATOR, reading the fields in the
 * same order that writeToParcel writes them.
 */
package com.fenvatix.baseData.common;

import android.os.Parcel;
import android.os.Parcelable;

final class CommonCityBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel row) {
        return readBean(row);
    }

    @Override
    public Object[] newArray(int length) {
        return newBeanArray(length);
    }

    public CommonCityBean readBean(Parcel row) {
        CommonCityBean cc = new CommonCityBean();
        cc.id = row.readString();
        cc.name = row.readString();
        cc.firstLetter = row.readString();

        // Any int other than 1 reads back as false, matching the 1/0 that writeToParcel writes.
        cc.hot = row.readInt() == 1 ? true : false;
        return cc;
    }

    public CommonCityBean[] newBeanArray(int length) {
        return new CommonCityBean[length];
    }
}
