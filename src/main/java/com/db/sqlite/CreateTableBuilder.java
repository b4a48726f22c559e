/*
 * Builds the text of a CREATE TABLE IF NOT EXISTS statement whose first column is the integer
 * primary key _id and whose other columns are TEXT. Call startTable, then addColumn, then
 * endTable, and read the SQL from toString.
 */
package com.db.sqlite;

import android.provider.BaseColumns;

public class CreateTableBuilder {

	private String tableName;
	private StringBuffer sql;
	private boolean hasColumns;

	public CreateTableBuilder(String tableName) {
		this.tableName = tableName;
		sql = new StringBuffer();
	}

	public void startTable() {
		sql.append("CREATE TABLE  IF NOT EXISTS ");
		sql.append(tableName);
		sql.append(" (");
		sql.append(BaseColumns._ID);
		sql.append(" INTEGER ");
		sql.append(" PRIMARY KEY");
		hasColumns = true;
	}

	public void endTable() {
		sql.append(" );");
	}

	public void addColumn(String column) {
		if (hasColumns) {
			sql.append(",");
		}
		hasColumns = true;
		sql.append(" ");
		sql.append(column);
		sql.append(" TEXT");
	}

	public void uniqueOnConflictReplace() {
		// Applies to the column added just before it.
		sql.append(" UNIQUE ON CONFLICT REPLACE");
	}
	
	@Override
	public String toString() {
		return sql == null ? super.toString() : sql.toString();
	}
}
