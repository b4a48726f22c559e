/*
 * Routes each provider call to a TableHandler chosen by the URI's first path segment. That segment
 * is read as a fully qualified class name, loaded by reflection and cached per provider.
 * Subclasses supply the database name, version, directory and the handler class names used for
 * upgrades. One connection is opened lazily and shared by all calls, and it is reopened when its
 * file is gone or lives elsewhere. Writes notify observers of the URI, queries register their
 * cursor for it, and applyBatch runs the superclass batch inside one transaction.
 */
package com.db.base;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.db.sqlite.DatabaseOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class DbBaseProvider extends ContentProvider {

	// handlers keyed by their class name
	private HashMap<String, TableHandler> tableHandlers;

	private ProviderOpenHelper dbHelper;
	/**
	 * The single shared connection: its mode is fixed by whichever call opens it first, and later
	 * calls reuse it whatever readonly flag they pass.
	 */
	private SQLiteDatabase database = null;

	@Override
	public final boolean onCreate() {

		if (tableHandlers == null)
			tableHandlers = new HashMap<String, TableHandler>();

		// Subclass hook; no database is opened here, only on the first data call.
		initTables();

		return true;
	}

	

	// Implements ContentProvider.getType()
	@Override
	public final String getType(Uri uri) {
		TableHandler handler = getTableHandler(uri);
		if (handler == null)
			return null;

		return handler.getType();// 根据Uri返回MimeType。
	}

	/**
	 * 插入数据
	 */
	@Override
	public final Uri insert(Uri uri, ContentValues values) {

		String path = uri.getPath();
		Uri resultUri = null;
		TableHandler handler = getTableHandler(uri);
		if (handler != null) {
			SQLiteDatabase db = getDatabase(false);
			handler.prepare(db, uri);
			long rowID = handler.insert(db, uri, values);
			resultUri = ContentUris.withAppendedId(uri, rowID);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return resultUri;
	}

	/**
	 * 删除数据
	 */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {

		String path = uri.getPath();
		int count = 0;
		TableHandler handler = getTableHandler(uri);
		if (handler != null) {
			SQLiteDatabase db = getDatabase(false);
			handler.prepare(db, uri);
			count = handler.delete(db, uri, selection, selectionArgs);
			getContext().getContentResolver().notifyChange(uri, null);
		}
		return count;
	}

	/**
	 * 查询数据 注意我们通过getTableHandler(uri)来获取TableHandler类来具体
	 * 实现数据查询的操作。
	 */
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String path = uri.getPath();
		Cursor result = null;
		TableHandler handler = getTableHandler(uri);
		if (handler != null) {
			// Asks for a readable database, but a writable connection that is already cached is
			// returned instead.
			SQLiteDatabase db = getDatabase(true);
			handler.prepare(db, uri);
			result = handler.query(db, uri, projection, selection,
					selectionArgs, sortOrder);
			if (result != null) {
				result.setNotificationUri(getContext().getContentResolver(),
						uri);
			}
		}
		return result;
	}

	/**
	 * 更新数据库
	 */
	@Override
	public final int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String path = uri.getPath();
		int count = 0;
		TableHandler handler = getTableHandler(uri);
		if (handler != null) {
			{
				SQLiteDatabase db = getDatabase(false);
				handler.prepare(db, uri);
				count = handler.update(db, uri, values, selection, selectionArgs);
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return count;
	}

	/**
	 * 批量处理
	 */
	@Override
	public final ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		SQLiteDatabase db = getDatabase(false);
		// Each operation calls back into insert, update or delete, which take the cached
		// connection from getDatabase, so they join this transaction; an exception skips
		// setTransactionSuccessful and everything rolls back.
		db.beginTransaction();
		try {
			ContentProviderResult[] result = super.applyBatch(operations);
			db.setTransactionSuccessful();
			return result;
		} finally {
			db.endTransaction();
		}
	}

	// lazy db init
	private final SQLiteDatabase getDatabase(boolean readonly) {
		if (dbHelper == null) {
			dbHelper = new ProviderOpenHelper(getContext());
		}

		// The readonly flag only matters when nothing is cached yet.
		if (database == null) {
			if (readonly) {
				database = dbHelper.getReadableDatabase();
			} else {
				database = dbHelper.getWritableDatabase();
			}
		}

		if (database == null) {
			return null;
		}
		// When the check fails, isDatabaseValid has already replaced dbHelper, so the stale
		// connection is closed and reopened through the new helper.
		if (!isDatabaseValid(getContext(), database)) {
			if (database.isOpen()) {
				database.close();
			}
			database = null;
			if (readonly) {
				database = dbHelper.getReadableDatabase();
			} else {
				database = dbHelper.getWritableDatabase();
			}
		}
		return database;

	}

	private boolean isDatabaseValid(Context context, SQLiteDatabase database) {
		String databasePath = database.getPath();
		// Plain concatenation, so the directory must end with a separator to equal the helper's
		// file path, e.g. "/data/db/" + "app.db".
		String storagePath = getDatabaseDirectory() + getDatabaseName();
		File databaseFile = new File(databasePath);
		if (databaseFile.exists() && storagePath.equals(databasePath)) {

		} else {
			if (dbHelper != null && dbHelper.initializing) {
				dbHelper.close();
			}
			dbHelper = null;
			dbHelper = new ProviderOpenHelper(context);
			return false;
		}
		return true;
	}

	protected abstract void initTables();

	private class ProviderOpenHelper extends DatabaseOpenHelper {

		public ProviderOpenHelper(Context context) {
			super(context, getDatabaseName(), null, getDatabaseVersion());
		}

		/**
		 * Empty: a brand-new database gets no tables here, and the helper only stamps the version.
		 */
		@Override
		public void onCreate(SQLiteDatabase sqliteDatabase) {
		}

		@Override
		public String getDatabaseDirectory() {
			return DbBaseProvider.this.getDatabaseDirectory();
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each listed class is instantiated afresh rather than taken from the cache, and names
			// that fail to load or are not TableHandlers are skipped. This runs inside the
			// helper's version-change transaction.
			ArrayList<String> classNames = getTableNames();
			String className = null;
			TableHandler handler = null;
			if (classNames != null) {
				for (int i = 0; i < classNames.size(); i++) {
					className = classNames.get(i);

					handler = createTableHandler(className);
					if (handler != null) {
						handler.onUpgrade(db, oldVersion, newVersion);
					}
				}
			}
		}

	}

	protected abstract ArrayList<String> getTableNames();

	protected abstract String getDatabaseName();

	protected abstract int getDatabaseVersion();

	protected abstract String getDatabaseDirectory();

	public final TableHandler getTableHandler(Uri uri) {
		TableHandler result = null;
		if (uri != null) {
			String path = uri.getPath();
			if (path == null || !path.startsWith("/")) {
				return result;
			}

			int length = path.length();
			int position = path.indexOf("/");
			if (position == length - 1) {
				return result;
			}

			// For "/com.x.Foo/12" the position is 0, start is 1 and end is 10, giving "com.x.Foo".
			// A path of just "/" returned null above.
			int start = position + 1;
			int end = path.indexOf("/", start);
			if (end == -1) {
				end = length;
			}

			String className = path.substring(start, end);// 表名

			result = findTableHandler(className);
		}
		return result;
	}

	private TableHandler createTableHandler(String className) {
		TableHandler handler = null;
		try {
			// Loads without running static initializers; the class needs an accessible no-argument
			// constructor, and the caught failures are printed and yield null.
			Class<?> target = Class.forName(className, false,
					DbBaseProvider.class.getClassLoader());
			if (!TableHandler.class.isAssignableFrom(target)) {
				return null;
			}
			handler = (TableHandler) target.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return handler;
	}

	/**
	 * 根据className 列映射到具体的数据表
	 * 
	 * @param className
	 *            类名
	 * @return TableHandler
	 */
	private TableHandler findTableHandler(String className) {
		// Null before onCreate has built the map.
		if (TextUtils.isEmpty(className) || tableHandlers == null) {
			return null;
		}

		TableHandler result = null;
		if (tableHandlers != null) {
			for (String key : tableHandlers.keySet()) {
				if (key.equals(className)) {
					return tableHandlers.get(key);
				}
			}
		} else {
			tableHandlers = new HashMap<String, TableHandler>();
		}

		// A failed creation is not cached, so the same name is retried on every call.
		result = createTableHandler(className);
		if (result != null) {
			tableHandlers.put(className, result);
		}

		return result;
	}

}
