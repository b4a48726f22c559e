package com.fenvatix.newframe.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap helpers for loaded pictures: scaling, cropping to a box, rounding, darkening and
 * blurring. A null bitmap or a box without size comes back unchanged.
 */
public class BitmapUtils {

    /** Scales to exactly width x height. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Fills width x height without distortion: see cropBitmap. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return cropBitmap(bitmap, width, height);
    }

    /** A round avatar of width x height. */
    public static Bitmap resizeAvatarBitmap(Bitmap bitmap, int width, int height) {
        return toRoundedBitmap(bitmap, width, height);
    }

    /** Cuts the middle part with the box's proportions, then scales it to the box. */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = w * height / width;
        if (cropH > h) {
            cropH = h;
            cropW = h * width / height;
        }
        Bitmap middle = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        return resize(middle, width, height);
    }

    /** Scales to width x height and keeps only the inscribed circle. */
    public static Bitmap toRoundedBitmap(Bitmap bitmap, int width, int height) {
        Bitmap square = cropBitmap(bitmap, width, height);
        if (square == null || width <= 0 || height <= 0) {
            return square;
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        return out;
    }

    /** Lays a translucent dark layer over the picture so white text on it stays readable. */
    public static Bitmap decorateBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(Color.argb(0x40, 0, 0, 0));
        return out;
    }

    /** A box blur of radius 4, for a background made from the picture. */
    public static Bitmap blurBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        int r = 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int dy = Math.max(0, y - r); dy <= Math.min(h - 1, y + r); dy++) {
                    for (int dx = Math.max(0, x - r); dx <= Math.min(w - 1, x + r); dx++) {
                        int c = in[dy * w + dx];
                        a += Color.alpha(c);
                        red += Color.red(c);
                        green += Color.green(c);
                        blue += Color.blue(c);
                        n++;
                    }
                }
                out[y * w + x] = Color.argb(a / n, red / n, green / n, blue / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
