// Stand-in for xUtils' BitmapLoadFrom (obfuscated name b_2; see com.d.a.a_2): where a picture came
// from.
package com.d.a.a.a;

public enum b_2 {
    MEMORY_CACHE, URI
}
