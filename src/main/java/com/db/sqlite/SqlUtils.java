/*
 * Builds DROP TABLE IF EXISTS statements by plain concatenation.
 */
package com.db.sqlite;

public class SqlUtils {

	public static String dropTableSql(String tableName) {
		return "DROP TABLE IF EXISTS " + tableName;
	}
}
