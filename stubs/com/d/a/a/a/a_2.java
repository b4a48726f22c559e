// Stand-in for xUtils' BitmapLoadCallBack (obfuscated name a_2; see com.d.a.a_2), as the app
// extends it: the loaded picture, or the failure (with the failed-image drawable, may be null).
// Called on the main thread.
package com.d.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.d.a.a.c_2;

public abstract class a_2<T extends View> {
    public abstract void a(T view, String url, Bitmap bitmap, c_2 config, b_2 from);

    public abstract void a(T view, String url, Drawable failedDrawable);
}
