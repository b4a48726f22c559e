/*
 * One institution row in a search result, parsed from a JSON object, with a location taken from
 * the nested locationInfo object. The head portrait and then up to four icons from iconList are
 * passed to addItem.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

public class SearchInstitutionData extends BaseListItemData {
	public String name;                 // 机构名称
	public UserLocation location;   //    位置（地址）
	public String       headPortrait;   //    头像
	public String       broadcast;  //广播
	public String 		id;                 // 机构id
	public String       browseNum;      // 浏览量
	public String       mobile;         // 机构电话
	public String       creditRate;     // 信用值

	public final String className = "com.fenvatix.baseData.institution.SearchInstitutionData";

	public SearchInstitutionData() { }

	/**
	 * There is no null check on parser, so callers must pass a non-null object; each call returns
	 * a fresh item.
	 */
	public static SearchInstitutionData parse( JsonParser parser ){
		SearchInstitutionData data = null;

		data = new SearchInstitutionData();
		data.id = parser.getString( "id" );
		data.name = parser.getString( "name" );
		data.headPortrait = parser.getString( "head_portrait" );
		data.browseNum = parser.getString( "browse_num" );
		data.mobile = parser.getString("mobile");    		  // 机构电话
		data.creditRate = parser.getString( "credit_rate" );  // 信用值
		data.broadcast= parser.getString( "broadcast" );
        data.location = UserLocation.parse( parser.getObject( "locationInfo" ) );
		JsonArray iconArray = parser.getArray( "iconList" );
		data.addItem( data.headPortrait );
		// index<=3 allows indices 0 to 3, so an iconList of five values adds four icons after the
		// head portrait.
		if ( iconArray != null && iconArray.size( ) >= 1 ){
			for ( int index=0; index<iconArray.size( ) && index<=3; index++ ){
				// Each element is cast to JsonValue, so the array must hold plain values.
				data.addItem( ( (JsonValue)iconArray.get( index ) ).getValue( ) );
			}
		}
		return data;
	}
}
