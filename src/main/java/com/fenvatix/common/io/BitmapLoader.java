/*
 * Stores and loads files under the external storage root through one lazily created instance, and
 * decodes images to bitmaps through static calls. Every write goes through openForWrite, which
 * creates missing parent folders; the string, file and byte saves all end in saveBytes. Reads go
 * through readBytes and readStream. decodeFile and decodeBytes share decode, which may try a full
 * decode, then reads the bounds once and retries smaller sample targets until one fits in memory.
 */
package com.fenvatix.common.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files on the storage root (the app's folders live under "<root>/fenvatix/"): saving and reading
 * strings, bytes, streams and bitmaps, clearing cache folders, and decoding image files to a
 * requested size. Save and read calls report failure as false or null.
 */
public class BitmapLoader {
    private static BitmapLoader instance;

    protected BitmapLoader() {
    }

    /**
     * synchronized so that two threads calling at once get the same instance.
     */
    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    public String getRootPath() {
        // The shared external storage root; every other path of this class is built from it.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public String getStoragePath() {
        return getRootPath();
    }

    /**
     * For example, root "/storage/emulated/0" gives "/storage/emulated/0/fenvatix/data".
     */
    public String getCacheDir() {
        return getRootPath() + "/fenvatix/data";
    }

    /** Deletes the files in dir; the folder itself stays. */
    public void clearCache(String dir) {
        // listFiles returns null when dir is missing or is not a folder, so that case does
        // nothing; subfolders and their contents are left alone.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    public void removeCache(String path) {
        // A null path is ignored, and a failed delete is not reported.
        if (path != null) {
            new File(path).delete();
        }
    }

    /** A path ending in ".png" is saved as PNG, any other as JPEG at the given quality. */
    public boolean saveBitmap(String path, Bitmap bitmap, int quality) {
        if (path == null || bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        try (OutputStream out = openForWrite(path)) {
            // Lower-casing lets ".PNG" count as PNG as well; PNG is lossless, so quality only
            // matters for JPEG.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean saveString(String path, String text) {
        if (text == null) {
            return false;
        }
        try {
            // UTF-8 is used both here and in readString, so a string round-trips through the pair.
            return saveBytes(path, text.getBytes("UTF-8"));
        } catch (IOException e) {
            return false;
        }
    }

    public String readString(String path) {
        byte[] data = readBytes(path);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public boolean saveStream(String path, InputStream in) {
        if (path == null || in == null) {
            return false;
        }
        // The input stream is not closed here; whoever opened it closes it.
        try (OutputStream out = openForWrite(path)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            // The stream is already closed when the catch runs, so the partly written file can be
            // deleted and no truncated file remains.
            new File(path).delete();
            return false;
        }
    }

    /** Copies the file at sourcePath to path. */
    public boolean saveFile(String path, String sourcePath) {
        // A missing source makes readBytes return null, which saveBytes turns into false without
        // creating path.
        return saveBytes(path, readBytes(sourcePath));
    }

    public byte[] readBytes(String path) {
        // Only regular files are read; a folder or a missing path gives null.
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return readStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads everything up to the end into memory; the caller owns and closes in, and IOException
     * passes up to it.
     */
    public byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private boolean saveBytes(String path, byte[] data) {
        if (path == null || data == null) {
            return false;
        }
        try (OutputStream out = openForWrite(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static OutputStream openForWrite(String path) throws IOException {
        File parent = new File(path).getParentFile();
        // mkdirs' result is not checked: if the folders still can't be made, FileOutputStream
        // throws and the callers report false. An existing file is truncated.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return new FileOutputStream(path);
    }

    /**
     * With autoFixSize the image is first decoded at full size. Otherwise, or when that runs out of
     * memory, it is sampled down to reqWidth x reqHeight, then (unless allowLarge) to 384 x 384 for
     * widths over 380, and last to 300 x 300. A missing or unreadable file gives null.
     */
    public static Bitmap decodeFile(String path, boolean allowLarge, int reqWidth, int reqHeight,
                                    boolean autoFixSize) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return decode(path, null, allowLarge, reqWidth, reqHeight, autoFixSize);
    }

    /**
     * Same as decodeFile under another name, as is loadBitmap.
     */
    public static Bitmap load(String path, boolean allowLarge, int reqWidth, int reqHeight,
                              boolean autoFixSize) {
        return decodeFile(path, allowLarge, reqWidth, reqHeight, autoFixSize);
    }

    public static Bitmap loadBitmap(String path, boolean allowLarge, int reqWidth, int reqHeight,
                                    boolean autoFixSize) {
        return decodeFile(path, allowLarge, reqWidth, reqHeight, autoFixSize);
    }

    public static Bitmap decodeBytes(byte[] data, boolean allowLarge, int reqWidth, int reqHeight,
                                     boolean autoFixSize) {
        // A null array gives null before decode, which would otherwise read data.length.
        if (data == null) {
            return null;
        }
        return decode(null, data, allowLarge, reqWidth, reqHeight, autoFixSize);
    }

    private static Bitmap decode(String path, byte[] data, boolean allowLarge, int reqWidth,
                                 int reqHeight, boolean autoFixSize) {
        // Full-size decode; an OutOfMemoryError is swallowed so that the sampled tries below still
        // run.
        if (autoFixSize) {
            try {
                Bitmap bitmap = decodeWith(path, data, null);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (OutOfMemoryError e) {
            }
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, and the same
        // opts then serve every sampled try.
        opts.inJustDecodeBounds = true;
        decodeWith(path, data, opts);
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        // Example: reqWidth 1080, reqHeight 1920 and allowLarge false first try 1080 x 1920; if
        // that fails, 384 x 384, since 1080 > 380; then 300 x 300. reqWidth 0 skips the first two
        // tries.
        if (reqWidth > 0) {
            bitmap = decodeSampled(path, data, opts, reqWidth, reqHeight);
        }
        if (bitmap == null && !allowLarge && reqWidth > 380) {
            bitmap = decodeSampled(path, data, opts, 384, 384);
        }
        if (bitmap == null) {
            bitmap = decodeSampled(path, data, opts, 300, 300);
        }
        return bitmap;
    }

    private static Bitmap decodeSampled(String path, byte[] data, BitmapFactory.Options opts,
                                        int reqWidth, int reqHeight) {
        // BitmapSampler picks the sample size from the bounds in opts; each try overwrites
        // inSampleSize in the shared opts.
        opts.inSampleSize = BitmapSampler.computeSampleSize(opts, reqWidth, reqHeight);
        try {
            return decodeWith(path, data, opts);
        } catch (OutOfMemoryError e) {
            // A try that runs out of memory gives null, so decode moves on to the next, smaller
            // target.
            return null;
        }
    }

    private static Bitmap decodeWith(String path, byte[] data, BitmapFactory.Options opts) {
        // path wins when it is set; decode passes exactly one of path and data.
        return path != null ? BitmapFactory.decodeFile(path, opts)
                : BitmapFactory.decodeByteArray(data, 0, data.length, opts);
    }
}
