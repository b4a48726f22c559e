/*
 * Holds share content, image URL, click URL and title for a group or post, built from JSON and
 * passed between Android components as a Parcelable.
 */
package com.fenvatix.baseData.quanziNetHelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.util.json.JsonParser;

public class ShareInfoData implements Parcelable {
    public final String className = "com.fenvatix.baseData.quanziNetHelp.ShareInfoData";
    public String content;
    public String imageUrl;
    public String clickUrl;
    public String title;

    public ShareInfoData() {
    }

    public static ShareInfoData fromJson(JsonParser json) {
        // A null json gives a null result, so callers can pass a possibly missing shareInfo object
        // straight in.
        if (json == null) {
            return null;
        } else {
            ShareInfoData data = new ShareInfoData();
            data.content = json.getString("content");
            data.imageUrl = json.getString("image_url");
            data.clickUrl = json.getString("click_url");
            data.title = json.getString("title");
            return data;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in this order, so ShareInfoCreator has to read the four strings back in the same
        // order.
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(clickUrl);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<ShareInfoData> CREATOR = new ShareInfoCreator();

}
