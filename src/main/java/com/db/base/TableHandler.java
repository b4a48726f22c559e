package com.db.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public interface TableHandler {

	/**
	 * 对数据表进行升级
	 */
	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * 插入数据
	 */
	long insert(SQLiteDatabase db, Uri uri, ContentValues contentValues);

	/**
	 * 删除数据
	 */
	int delete(SQLiteDatabase db, Uri uri, String selection,
			String[] selectionArgs);

	/**
	 * 更新数据
	 */
	int update(SQLiteDatabase db, Uri uri, ContentValues values,
			String selection, String[] selectionArgs);

	/**
	 * 查询数据
	 */
	Cursor query(SQLiteDatabase db, Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder);

	/**
	 * Called before each insert, delete, query or update on the table.
	 */
	void prepare(SQLiteDatabase db, Uri uri);

	/**
	 * MIME type of the table's data.
	 */
	String getType();
}
