// Stand-in for the picture loader of a second obfuscated library: the same small working
// replacement as xUtils' BitmapUtils, plus loading into a com.c.a.b.b callback.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.c.a.b.b;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class a_2 extends BitmapUtils {
    public a_2(Context context) {
        super(context);
    }

    public void display(View view, String url, final b callBack) {
        display(view, url, null, new BitmapLoadCallBack<View>() {
            @Override
            public void onLoadCompleted(View v, String u, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                callBack.loadCompleted(bitmap);
            }

            @Override
            public void onLoadFailed(View v, String u, Drawable failedDrawable) {
                callBack.loadCompleted(null);
            }
        });
    }
}
