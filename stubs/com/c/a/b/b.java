// Stand-in for the picture callback of the second obfuscated library (see com.c.a.a_2): gets
// the loaded picture, or null when loading failed. Called on the main thread.
package com.c.a.b;

import android.graphics.Bitmap;

public interface b {
    void loadCompleted(Bitmap bitmap);
}
