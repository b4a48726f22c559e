/*
 * Acts as the TableHandler for the "city" table. It builds the CREATE statement from COLUMNS and
 * passes inserts, deletes, queries and updates straight to SQLiteDatabase. The first prepare call
 * on an instance counts the rows; if there are none, it asks AreaLoader to fill the table using
 * the static context that CityProvider sets.
 */
package com.db.city.contentprovider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.db.base.TableHandler;
import com.db.fenvatix.AreaLoader;
import com.db.sqlite.CreateTableBuilder;
import com.db.sqlite.SqlUtils;

/**
 * The area table (provinces, cities, districts), filled from the asset fenvatix_area.txt the
 * first time the table is prepared while it is empty.
 */
public class CityDatabase implements TableHandler {

	public static final String TABLE = "city";
	/**
	 * CityProvider.insertCities and query use this array by index, so its order fixes both the
	 * ContentValues keys and the cursor column positions.
	 */
	public static final String[] COLUMNS = { "code", "type", "name", "parent_id", "longitude",
			"latitude", "city_name", "province_name" };

	/** Set by CityProvider; AreaLoader reads the asset and the resolver through it. */
	static Context context;
	/**
	 * Static, so it is shared by every instance and reports true once any instance has finished
	 * its first prepare.
	 */
	private static boolean loaded;
	/**
	 * Per instance, so a new handler instance checks the row count again.
	 */
	private boolean checked;

	public static boolean isLoaded() {
		return loaded;
	}

	static String createTableSql() {
		CreateTableBuilder builder = new CreateTableBuilder(TABLE);
		builder.startTable();
		builder.addColumn(COLUMNS[0]);
		// Called right after the first column, code, is added and before the rest.
		builder.uniqueOnConflictReplace();
		for (int i = 1; i < COLUMNS.length; i++)
			builder.addColumn(COLUMNS[i]);
		builder.endTable();
		return builder.toString();
	}

	@Override
	public void prepare(SQLiteDatabase db, Uri uri) {
		// Runs on every prepare, not only the first.
		db.execSQL(createTableSql());
		// Once per provider: the inserts AreaLoader makes come back through here.
		if (!checked) {
			checked = true;
			// For example, a table with 3,000 rows skips AreaLoader, while an empty one triggers
			// loadCities with the context CityProvider set.
			loaded = DatabaseUtils.queryNumEntries(db, TABLE) > 0;
			if (!loaded)
				AreaLoader.loadCities(context);
			// Set to true after the first check whatever the count was, so isLoaded does not
			// reflect how AreaLoader's loading turned out.
			loaded = true;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only drops the table; the next prepare call creates it again from createTableSql.
		db.execSQL(SqlUtils.dropTableSql(TABLE));
	}

	@Override
	public String getType() {
		// Returns the same directory type for every URI.
		return CityProvider.CONTENT_TYPE;
	}

	@Override
	public long insert(SQLiteDatabase db, Uri uri, ContentValues values) {
		return db.insert(TABLE, null, values);
	}

	@Override
	public int delete(SQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
		return db.delete(TABLE, selection, selectionArgs);
	}

	@Override
	public Cursor query(SQLiteDatabase db, Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(SQLiteDatabase db, Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return db.update(TABLE, values, selection, selectionArgs);
	}
}
