// Stand-in for xUtils' BitmapLoadFrom (see BitmapUtils): where a picture came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, URI
}
