/*
 * Holds one image record for a picker list: content URI, file path, title, size, orientation, MIME
 * type, date text and a checked flag. ImageListLoader fills it from a MediaStore row. equals
 * treats two items as the same image if their file paths match or they share a non-null key.
 * getDefaultValue returns the file path.
 */
package com.fenvatix.gallery;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.net.cache.BitmapLoader;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageItem extends BaseListItemData {

	private String contentPath;
	private String filePath;
	private String title;
	/**
	 * Public and never set here; equals only compares it when it is non-null.
	 */
	public String key;
	private long size;
	private int orientation;
	private String mimeType;
	private String dateText;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private final long MIN_DATE = 157680000000L; // year 1975
	private final long MAX_DATE = 2049840000000L; // year 2035
	private boolean checked;

	public ImageItem() {
	}

	public void updateContentPath(ContentResolver resolver, int id, Uri baseUri) {
		// Builds the item's URI by appending the row id to the base, e.g. id 7 gives the base URI
		// plus "/7".
		Uri uri = Uri.withAppendedPath(baseUri, id + "");
		this.contentPath = uri.toString();
	}

	/**
	 * @param orientation
	 *            the orientation to set
	 */
	public void setOrientation(int orientation, BitmapLoader display) {
		this.orientation = orientation;
	}

	/**
	 * @return the orientation
	 */
	public int getOrientation() {
		return orientation;
	}

	/**
	 * @param filePath
	 *            the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		// A null title is ignored, so the item keeps any title set earlier.
		if (title != null) {
			this.title = title;
		}
	}

	/**
	 * @param mimeType
	 *            the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * @param checked
	 *            the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}

	@Override
	public boolean equals(Object o) {
		boolean isEqual = super.equals(o);
		if (!isEqual) {
			if (o instanceof ImageItem) {
				ImageItem other = (ImageItem) o;
				// TextUtils.equals counts two nulls as equal, so two items that both have no file
				// path are equal.
				return TextUtils.equals(((ImageItem) o).filePath, filePath)
						|| (key != null && TextUtils.equals(other.key, key));
			}
		}
		return isEqual;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(int size) {
		this.size = size;
		// A size of 0 is replaced by the file's length on disk, so setFilePath must be called
		// first for this fallback to apply.
		if (this.size == 0 && filePath != null) {
			File file = new File(filePath);
			long fileSize = file.length();
			this.size = fileSize;
		}
	}

	private boolean isValidDate(long date) {
		// Both bounds are exclusive, so a DATE_TAKEN of 0 counts as invalid.
		return date > MIN_DATE && date < MAX_DATE;
	}

	public void setDateTaken(long date) {
		if (!isValidDate(date)) {
			// Out-of-range dates store the pattern text instead of a formatted date.
			this.dateText = "yyyy-MM-dd";
			return;
		}
		Date d = new Date(date);
		this.dateText = dateFormat.format(d);
	}

	@Override
	public String getDefaultValue() {
		return filePath;
	}

}
