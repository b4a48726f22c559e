/*
 * Holds the content URIs, MIME type and SQL for the subjectlist table. The URIs and type string
 * use SubjectListTable's fully qualified class name as a path segment, so renaming or moving that
 * class changes them.
 */
package com.db.subject;

import com.db.base.ProviderColumns;
import com.db.sqlite.CreateTableBuilder;
import com.db.sqlite.SqlUtils;

import android.net.Uri;

/**
 * @className SubjectContract.java
 * @classUse contract module,include delete and create table sql
 */
public class SubjectContract {
	public static final String packageName = SubjectListTable.class.getName();

	public interface SubjectTableSpec extends ProviderColumns {
	}

	public interface SubjectUris extends SubjectTableSpec {
		/**
		 * Rows of subjectlist are read and written through this URI by SubjectListDao.
		 */
		Uri CONTENT_URI = Uri.parse("content://com.fenvatix.city.db.provider/" + SubjectContract.packageName + "/subjectlist");
		Uri NOTIFICATION_URI = Uri.parse("content://com.fenvatix.city.db.provider/" + SubjectContract.packageName
				+ "/subjectlist_page_notification");
		String CONTENT_TYPE = "vnd.android.cursor.dir/" + SubjectContract.packageName + "/subjectlist";
	}

	public static final String createTableSql() {
		// Builds the CREATE statement with columns id, parent_id and name, calling
		// uniqueOnConflictReplace directly after id.
		CreateTableBuilder builder = new CreateTableBuilder("subjectlist");
		builder.startTable();

		builder.addColumn("id");
		builder.uniqueOnConflictReplace();
		builder.addColumn("parent_id");
		builder.addColumn("name");

		builder.endTable();

		return builder.toString();
	}

	public static final String dropTableSql() {
		return SqlUtils.dropTableSql("subjectlist");
	}
}
