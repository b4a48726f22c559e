/*
 * Parses one branch of an institution from a JSON object: four string fields plus a location that
 * UserLocation builds from the nested locationInfo object. Returns null for a null parser.
 */
package com.fenvatix.baseData.institution;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.UserLocation;
import com.fenvatix.util.json.JsonParser;

public class InstitutionBranchData
		extends BaseListItemData {
	/**
	 * Read from the JSON key "id".
	 */
	public String	 branchId;
	public String	 name;
	public String	 creditRate;
	public String	 username;
	public UserLocation location;

	public InstitutionBranchData() {}

	public static InstitutionBranchData parse( JsonParser parser ) {
		InstitutionBranchData branch = null;
		if ( parser == null ) {
			branch = null;
		} else {
			branch = new InstitutionBranchData();
			branch.branchId = parser.getString( "id" );
			branch.name = parser.getString( "name" );
			branch.creditRate = parser.getString( "credit_rate" );
			branch.username = parser.getString( "username" );
			branch.location = UserLocation.parse( parser.getObject( "locationInfo" ) );

		}
		return branch;
	}
}
