package com.fenvatix.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.common.io.BitmapSampler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image decoding and scaling helpers.
 */
public class ImageUtils {

    /**
     * Decodes a file or content Uri like BitmapLoader.decodeFile; an unreadable Uri gives null.
     */
    public static Bitmap decode(Context context, Uri uri, boolean allowLarge, int reqWidth,
                                int reqHeight, boolean autoFixSize) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapLoader.decodeFile(uri.getPath(), allowLarge, reqWidth, reqHeight, autoFixSize);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            byte[] data = BitmapLoader.getInstance().readStream(in);
            return BitmapLoader.decodeBytes(data, allowLarge, reqWidth, reqHeight, autoFixSize);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** Scales the bitmap down, keeping its shape, to fit within width x height. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes a drawable resource sampled down towards width x height; allowLarge keeps the
     * full size. An undecodable resource gives null.
     */
    public static Bitmap decodeResource(Context context, int resId, int width, int height,
                                        boolean allowLarge) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (!allowLarge) {
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, opts);
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = BitmapSampler.computeSampleSize(opts, width, height);
        }
        try {
            return BitmapFactory.decodeResource(context.getResources(), resId, opts);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap loadResourceBitmap(Context context, int resId, int width, int height,
                                            boolean allowLarge) {
        return decodeResource(context, resId, width, height, allowLarge);
    }

    /**
     * A round head picture: the centre square of the bitmap cut to a circle. The source bitmap is
     * left as it is; null gives null.
     */
    public static Bitmap toHeadBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap head = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shift = new Matrix();
        shift.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(shift);
        paint.setShader(shader);
        new Canvas(head).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return head;
    }

    public static Bitmap transform(Bitmap bitmap) {
        return toHeadBitmap(bitmap);
    }

    public static Bitmap processBitmap(Bitmap bitmap) {
        return toHeadBitmap(bitmap);
    }
}
