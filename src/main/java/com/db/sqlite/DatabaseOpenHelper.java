package com.db.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public abstract class DatabaseOpenHelper {

	private static final String logTag = DatabaseOpenHelper.class
			.getSimpleName();
	private final Context context;
	private final String name;
	private final SQLiteDatabase.CursorFactory factory;
	private final int version;

	private SQLiteDatabase database = null;

	public boolean initializing = false;

	public DatabaseOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		if (version < 1)
			throw new IllegalArgumentException("Version must be >= 1, was "
					+ version);

		this.context = context;
		this.name = name;
		this.factory = factory;
		this.version = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		if (database != null && database.isOpen()
				&& !database.isReadOnly()) {
			return database;
		}

		if (database != null && database.isOpen()) {
			database.close();
			initializing = false;
		}

		if (initializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		boolean success = false;
		SQLiteDatabase db = null;
		try {
			initializing = true;
			if (name == null) {
				db = SQLiteDatabase.create(null);
			} else {
				String path = getDatabaseFile(name)
						.getPath();
				if (TextUtils.isEmpty(path)) {
					db = context.openOrCreateDatabase(name, 0,
							factory);
				} else {
					db = SQLiteDatabase.openOrCreateDatabase(path,
							factory);
				}
			}
			int version = db.getVersion();
			if (version != this.version) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, this.version);
					}
					db.setVersion(this.version);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			success = true;
		
			return db;
		} finally {
			initializing = false;
			if (success) {
				if (database != null) {
					try {
						database.close();
					} catch (Exception e) {

					}
				}
				database = db;
			} else {
				if (db != null)
					db.close();
			}
		}

	}

	/**
	 * Returns the cached database if it is open; otherwise tries
	 * {@link #getWritableDatabase()} and, if that fails with an
	 * {@link SQLiteException}, opens the database file by its path.
	 * 
	 * @throws SQLiteException
	 *             if the database cannot be opened or its version does not
	 *             match
	 */
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (this.database != null && this.database.isOpen()) {
			return database; // The database is already open for business
		}

		if (initializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			if (name == null)
				throw e; // Can't open a temp database read-only!

			Log.e(logTag, "Couldn't open " + name
					+ " for writing (will try read-only):", e);
		}

		SQLiteDatabase db = null;
		try {
			initializing = true;

			String path = getDatabaseFile(name)
					.getPath();

			db = SQLiteDatabase.openDatabase(path, factory,
					SQLiteDatabase.OPEN_READONLY);

			if (db.getVersion() != version) {
				throw new SQLiteException("Can't upgrade read-only database"
						+ " from version " + db.getVersion() + " to "
						+ version + ": " + path);
			}

			onOpen(db);
			Log.w(logTag, "Opened " + name + " in read-only mode");
			database = db;
			return database;
		} finally {
			initializing = false;
			if (db != null && db != database)
				db.close();
		}
	}

	/**
	 * Close any open database object.
	 */
	public synchronized void close() {
		if (initializing)
			throw new IllegalStateException("Closed during initialization");

		initializing = false;
		if (database != null && database.isOpen()) {
			database.close();
			database = null;
		}
	}

	public File getDatabaseFile(String databaseName) {

		String path = getDatabaseDirectory();
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(path + databaseName);
	}

	/**
	 * Directory of the database file; the database name is appended to it
	 * directly.
	 */
	public abstract String getDatabaseDirectory();

	/**
	 * 这里创建表
	 * 
	 * @param db
	 *            The database.
	 */
	public abstract void onCreate(SQLiteDatabase db);

	/**
	 * Called when the database needs to be upgraded. The implementation should
	 * use this method to drop tables, add tables, or do anything else it needs
	 * to upgrade to the new schema version.
	 * 
	 * @param db
	 *            The database.
	 * @param oldVersion
	 *            The old database version.
	 * @param newVersion
	 *            The new database version.
	 */
	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	/**
	 * Called when the database has been opened. The implementation should check
	 * {@link SQLiteDatabase#isReadOnly} before updating the database.
	 * 
	 * @param db
	 *            The database.
	 */
	public void onOpen(SQLiteDatabase db) {

	}


}
