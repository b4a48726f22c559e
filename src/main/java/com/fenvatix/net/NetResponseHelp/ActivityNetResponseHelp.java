/*
 * Turns responses for message ids 820 and 821 into ActivityListData and ActivityInfoData objects.
 * It also holds setSignUpData, a Parcelable record of sign-up fields that SignUpDataCreator
 * rebuilds from a Parcel, so the write order here must match that class's read order.
 */
package com.fenvatix.net.NetResponseHelp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.util.json.JsonParser;

public class ActivityNetResponseHelp extends BaseNetResponseHelp {

	/**
	 * School starts as null while the other fields start empty; Parcel string writes accept null.
	 */
	public static class setSignUpData implements Parcelable {
		public String phone="";
		public String password="";
		public String code="";
		public String nickname="";
		public String school;
		public String avatar="";
		
		@Override
		public int describeContents() {
			return 0;
		}
	
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Six strings are written in this fixed order; changing it without changing
			// readFromParcel mixes up the fields.
			dest.writeString(phone);
			dest.writeString(password);
			dest.writeString(code);
			dest.writeString(nickname);
			dest.writeString(school);
			dest.writeString(avatar);
		}
		
		public static final Parcelable.Creator<setSignUpData> CREATOR
		= new SignUpDataCreator();
	}
	
	@Override
	protected void parseResponse(JsonParser parser,
								 ResponseHolder rh, int msgId) {
		switch(msgId) {
			case 820: {
				rh.data = ActivityListData.parse(parser);
				break;
			}
			case 821: {
				rh.data = ActivityInfoData.parse(parser);
				break;
			}
		}
	}
	
	protected ActivityNetResponseHelp() {
		// The cast gives null the MonitoredManagerInterface type, so the matching super
		// constructor is chosen.
		super((MonitoredManagerInterface) null);
	}
}
