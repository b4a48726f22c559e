/*
 * Configures DbBaseProvider with one database file holding two handler classes, SubjectListTable
 * and CityDatabase. It also offers static helpers that screens call with a ContentResolver. Every
 * lookup goes through query, which reads all columns sorted by _id, converts each row into a
 * CityBean and returns null instead of an empty list. insertCities writes CityBean rows as one
 * applyBatch of inserts.
 */
package com.db.city.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.db.base.DbBaseProvider;
import com.db.fenvatix.CityBean;
import com.db.subject.SubjectListTable;

import java.util.ArrayList;

/**
 * The app's database provider (authority com.fenvatix.city.db.provider): the subject list table
 * and the area table, plus the lookups the screens make on the area table.
 */
public class CityProvider extends DbBaseProvider {

	public static final String AUTHORITY = "com.fenvatix.city.db.provider";
	/**
	 * The path segment after the authority is the same class name that initTables puts in
	 * tableNames, followed by the table name.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/"
			+ CityDatabase.class.getName() + "/" + CityDatabase.TABLE);
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/"
			+ CityDatabase.class.getName() + "/" + CityDatabase.TABLE;

	private ArrayList<String> tableNames;

	@Override
	protected void initTables() {
		// CityDatabase reads this static context when it calls AreaLoader, so it has to be set
		// before any table is prepared.
		CityDatabase.context = getContext();
		tableNames = new ArrayList<String>();
		// These are class names, not table names, listed in the order in which the handlers are
		// registered.
		tableNames.add(SubjectListTable.class.getName());
		tableNames.add(CityDatabase.class.getName());
	}

	@Override
	protected ArrayList<String> getTableNames() {
		return tableNames;
	}

	@Override
	protected String getDatabaseName() {
		return "fenvatix_city.db";
	}

	@Override
	protected int getDatabaseVersion() {
		return 1;
	}

	@Override
	protected String getDatabaseDirectory() {
		// The parent folder of the app's default database path, with a trailing slash added.
		return getContext().getDatabasePath(getDatabaseName()).getParent() + "/";
	}

	public static void insertCities(ContentResolver resolver, ArrayList<CityBean> cities) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		for (CityBean c : cities) {
			ContentValues cv = new ContentValues();
			// Follows COLUMNS order, so c.code is stored under "code" and c.parentId under
			// "parent_id".
			String[] values = { c.code, c.type, c.name, c.parentId, c.longitude, c.latitude,
					c.cityName, c.provinceName };
			for (int i = 0; i < values.length; i++)
				cv.put(CityDatabase.COLUMNS[i], values[i]);
			ops.add(ContentProviderOperation.newInsert(CONTENT_URI).withValues(cv).build());
		}
		// Both exceptions are printed and swallowed, so the caller gets no signal when the batch
		// fails.
		try {
			resolver.applyBatch(AUTHORITY, ops);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}

	/** Rows matching the selection in table order, or null when none match. */
	public static ArrayList<CityBean> query(ContentResolver resolver, String selection,
			String[] selectionArgs) {
		// With no _id column in the projection, getString(0) to getString(7) match COLUMNS
		// positions.
		Cursor c = resolver.query(CONTENT_URI, CityDatabase.COLUMNS, selection, selectionArgs,
				"_id ASC");
		if (c == null)
			return null;
		try {
			ArrayList<CityBean> list = new ArrayList<CityBean>();
			while (c.moveToNext()) {
				// Column 0, code, goes to the constructor's id argument, which fills id, code and
				// cityCode alike.
				list.add(new CityBean(c.getString(0), c.getString(1), c.getString(2),
						c.getString(3), c.getString(4), c.getString(5), c.getString(6),
						c.getString(7)));
			}
			// Callers test for null rather than for an empty list.
			return list.isEmpty() ? null : list;
		} finally {
			c.close();
		}
	}

	public static ArrayList<CityBean> queryCities(ContentResolver resolver, String selection,
			String[] selectionArgs) {
		// A null argument (a code not chosen yet) matches nothing, as queryCity does.
		for (int i = 0; selectionArgs != null && i < selectionArgs.length; i++) {
			if (selectionArgs[i] == null) {
				// Writes into the caller's own array, so the caller sees "" in place of null
				// afterwards.
				selectionArgs[i] = "";
			}
		}
		return query(resolver, selection, selectionArgs);
	}

	/** The area with this code, or null. */
	public static CityBean queryCity(ContentResolver resolver, String code) {
		ArrayList<CityBean> list = query(resolver, "code=?", new String[] { code == null ? "" : code });
		// When several rows share a code, the one with the lowest _id is returned.
		return list == null ? null : list.get(0);
	}

	public static CityBean getCity(ContentResolver resolver, String code) {
		return queryCity(resolver, code);
	}

	public static CityBean getCityByCode(ContentResolver resolver, String code) {
		return queryCity(resolver, code);
	}

	/** The area whose code or name is the key, or null. */
	public static CityBean findCity(ContentResolver resolver, String key) {
		String k = key == null ? "" : key;
		// Both placeholders get the same key, so a name such as a city's can match as well as a
		// code. If several rows match, the lowest _id wins.
		ArrayList<CityBean> list = query(resolver, "code=? OR name=?", new String[] { k, k });
		return list == null ? null : list.get(0);
	}

	/** All cities (type 3). */
	public static ArrayList<CityBean> getAllCities(ContentResolver resolver) {
		// type is compared as text, so it must be the string "3", not a number.
		return query(resolver, "type=?", new String[] { "3" });
	}

	/** All provinces (type 2). */
	public static ArrayList<CityBean> getProvinceList(ContentResolver resolver) {
		return query(resolver, "type=?", new String[] { "2" });
	}

	public static ArrayList<CityBean> queryProvinces(ContentResolver resolver) {
		return getProvinceList(resolver);
	}

	/**
	 * With parent true, the areas under the given code; otherwise the area with that code. Null
	 * when none match.
	 */
	public static ArrayList<CityBean> queryChildCities(ContentResolver resolver, String code,
			boolean parent) {
		// For example, a province code with parent true returns the rows whose parent_id is that
		// code. With parent false it returns at most the row for that code itself, as a list.
		return query(resolver, parent ? "parent_id=?" : "code=?",
				new String[] { code == null ? "" : code });
	}

	public static ArrayList<CityBean> getDistrictList(ContentResolver resolver, String code,
			boolean parent) {
		// getStreetList below does the same; both are queryChildCities under another name.
		return queryChildCities(resolver, code, parent);
	}

	public static ArrayList<CityBean> getStreetList(ContentResolver resolver, String code,
			boolean parent) {
		return queryChildCities(resolver, code, parent);
	}
}
