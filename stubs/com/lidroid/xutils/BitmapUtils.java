// Stand-in for xUtils' BitmapUtils: a small working replacement. Pictures are fetched over HTTP
// (see HttpUtils, so every URL passes through the app's host setting) on background threads,
// decoded down to the configured size, kept in a memory cache, and shown on the main thread in the
// view (an ImageView's picture, else its background), or handed to the callback. A view asked
// again for another URL meanwhile does not get the older picture. A failed load shows the failed
// image.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Pictures are kept only in this memory cache, which all instances share, is sized to an eighth of
 * the maximum heap, and is lost when the process ends; xUtils' BitmapUtils also keeps a disk
 * cache.
 */
public class BitmapUtils {
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8 / 1024)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount() / 1024;
                }
            };

    private final Context context;
    private final Map<View, String> wanted = new WeakHashMap<View, String>();
    private int loadingImage;
    private int failedImage;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    /** The picture shown while loading. */
    public BitmapUtils configDefaultLoadingImage(int resourceId) {
        loadingImage = resourceId;
        return this;
    }

    /** The picture shown when loading fails. */
    public BitmapUtils configDefaultLoadFailedImage(int resourceId) {
        failedImage = resourceId;
        return this;
    }

    public <T extends View> void display(T view, String url) {
        display(view, url, null, null);
    }

    public <T extends View> void display(T view, String url, BitmapDisplayConfig config) {
        display(view, url, config, null);
    }

    public <T extends View> void display(T view, String url, BitmapLoadCallBack<T> callBack) {
        display(view, url, null, callBack);
    }

    public <T extends View> void display(final T view, final String url, final BitmapDisplayConfig config,
                                         final BitmapLoadCallBack<T> callBack) {
        wanted.put(view, url == null ? "" : url);
        if (url == null || url.length() == 0) {
            fail(view, url, callBack);
            return;
        }
        // Only the maximum size is read from the display config; the config's own loading and
        // failed drawables and its animation, which xUtils applies, are ignored here.
        final BitmapSize size = config == null ? null : config.getBitmapMaxSize();
        final String key = size == null ? url : url + "#" + size.width + "x" + size.height;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(view, url, cached, config, BitmapLoadFrom.MEMORY_CACHE, callBack);
            return;
        }
        if (loadingImage != 0) {
            setPicture(view, context.getResources().getDrawable(loadingImage));
        }
        HttpUtils.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(HttpUtils.fetch(url, null), size);
                } catch (IOException ignored) {
                }
                final Bitmap loaded = bitmap;
                if (loaded != null) {
                    CACHE.put(key, loaded);
                }
                HttpUtils.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(wanted.get(view))) {
                            return;
                        }
                        if (loaded == null) {
                            fail(view, url, callBack);
                        } else {
                            show(view, url, loaded, config, BitmapLoadFrom.URI, callBack);
                        }
                    }
                });
            }
        });
    }

    private <T extends View> void show(T view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from,
                                       BitmapLoadCallBack<T> callBack) {
        if (callBack != null) {
            callBack.onLoadCompleted(view, url, bitmap, config, from);
        } else {
            setPicture(view, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private <T extends View> void fail(T view, String url, BitmapLoadCallBack<T> callBack) {
        Drawable failed = failedImage == 0 ? null : context.getResources().getDrawable(failedImage);
        if (callBack != null) {
            callBack.onLoadFailed(view, url, failed);
        } else if (failed != null) {
            setPicture(view, failed);
        }
    }

    private static void setPicture(View view, Drawable drawable) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /** Decodes, halving the size while it stays at least the wanted size. */
    private static Bitmap decode(byte[] data, BitmapSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (size != null && size.width > 0 && size.height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= size.width && options.outHeight / (sample * 2) >= size.height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
