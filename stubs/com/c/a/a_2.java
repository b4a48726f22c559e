// Stand-in for BitmapUtils in a second obfuscated copy of xUtils: the same small working
// replacement as com.d.a.a_2, plus loading into a com.c.a.b.b callback.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.c.a.b.b;
import com.d.a.a.c_2;

public class a_2 extends com.d.a.a_2 {
    public a_2(Context context) {
        super(context);
    }

    public void a(View view, String url, final b callBack) {
        a(view, url, null, new com.d.a.a.a.a_2<View>() {
            @Override
            public void a(View v, String u, Bitmap bitmap, c_2 config, com.d.a.a.a.b_2 from) {
                callBack.loadCompleted(bitmap);
            }

            @Override
            public void a(View v, String u, Drawable failedDrawable) {
                callBack.loadCompleted(null);
            }
        });
    }
}
