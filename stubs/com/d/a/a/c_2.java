// Stand-in for xUtils' BitmapDisplayConfig (obfuscated name c_2; see com.d.a.a_2): the size a
// picture is decoded down to.
package com.d.a.a;

import com.d.a.a.b.e;

public class c_2 {
    private e maxSize;

    /** Sets the largest size needed (setBitmapMaxSize). */
    public void a(e maxSize) {
        this.maxSize = maxSize;
    }

    public e getBitmapMaxSize() {
        return maxSize;
    }
}
