// Stand-in for xUtils' BitmapUtils under its readable name: the small working replacement written
// once under the obfuscated name most of the app uses, com.d.a.a_2.
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils extends com.d.a.a_2 {
    public BitmapUtils(Context context) {
        super(context);
    }
}
