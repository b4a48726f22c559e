/*
 * Parses a page of honor images: total comes from a string field, and items are filled only when
 * total is at least 1.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.baseListData.BaseListData;
import com.fenvatix.util.json.JsonParser;

public class HonorListData
		extends BaseListData<HonorImageData> {
	public final String className = "com.fenvatix.baseDaa.institution.HonorListData";

	public HonorListData() {}

	public static HonorListData parse( JsonParser parser ) {
		HonorListData list = new HonorListData();
		list.noResultsDesc = parser.getString( "noResultsDesc" );
		String totalString = parser.getString( "total" );
		int t = 0;
		try {
			// A null or non-numeric total makes parseInt throw, and the catch keeps t at 0, so
			// neither total nor items is set; "abc" yields a list with no items.
			t = Integer.parseInt( totalString );
		} catch ( Exception e ) {
		}
		if ( t >= 1 ) {
			list.total = t;
			// items is null when honorList is missing or empty, even though total has been set.
			list.items = HonorImageData.parseList( parser.getArray( "honorList" ) );
		}
		return list;
	}
}
