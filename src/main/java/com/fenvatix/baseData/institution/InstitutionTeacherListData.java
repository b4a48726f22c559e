/*
 * Parses a page of institution teachers. The string total gates the work: when it is at least 1,
 * each institutionTeacherList element goes through InstitutionTeacher.parse and is added.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class InstitutionTeacherListData
		extends BaseListData<InstitutionTeacher> {
	public final String className = "com.fenvatix.baseData.institution.InstitutionTeacherListData";

	public InstitutionTeacherListData() {}

	public static InstitutionTeacherListData parse( JsonParser parser ) {
		InstitutionTeacherListData list = new InstitutionTeacherListData( );
		list.noResultsDesc = parser.getString( "noResultsDesc" );
		String totalString = parser.getString( "total" );
		int total = 0;
		try {
			// A null or non-numeric total throws and is swallowed, leaving total at 0, so the list
			// stays empty with only noResultsDesc set.
			total = Integer.parseInt( totalString );
		} catch ( Exception e ) {
		}
		if ( total >= 1 ) {
			list.total = total;
			JsonArray array = parser.getArray( "institutionTeacherList" );
			if ( array != null && array.size( ) >= 1 ) {
				for ( int index = 0; index < array.size( ); index++ ) {
					// Each element may carry its fields directly or inside institutionTeacherInfo;
					// InstitutionTeacher.parse handles both forms.
					InstitutionTeacher teacher = InstitutionTeacher.parse( ( JsonParser ) array.get( index ) );
					list.add( teacher );
				}
			}
		}
		return list;
	}
}
