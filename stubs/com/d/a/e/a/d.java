// Stand-in for xUtils' RequestCallBack (obfuscated name d; see com.d.a.c_2), as the app extends it:
// a(e) on success, a(c_2, String) on failure. Called on the main thread.
package com.d.a.e.a;

import com.d.a.d.c_2;
import com.d.a.e.e;

public abstract class d<T> {
    public abstract void a(e<T> response);

    public abstract void a(c_2 error, String message);
}
