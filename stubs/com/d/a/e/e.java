// Stand-in for xUtils' ResponseInfo (obfuscated name e; see com.d.a.c_2): field a is the result.
package com.d.a.e;

public class e<T> {
    public final T a;

    public e(T result) {
        this.a = result;
    }
}
