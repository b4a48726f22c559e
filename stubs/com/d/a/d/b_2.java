// Stand-in for xUtils' database error (obfuscated name b_2 of DbException; see com.d.a.b_2).
package com.d.a.d;

public class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }
}
