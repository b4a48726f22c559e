/*
 * Maps an image URI to a file path. Document URIs are split by their provider authority into
 * external storage, downloads and media. Plain content URIs are resolved through their _data
 * column, and file URIs through their path. Any case it does not recognise returns null rather
 * than throwing.
 */
package com.fenvatix.app.baseCircleLifeTools;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns an image URI picked from the gallery or the document picker (API 19 and later) into a
 * file path, or null when none can be found.
 */
public class SelectImageDocument {

    public static String getPath(Context context, Uri uri) {
        // A null URI returns null before any provider is asked.
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Only split[0] and split[1] are used, so any text after a second colon is dropped.
            String[] split = docId.split(":");
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // "primary:DCIM/a.jpg" is a path on the primary storage.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                // Document IDs on storage other than "primary" give null.
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // For example, "raw:/sdcard/Download/a.jpg" already holds the path, so the first
                // four characters are cut off.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority) && split.length > 1) {
                // "image:42" is row 42 of the media table of that type.
                Uri contentUri;
                // Any type other than image, video or audio gives null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[] {split[1]});
            }
            return null;
        }
        // Checked only after the document branch, so document URIs never reach this generic _data
        // lookup.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[] {"_data"}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read; a cursor with no rows gives null.
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            // A provider without a _data column gives no path.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached on a null cursor, an empty cursor or any exception.
        return null;
    }
}
