/*
 * Lists the image albums in external MediaStore storage, each with a cover image and an image
 * count. A first query reads bucket display names sorted case-insensitively. A LongKeyMap keyed by
 * each name's hash keeps one ImageBucket per name. A second query per bucket then picks its cover
 * and count. Only buckets that got a cover are returned, unless the scan was interrupted. If no
 * bucket qualifies, the result is null rather than an empty list.
 */
package com.fenvatix.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;

public class ImageBucketLoader {
    /**
     * upper() on the column makes the name order ignore case, so "beach" and "Beach" sort
     * together.
     */
    private final String sortOrder = "upper(bucket_display_name) ASC";


    public ArrayList<ImageBucket> loadBuckets(Context context) {
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        return queryBuckets(context, uri);
    }


    private ArrayList<ImageBucket> queryBuckets(Context context, Uri uri) {
        // The "distinct" query parameter asks the provider for unique rows; the hash map below
        // still drops repeated names.
        Uri distinctUri = uri.buildUpon().appendQueryParameter("distinct", "true").build();
        ContentResolver resolver = context.getContentResolver();

        final String columns[] = new String[] { Media.BUCKET_DISPLAY_NAME };
        Cursor cursor = null;
        ArrayList<ImageBucket> buckets = null;
        // Set when the thread's interrupt flag was seen, which changes which list is returned at
        // the end.
        boolean markInterrupted = false;
        try {
            cursor = resolver.query(distinctUri, columns, null, null, sortOrder);
            if (cursor != null && cursor.moveToFirst()) {
                final int bucketNameIndex = cursor.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
                // The list and the map are both sized to the row count, so neither has to grow
                // during the scan.
                buckets = new ArrayList<ImageBucket>(cursor.getCount());
                LongKeyMap<ImageBucket> bucketMap = new LongKeyMap<ImageBucket>(cursor.getCount());
                do {
                    // Thread.interrupted() also clears the flag, so the scan stops here and keeps
                    // only the buckets added so far.
                    if (Thread.interrupted()) {
                        markInterrupted = true;
                        break;
                    }
                    String bucketName = cursor.getString(bucketNameIndex);
                    // The name's hash is the map key, so a repeated name adds only one bucket. A
                    // null name is skipped, and the scan goes on to the next row.
                    if (bucketName == null) {
                        continue;
                    }
                    // The int hash is widened to long to match the map's key type.
                    long key = bucketName.hashCode();
                    if (findBucket(key, bucketMap) != null) {
                        continue;
                    }
                    ImageBucket bucket = new ImageBucket();
                    bucket.setBaseUri(uri);
                    bucket.setBucketName(bucketName);
                    buckets.add(bucket);
                    bucketMap.put(key, bucket);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Stays null unless at least one bucket gets a valid cover.
        ArrayList<ImageBucket> arrayList = null;
        if (buckets != null) {
            for (ImageBucket bucket : buckets) {

                // Each bucket costs one more query; buckets without a usable image are left out of
                // the result.
                if (fillCoverImage(context, uri, bucket)) {
                    if (arrayList == null) {
                        arrayList = new ArrayList<ImageBucket>();
                    }
                    arrayList.add(bucket);
                }
            }
            if (markInterrupted) {
                // an interrupted scan hands back every bucket found so far
                arrayList = buckets;
            }

        }
        return arrayList;
    }


    /**
     * Queries every image whose bucket name equals this bucket's, in the provider's default order
     * since no sort is given. The count is set to all matching rows. The first row with a non-null
     * path and a size of at least 1 becomes the cover and supplies the path, date and content URI.
     * Returns false if no row qualifies or the query throws.
     */
    private final boolean fillCoverImage(Context context, Uri uri, ImageBucket bucket) {
        ContentResolver resolver = context.getContentResolver();
        final String columns[] = new String[] { Media._ID, Media.DATA, Media.SIZE, Media.DATE_TAKEN,
                Media.BUCKET_DISPLAY_NAME };
        Cursor cursor = null;
        boolean validCoverImage = false;
        try {
            cursor = resolver.query(uri, columns, Media.BUCKET_DISPLAY_NAME + "=?",
                    new String[] { bucket.getBucketName() }, null);
            cursor.moveToFirst();
            final int idIndex = cursor.getColumnIndexOrThrow(Media._ID);
            final int dataIndex = cursor.getColumnIndexOrThrow(Media.DATA);
            final int sizeIndex = cursor.getColumnIndexOrThrow(Media.SIZE);
            final int dateTakenIndex = cursor.getColumnIndexOrThrow(Media.DATE_TAKEN);
            // Counts every matching row, including ones that cannot be a cover; e.g. 12 rows with
            // 2 of size 0 still give a count of 12.
            bucket.setCount(cursor.getCount());
            do {
                final String path = cursor.getString(dataIndex);
                int size = cursor.getInt(sizeIndex);
                if (path == null || size < 1) {
                    // In a do-while, continue jumps to the moveToNext() test, so the loop goes on
                    // to the next row.
                    continue;
                }

                bucket.setFilePath(path);
                long dateTaken = cursor.getLong(dateTakenIndex);
                bucket.setDateTaken(dateTaken);
                int id = cursor.getInt(idIndex);
                bucket.updateContentPath(resolver, id);
                validCoverImage = true;
                // Only the first qualifying row is used.
                break;
            } while (cursor.moveToNext());
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return validCoverImage;
    }


    private final ImageBucket findBucket(long hashcode, LongKeyMap<ImageBucket> buckets) {
        // Returns null when no bucket has been stored under this hash.
        return buckets.get(hashcode);
    }

}
