/*
 * Loads image records from external MediaStore storage, newest DATE_TAKEN first. The list can
 * cover all images or only those whose bucket display name matches. Each row is read by fixed
 * column positions that must match the projection's order. Rows with a null path or a size below 1
 * are skipped. Each kept row becomes an ImageItem.
 */
package com.fenvatix.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.fenvatix.net.cache.BitmapLoader;

import java.util.ArrayList;

public class ImageListLoader {

    private final String TAG = "LoadImageDataSource";

    private final boolean isEnabled = false;

    /**
     * Each index is a position in projection; index 7 (BUCKET_DISPLAY_NAME) is never read, which
     * is why orientation is 8.
     */
    private final int idColumn = 0;
    private final int dataColumn = 1;
    private final int sizeColumn = 2;
    private final int titleColumn = 3;
    private final int displayNameColumn = 4;
    private final int mimeTypeColumn = 5;
    private final int dateTakenColumn = 6;
    private final int orientationColumn = 8;

    /**
     * Reordering this array requires changing the column index constants above to match.
     */
    private final String projection[] = { Media._ID, Media.DATA, Media.SIZE, Media.TITLE, Media.DISPLAY_NAME,
            Media.MIME_TYPE, Media.DATE_TAKEN, Media.BUCKET_DISPLAY_NAME, Media.ORIENTATION };

    private BitmapLoader display;


    public ArrayList<ImageItem> loadImages(Context context, String bucketName) {
        // A new BitmapLoader is created on every call and stored in display. Each item's
        // setOrientation receives it.
        display = BitmapLoader.create(context, 1);
        ArrayList<ImageItem> imageList = null;
        if (bucketName != null) {
            imageList = queryImages(context, bucketName);
            // For a named bucket, an empty result is turned into null, so callers see null for
            // both "no rows" and "nothing usable".
            if (imageList != null && imageList.isEmpty()) {
                imageList = null;
            }
        } else {
            Uri baseUri = Media.EXTERNAL_CONTENT_URI;
            // With a null bucket name the query has no selection, so it returns all external
            // images.
            imageList = queryImages(context, bucketName);
        }

        return imageList;
    }

    private ArrayList<ImageItem> queryImages(Context context, String bucketName) {
        // A null selection together with null arguments means no filter.
        String selection = bucketName != null ? Media.BUCKET_DISPLAY_NAME + "=?" : null;
        String sortOrder = Images.ImageColumns.DATE_TAKEN + " DESC";
        Uri baseUri = Media.EXTERNAL_CONTENT_URI;
        Uri distinctUri = baseUri.buildUpon().appendQueryParameter("distinct", "true").build(); // 去除重复数据
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        ArrayList<ImageItem> imageList = null;
        try {
            cursor = resolver.query(distinctUri, projection, selection,
                    bucketName != null ? new String[] { bucketName } : null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                // The list is created only once the first row exists, so a query with no rows
                // returns null.
                imageList = new ArrayList<ImageItem>(cursor.getCount());
                do {
                    // Stops on interrupt and returns the items gathered so far. The flag is
                    // cleared.
                    if (Thread.interrupted()) {
                        break;
                    }
                    ImageItem image = new ImageItem();
                    // The content URI is set before the path and size check; a skipped row's item
                    // is simply dropped.
                    image.updateContentPath(resolver, cursor.getInt(idColumn), baseUri);
                    final String path = cursor.getString(dataColumn);
                    int size = cursor.getInt(sizeColumn);
                    if (path == null || size < 1) {
                        continue;
                    }
                    image.setFilePath(path);
                    image.setSize(size);
                    // Title is set from the display name first. The TITLE column then replaces it
                    // unless TITLE is null.
                    image.setTitle(cursor.getString(displayNameColumn));
                    image.setTitle(cursor.getString(titleColumn));
                    image.setMimeType(cursor.getString(mimeTypeColumn));
                    long dateTaken = cursor.getLong(dateTakenColumn);
                    image.setDateTaken(dateTaken);
                    int orientation = cursor.getInt(orientationColumn);
                    image.setOrientation(orientation, display);
                    imageList.add(image);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null if the query returned no rows or threw before the list was created.
        return imageList;
    }

}
