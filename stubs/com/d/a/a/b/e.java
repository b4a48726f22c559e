// Stand-in for xUtils' BitmapSize (obfuscated name e; see com.d.a.a_2): the largest size a loaded
// picture needs.
package com.d.a.a.b;

public class e {
    public final int width;
    public final int height;

    public e(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
