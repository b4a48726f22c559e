// Stand-in for xUtils' BitmapLoadCallBack (see BitmapUtils), as the app extends it: the loaded
// picture, or the failure (with the failed-image drawable, may be null). Called on the main thread.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {
    public abstract void onLoadCompleted(T view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from);

    public abstract void onLoadFailed(T view, String url, Drawable failedDrawable);
}
