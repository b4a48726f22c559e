/*
 * Holds one image album for a list: its name, an image-count label, and the cover image's file
 * path, content URI and formatted date. The loader fills it in order: setBaseUri and setBucketName
 * first, then setCount, setFilePath, setDateTaken and updateContentPath once a cover row is found.
 * getDefaultValue hands out the cover's content URI string.
 */
package com.fenvatix.gallery;

import android.content.ContentResolver;
import android.net.Uri;

import com.fenvatix.baseData.data.BaseListItemData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageBucket extends BaseListItemData{
     private  String contentPath;
     private   String filePath;
     private  String bucketName;
     private int count;
     private String countText;
     private Uri baseUri;
     private String dateText;

     /**
      * A single SimpleDateFormat per bucket, so formatting is not shared between instances.
      */
     private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
     private final long MIN_DATE = 157680000000L; // year 1975
     private final long MAX_DATE = 2049840000000L; // year 2035

   public ImageBucket() {
    }
    
   /**
    * Must be set before updateContentPath, which builds the cover URI from this base.
    */
   public void setBaseUri(Uri baseUri){
       this.baseUri = baseUri;
   }

    public void updateContentPath(ContentResolver resolver, int id) {
        // Appends the row id as a path segment, e.g. base content URI plus id 42 gives that URI
        // ending in "/42".
        Uri uri = Uri.withAppendedPath(baseUri, id + "");
        this.contentPath = uri.toString();

    }

    /**
     * @param filePath the filePath to set
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * @param bucketName the bucketName to set
     */
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }


    /**
     * @param count the count to set
     */
    public void setCount(int count) {
        this.count = count;
        // The label is rebuilt on each call, putting the number between a fixed prefix and suffix.
        countText = "图片数:" + count + "张";
    }

    private boolean isValidDate(long date) {
        // Both bounds are exclusive, so a DATE_TAKEN of 0 or of exactly MIN_DATE counts as
        // invalid.
        return date > MIN_DATE && date < MAX_DATE;
    }

    public void setDateTaken(long date) {
        if (!isValidDate(date)) {
            // Invalid dates store the pattern text itself, not a formatted date.
            this.dateText = "yyyy-MM-dd";
            return;
        }
        Date d = new Date(date);
        this.dateText = dateFormat.format(d);
    }
    /**
     * @return the bucketName
     */
    public String getBucketName() {
        return bucketName;
    }
    @Override
    public String getDefaultValue() {
        // Null until updateContentPath has run, which only happens when a cover image is found.
        return contentPath;
    }

    public String getCountText() {
        return countText;
    }

}
