/*
 * Parses one page of institution search results. noResultsDesc and currentAddress are copied,
 * total is parsed from a string, and institutionList entries are parsed and added only when total
 * is at least 1.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class SearchInstitutionList extends BaseListData<SearchInstitutionData> {
	
	public String       currentAddress;
	
	public final String className = "com.fenvatix.baseData.institution.SearchInstitutionList";
	
	public SearchInstitutionList(){}
	
	public static SearchInstitutionList parse( JsonParser parser ){
		SearchInstitutionList data = new SearchInstitutionList();
		data.noResultsDesc = parser.getString( "noResultsDesc" );
		data.currentAddress = parser.getString( "currentAddress" );

		String totalStr = parser.getString( "total" );
		int total = 0;
		try{
			// parseInt throws on a null or non-numeric total; the catch leaves total at 0, so the
			// page keeps no items and its total field is not set.
			total = Integer.parseInt( totalStr );
		}
		catch( Exception e ){}

		if ( total >= 1 ){
			data.total = total;
			JsonArray array = parser.getArray( "institutionList" );
			if ( array != null && array.size( ) >= 1 ){
				for ( int index=0; index < array.size( ); index++ ){
					data.add( SearchInstitutionData.parse( (JsonParser)array.get( index ) ) );
				}
			}
		}
		return data;
	}
}
