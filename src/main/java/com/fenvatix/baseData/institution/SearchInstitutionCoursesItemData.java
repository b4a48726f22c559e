/*
 * One course row in an institution-course search result, parsed from a JSON object. Most fields
 * are copied as strings, including yes/no flags such as isInstallment and isPromotion, which stay
 * raw strings rather than booleans. The head portrait and then up to four icons are passed to
 * addItem in that order, and the icons are also kept in the icons list.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.util.json.JsonValue;

import java.util.ArrayList;

public class SearchInstitutionCoursesItemData extends BaseListItemData {
	public String       broadcast;
	public String       id;
	public String       institutionId;
	public String       institutionName;
	public String       headPortrait;
	public String       creditRate;
	public String       title;
	public String       price;
	public String       discountPrice;
	public String       browseNum;
	public String       distance;
	public String       priceUnit;
	public String       teacherName;
	public String       isInstallment; //是否分期付款
	public String       installmentPrice; //分期价格
	public String       installmentNum; //分期付款期数
	public String       showRegion; //要显示的地区
	public String       isPromotion; //是否有活动标识

	/**
	 * Null when iconList is missing or empty; otherwise it holds at most four values, the same
	 * ones passed to addItem after the head portrait.
	 */
	public ArrayList<String> icons;

	public final String className = "com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData";

	public SearchInstitutionCoursesItemData(){}

	/**
	 * Returns null for a null parser.
	 */
	public static SearchInstitutionCoursesItemData parse( JsonParser parser ){
		SearchInstitutionCoursesItemData data = null;

		if ( parser == null ){
			data = null;
		}
		else {
			data = new SearchInstitutionCoursesItemData();
			data.id = parser.getString( "id" );
			data.institutionId = parser.getString( "institution_id" );
			data.institutionName = parser.getString( "institution_name" );
			data.creditRate = parser.getString( "credit_rate" );
			data.title = parser.getString( "title" );
			data.price = parser.getString( "price" );
			data.discountPrice = parser.getString( "discount_price" );
			data.browseNum = parser.getString( "browse_num" );
			data.distance = parser.getString( "distance" );
			data.priceUnit = parser.getString( "price_unit" );
			data.teacherName = parser.getString( "teacher_name" );
			data.broadcast = parser.getString( "broadcast" );
			data.isInstallment = parser.getString( "is_installment" );
			data.installmentPrice = parser.getString( "installmeng_price" );
			data.installmentNum = parser.getString( "installment_num" );
			data.showRegion = parser.getString( "show_region" );
			data.isPromotion = parser.getString( "is_promotion" );
			data.headPortrait = parser.getString( "head_portrait" );
			// Called before the icons, so the head portrait is always the first value given to
			// addItem, even when it is null.
			data.addItem( parser.getString( "head_portrait" ) );
			JsonArray iconArray = parser.getArray( "iconList" );
			if ( iconArray != null && iconArray.size( ) > 0 ){
				data.icons = new ArrayList<String>( );
				// i<=3 caps the loop at indices 0 to 3. Six icons give four entries in icons and,
				// counting the head portrait, five addItem calls in total.
				for ( int i=0; i<iconArray.size( ) && i<=3; i++ ){
					// Elements are cast to JsonValue, so iconList must hold plain values.
					JsonValue icon = (JsonValue)iconArray.get( i );
					data.addItem( icon.getValue( ) );
					data.icons.add(icon.getValue());
				}
			}
		}

		return data;
	}
}
