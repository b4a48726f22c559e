// Stand-in for xUtils' BitmapUtils (obfuscated name a_2; also known here by its readable method
// name display): a small working replacement. Pictures are fetched over HTTP (see com.d.a.c_2, so
// every URL passes through the app's host setting) on background threads, decoded down to the
// configured size, kept in a memory cache, and shown on the main thread in the view (an
// ImageView's picture, else its background), or handed to the callback. A view asked again for
// another URL meanwhile does not get the older picture. A failed load shows the failed image.
package com.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.b_2;
import com.d.a.a.b.e;
import com.d.a.a.c_2;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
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

    public a_2(Context context) {
        this.context = context;
    }

    /** The picture shown while loading (configDefaultLoadingImage). */
    public a_2 a(int resourceId) {
        loadingImage = resourceId;
        return this;
    }

    /** The picture shown when loading fails (configDefaultLoadFailedImage). */
    public a_2 b(int resourceId) {
        failedImage = resourceId;
        return this;
    }

    public <T extends View> void a(T view, String url) {
        a(view, url, null, null);
    }

    public <T extends View> void a(T view, String url, c_2 config) {
        a(view, url, config, null);
    }

    public <T extends View> void a(T view, String url, com.d.a.a.a.a_2<T> callBack) {
        a(view, url, null, callBack);
    }

    public <T extends View> void display(T view, String url) {
        a(view, url, null, null);
    }

    public <T extends View> void display(T view, String url, com.d.a.a.a.a_2<T> callBack) {
        a(view, url, null, callBack);
    }

    public <T extends View> void a(final T view, final String url, final c_2 config,
                                   final com.d.a.a.a.a_2<T> callBack) {
        wanted.put(view, url == null ? "" : url);
        if (url == null || url.length() == 0) {
            fail(view, url, callBack);
            return;
        }
        final e size = config == null ? null : config.getBitmapMaxSize();
        final String key = size == null ? url : url + "#" + size.width + "x" + size.height;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            show(view, url, cached, config, b_2.MEMORY_CACHE, callBack);
            return;
        }
        if (loadingImage != 0) {
            setPicture(view, context.getResources().getDrawable(loadingImage));
        }
        com.d.a.c_2.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(com.d.a.c_2.fetch(url, null), size);
                } catch (IOException ignored) {
                }
                final Bitmap loaded = bitmap;
                if (loaded != null) {
                    CACHE.put(key, loaded);
                }
                com.d.a.c_2.MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(wanted.get(view))) {
                            return;
                        }
                        if (loaded == null) {
                            fail(view, url, callBack);
                        } else {
                            show(view, url, loaded, config, b_2.URI, callBack);
                        }
                    }
                });
            }
        });
    }

    private <T extends View> void show(T view, String url, Bitmap bitmap, c_2 config, b_2 from,
                                       com.d.a.a.a.a_2<T> callBack) {
        if (callBack != null) {
            callBack.a(view, url, bitmap, config, from);
        } else {
            setPicture(view, new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    private <T extends View> void fail(T view, String url, com.d.a.a.a.a_2<T> callBack) {
        Drawable failed = failedImage == 0 ? null : context.getResources().getDrawable(failedImage);
        if (callBack != null) {
            callBack.a(view, url, failed);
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
    private static Bitmap decode(byte[] data, e size) {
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
