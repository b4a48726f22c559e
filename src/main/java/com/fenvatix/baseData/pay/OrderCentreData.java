/*
 * Marks a list item as Parcelable without fields of its own. The annotation turns off the Android
 * lint check that asks for a CREATOR field.
 */
package com.fenvatix.baseData.pay;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.baseData.data.BaseListItemData;

@SuppressLint("ParcelCreator")
public class OrderCentreData extends BaseListItemData  implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
