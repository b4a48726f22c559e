/*
 * A city record loaded from JSON by load, compared by id, and sent through a Parcel. writeToParcel
 * writes id, name, firstLetter and hot in that order, and CommonCityBeanCreator reads them back in
 * the same order.
 */
package com.fenvatix.baseData.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

/**
 * 公共城市选择
 */
public class CommonCityBean extends BaseListItemData implements Parcelable {
    public final String dataTypeName = "com.fenvatix.baseData.common.CommonCityBean";

    public static final Parcelable.Creator<CommonCityBean> CREATOR = new CommonCityBeanCreator();
    /**
     * 城市ID
     */
    public String id;
    /**
     * 城市名称
     */
    public String name;

    /**
     * 首字母
     */
    public String firstLetter;
    /**
     * 是否是热门城市
     */
    public boolean hot;

    public void load(JsonParser jp) {
        id = jp.getString("id");
        name = jp.getString("name");
        firstLetter = jp.getString("firstletter");
        // A missing letter becomes "" so that CityShowData can use it as a Hashtable key.
        if(firstLetter == null){
            firstLetter = "";
        }
        // Only the value 1 marks a city as hot.
        hot = jp.getLong("hot") == 1;

    }

    @Override
    public String toString() {
        return name;
    }


    @Override
    public boolean equals(Object o) {
        // When super.equals is false, two CommonCityBean objects still match if their ids are
        // equal, including when both are null.
        boolean result = super.equals(o);
        if (!result) {
            result = o instanceof CommonCityBean ? TextUtils.equals(((CommonCityBean) o).id, id) : false;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel row, int flags) {
        // The write order must match readBean in CommonCityBeanCreator, or fields are read into
        // the wrong members.
        row.writeString(id);
        row.writeString(name);
        row.writeString(firstLetter);

        row.writeInt(hot ? 1 : 0);
    }
}
