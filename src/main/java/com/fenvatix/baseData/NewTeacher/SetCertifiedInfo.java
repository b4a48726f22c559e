/*
 * Parses a teacher's certification settings: identity details from IDInfo, the chosen certificates
 * as key/value certifiedData entries, and the available certificates through
 * CertifiedData.parseList. certifiedData items are Parcelable; they write key and then value, and
 * CertifiedDataCreator reads them back. Two items count as equal by key alone, so a chosen entry
 * matches another entry whatever its display value.
 */
package com.fenvatix.baseData.NewTeacher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.CertifiedData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class SetCertifiedInfo {
    public final String typeName = "com.fenvatix.baseData.teacherClientInfoData.SetCertifiedInfo";
    public IdentityInfo identityInfo;
    public ArrayList<certifiedData> chosenCertifiedList;
    public ArrayList<CertifiedData> certifiedList;

    public static SetCertifiedInfo fromJson(JsonParser json) {
        SetCertifiedInfo data = new SetCertifiedInfo();

        // Even when this gives null, IdentityInfo.fromJson still returns an empty IdentityInfo, so
        // identityInfo is never null after parsing.
        JsonParser identifyInfoJson = json.getJson("IDInfo");
        data.identityInfo = IdentityInfo.fromJson(identifyInfoJson);

        JsonArray array = json.getArray("certifiedChooseList");
        // chosenCertifiedList stays null when the array is missing, is empty, or has no entry with
        // both a key and a value.
        if (array != null && array.size() > 0) {
            data.chosenCertifiedList = certifiedData.fromJsonArray(array);
        }

        array = json.getArray("certifiedList");
        if (array == null || array.size() < 1) {
            data.certifiedList = null;
        } else {
            data.certifiedList = CertifiedData.parseList(array);
        }


        return data;
    }

    public static class certifiedData extends BaseListItemData implements Parcelable {
        public String value;
        public String key;

        @Override
        public boolean equals(Object obj) {
            // The base class's equality is checked first; after that, two certifiedData match when
            // TextUtils.equals finds their keys equal, which includes two null keys, and value is
            // ignored.
            boolean result = super.equals(obj);
            if (result) return true;
            if (!(obj instanceof certifiedData)) return false;
            certifiedData data = (certifiedData) obj;
            if (!TextUtils.equals(data.key, key)) {
                return false;
            }
            return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Key is written before value; CertifiedDataCreator.readFromParcel reads in this same
            // order, so change both together.
            dest.writeString(key);
            dest.writeString(value);
        }

        /**
         * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances
         * from a Parcel.
         */
        public static final Creator<certifiedData> CREATOR = new CertifiedDataCreator();


        public static ArrayList<certifiedData> fromJsonArray(JsonArray array) {
            if (array == null || array.size() < 1) return null;
            int count = array.size();
            ArrayList<certifiedData> datas = new ArrayList<certifiedData>();
            for (int i = 0; i < count; i++) {
                JsonParser parser = (JsonParser) array.get(i);
                // A null element is skipped rather than failing the whole list.
                if (parser == null) continue;
                String key = parser.getString("key");
                String value = parser.getString("value");
                // entries missing either key or value are skipped
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;

                certifiedData data = new certifiedData();
                data.key = key;
                data.value = value;

                datas.add(data);
            }
            // A list that ends up empty, for example when every entry lacked a key or a value, is
            // returned as null, the same as for empty input.
            if (datas != null && datas.size() < 1) return null;
            return datas;
        }

        @Override
        public String getDefaultValue() {
            // Both getDefaultValue and toString return value, so any text rendering of the item
            // shows the value and never the key.
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }


    public static class IdentityInfo {


        public String realName;
        public String number;
        public boolean authenticated;

        public static IdentityInfo fromJson(JsonParser parser) {
            IdentityInfo info = new IdentityInfo();
            // A null parser gives an IdentityInfo with null strings and authenticated set to
            // false, never null.
            if (parser == null) return info;
            info.realName = parser.getString("real_name");
            info.number = parser.getString("number");
            String temp = parser.getString("is_authentica");
            // Only the exact string "1" marks the identity as authenticated; null, "0" or "true"
            // leave it false.
            info.authenticated = TextUtils.equals("1", temp);
            return info;
        }

    }


}
