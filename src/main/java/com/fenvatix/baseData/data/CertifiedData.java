/*
 * Carries one certificate entry read from JSON string fields and moves it between Android
 * components as a Parcelable. parseList turns a JSON array into a list by calling parse on each
 * element. writeToParcel emits the nine strings in the order CertifiedDataCreator reads them back.
 */
package com.fenvatix.baseData.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class CertifiedData implements Parcelable
{
	
	public final String className = "com.fenvatix.baseData.data.CertifiedData";
		
	public String	certificateType;
	public String	certificateName;
	public String	icon;
	public String	userRole;
	public String	verifyStatus;
	public String	verifyStatusKey;
	public String	certificateImage;
	public String	verifyStatusIcon;
	public String allowDelete;

	public CertifiedData() {
	}
	/**
	 * Returns null rather than an empty list when the array is null or empty. Null elements are
	 * skipped, so the result can be shorter than the array.
	 */
	public static ArrayList<CertifiedData> parseList(JsonArray message) {
		ArrayList<CertifiedData>resultList = null;
		if(message != null && message.size()>=1){
			int size = message.size();
			resultList = new ArrayList<>();
			for(int i=0;i<size;i++){
				JsonParser parser = (JsonParser) message.get(i);
				if(parser != null){
					resultList.add(parse(parser));
				}
			}
		}
		return  resultList;
	}
	/**
	 * Every field is copied as a string, with no conversion, allow_delete and verify_status
	 * included; parser must not be null.
	 */
	public static CertifiedData parse(JsonParser parser) {
		CertifiedData entry = new CertifiedData();
		entry.certificateType = parser.getString("certificate_type");
		entry.certificateName = parser.getString("certificate_name");
		entry.icon = parser.getString("icon");
		entry.userRole = parser.getString("user_role");
		entry.verifyStatus = parser.getString("verify_status");
		entry.verifyStatusKey = parser.getString("verify_status_key");
		entry.certificateImage = parser.getString("certificate_image");
		entry.verifyStatusIcon = parser.getString("verify_status_icon");
		entry.allowDelete = parser.getString("allow_delete");

		return entry;
	}

	public static final Parcelable.Creator<CertifiedData> CREATOR = new CertifiedDataCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(certificateType);
		dest.writeString(certificateName);
		dest.writeString(icon);
		dest.writeString(userRole);
		dest.writeString(verifyStatus);
		dest.writeString(verifyStatusKey);
		dest.writeString(certificateImage);
		dest.writeString(verifyStatusIcon);
		dest.writeString(allowDelete);
	}
}
