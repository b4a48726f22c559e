/*
 * Parses one page of institution-course search results, together with the current address text and
 * the no-results message.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class SearchInstitutionCoursesList extends BaseListData<SearchInstitutionCoursesItemData> {
	
	public String       currentAddress;
	
	public final String className = "com.fenvatix.baseData.institution.SearchInstitutionCoursesList";
	
	public SearchInstitutionCoursesList(){}
	
	public static SearchInstitutionCoursesList parse( JsonParser parser ){
		SearchInstitutionCoursesList data = new SearchInstitutionCoursesList();
		data.currentAddress = parser.getString( "currentAddress" );
		data.noResultsDesc = parser.getString( "noResultsDesc" );

		String totalStr = parser.getString( "total" );
		int total = 0;
		try{
			// A null or non-numeric total throws and is caught, leaving total at 0; no items are
			// then read, even if institutionList has entries.
			total = Integer.parseInt( totalStr );
		}
		catch( Exception e ){}

		if ( total >= 1 ){
			data.total = total;
			JsonArray array = parser.getArray( "institutionList" );
			if ( array != null && array.size( ) >= 1 ){
				for ( int index=0; index < array.size( ); index++ ){
					// Entries are added in array order. total comes from its own field, so it need
					// not equal the number of entries added.
					data.add( SearchInstitutionCoursesItemData.parse( (JsonParser)array.get( index ) ) );
				}
			}
		}
		return data;
	}
}
