/*
 * Applies provider operations to the single subjectlist table on the given database. The uri
 * argument is ignored by every method, so each operation always targets that table. Create and
 * drop SQL come from SubjectContract.
 */
package com.db.subject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.db.base.TableHandler;

/**
 * @className SubjectListTable.java
 * @classUse subjectlist 表的增删改查
 */
public class SubjectListTable implements TableHandler {

	public final String rangeKey = "com.db.sublist.subjectListRange";

	@Override
	public void prepare(SQLiteDatabase db, Uri uri) {
		// Runs the CREATE statement from SubjectContract each time it is called.
		db.execSQL(SubjectContract.createTableSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the table on upgrade.
		db.execSQL(SubjectContract.dropTableSql());
	}

	@Override
	public String getType() {
		return SubjectContract.SubjectUris.CONTENT_TYPE;
	}

	@Override
	public long insert(SQLiteDatabase db, Uri uri, ContentValues values) {
		return db.insert("subjectlist", null, values);
	}

	@Override
	public int delete(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes all rows, which is how SubjectListDao.replaceAll clears the
		// table.
		return db.delete("subjectlist", selection, selectionArgs);
	}

	@Override
	public Cursor query(SQLiteDatabase db, Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Passes null columns to db.query, so the projection argument is ignored and all columns
		// are returned.
		return db.query("subjectlist", null, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("subjectlist", values, selection, selectionArgs);
	}
}
