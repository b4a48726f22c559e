/*
 * One honor image item with an id and a URL, parsed from JSON and compared by id. parseList runs
 * parse on each element of an array, and the URL serves as both the item's string form and its
 * default value.
 */
package com.fenvatix.baseData.institution;

import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonArray;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;

public class HonorImageData
		extends BaseListItemData {
	public String	id;
	public String	imageUrl;

	/**
	 * Selection state for the UI, read and written only through isSelected and setSelected; parse
	 * leaves it false.
	 */
	private boolean selected;

	public final String className = "com.fenvatix.baseDaa.institution.HonorImageData";

	public HonorImageData() {}

	/**
	 * Returns null for a null or empty array. Each element must be a JSON object, since it is cast
	 * to JsonParser.
	 */
	public static ArrayList<HonorImageData> parseList( JsonArray array ) {
		ArrayList<HonorImageData> list = null;
		if ( array != null && array.size( ) >= 1 ) {
			list = new ArrayList<HonorImageData>();
			for ( int index = 0; index < array.size( ); index++ ) {
				HonorImageData honor = HonorImageData.parse( ( JsonParser ) array.get( index ) );
				list.add( honor );
			}
		}
		return list;
	}

	/**
	 * Unlike the other parsers here it has no null guard, so the parser must be non-null.
	 */
	public static HonorImageData parse( JsonParser parser ) {
		HonorImageData honor = new HonorImageData();
		honor.id = parser.getString( "id" );
		honor.imageUrl = parser.getString( "image_url" );
		return honor;
	}

	public boolean isSelected( ) {
		return selected;
	}

	public void setSelected( boolean selected ) {
		this.selected = selected;
	}

	@Override
	public boolean equals( Object o ) {
		boolean result = true;
		if ( !super.equals( o ) ) {
			if ( !( o instanceof HonorImageData ) ) {
				result = false;
			} else if ( !TextUtils.equals( ( ( HonorImageData ) o ).id, id ) ) {
				result = false;
			}
		}
		return result;
	}

	@Override
	public String toString( ) {
		return imageUrl;
	}

	@Override
	public String getDefaultValue( ) {
		return imageUrl;
	}
}
