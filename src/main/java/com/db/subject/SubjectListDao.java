/*
 * Reads and writes SubjectListData rows through a ContentResolver, using the subjectlist content
 * URI. replaceAll sends one batch that deletes all rows and then inserts the given list.
 * queryItems turns cursor rows back into SubjectListData objects. The column names used here must
 * match those created in SubjectContract.createTableSql.
 */
package com.db.subject;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.text.TextUtils;

import com.fenvatix.baseData.data.SubjectListData;

import java.util.ArrayList;

public class SubjectListDao implements SubjectContract.SubjectUris {

	public static void replaceAll(ContentResolver resolver, ArrayList<SubjectListData> datas) {
		ArrayList<ContentValues> cvs = toContentValues(datas);
		// A null or empty list leaves the table unchanged, because toContentValues returns null
		// for it.
		if (cvs != null && cvs.size() >= 1) {
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
			// A delete with no selection removes every row before the inserts; for 3 items the
			// batch holds 4 operations, in this order.
			ops.add(ContentProviderOperation.newDelete(CONTENT_URI).build());
			for (int i = 0; i < cvs.size(); i++) {
				ops.add(ContentProviderOperation.newInsert(CONTENT_URI).withValues(cvs.get(i)).build());
			}
			try {
				// Batch failures are only printed; the caller gets no sign that the replace
				// failed.
				resolver.applyBatch("com.fenvatix.city.db.provider", ops);
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
		}
	}

	private static ArrayList<ContentValues> toContentValues(ArrayList<SubjectListData> subjects) {
		ArrayList<ContentValues> list = null;
		// Returns null, not an empty list, for null or empty input.
		if (subjects != null && subjects.size() >= 1) {
			ContentValues cv = null;
			list = new ArrayList<ContentValues>();
			SubjectListData subject = null;
			for (int i = 0; i < subjects.size(); i++) {
				subject = subjects.get(i);
				cv = new ContentValues();
				cv.put("id", subject.id);
				cv.put("parent_id", subject.parentId);
				cv.put("name", subject.name);
				list.add(cv);
			}
		}
		return list;
	}

	public static ArrayList<SubjectListData> queryItems(ContentResolver resolver, String id, boolean parent) {
		String where = null;
		String[] whereArgs = null;
		// A null or empty id applies no filter and returns all rows.
		if (!TextUtils.isEmpty(id)) {
			where = parent ? "parent_id=?" : "id=?";
			whereArgs = new String[] { id };
		}
		String order = "_id ASC";
		Cursor c = null;
		try {
			c = resolver.query(CONTENT_URI, null, where, whereArgs, order);
			// A null or empty cursor falls through to return null, so callers must handle null
			// rather than an empty list.
			if (c != null && c.moveToFirst()) {
				String key1;
				String key2;
				String key3;
				ArrayList<SubjectListData> list = new ArrayList<SubjectListData>();
				SubjectListData subject = null;
				int columnIndex2 = c.getColumnIndexOrThrow("id");
				int columnIndex3 = c.getColumnIndexOrThrow("parent_id");
				int columnIndex4 = c.getColumnIndexOrThrow("name");
				do {
					key1 = c.getString(columnIndex2);
					key2 = c.getString(columnIndex3);
					key3 = c.getString(columnIndex4);
					subject = new SubjectListData();
					subject.id = key1;
					subject.parentId = key2;
					subject.name = key3;
					list.add(subject);
				} while (c.moveToNext());
				return list;
			}
		} catch (Exception e) {
			// 查询失败时返回 null
		} finally {
			// Runs on every path, including the early return of the list.
			if (c != null)
				c.close();
		}
		return null;
	}

}
