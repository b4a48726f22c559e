/*
 * Builds a page of branches. noResultsDesc is copied, total is parsed from a string, and
 * branchList entries are parsed and added one by one only when total is at least 1.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

public class InstitutionBranchListData
		extends BaseListData<InstitutionBranchData> {
	/**
	 * getSimpleName gives the runtime class's short name, such as "InstitutionBranchListData".
	 */
	public final String className = getClass( ).getSimpleName( );

	public InstitutionBranchListData() {}

	public static InstitutionBranchListData parse( JsonParser parser ) {
		InstitutionBranchListData list = new InstitutionBranchListData( );
		list.noResultsDesc = parser.getString( "noResultsDesc" );
		String totalString = parser.getString( "total" );
		int total = 0;
		try {
			// A null or non-numeric total throws inside parseInt and is swallowed, leaving total
			// at 0 and the list empty. The added items come from branchList, so their count can
			// differ from total.
			total = Integer.parseInt( totalString );
		} catch ( Exception e ) {
		}
		if ( total >= 1 ) {
			list.total = total;
			JsonArray array = parser.getArray( "branchList" );
			if ( array != null && array.size( ) >= 1 ) {
				for ( int index = 0; index < array.size( ); index++ ) {
					InstitutionBranchData branch = InstitutionBranchData.parse( ( JsonParser ) array.get( index ) );
					list.add( branch );
				}
			}
		}
		return list;
	}
}
