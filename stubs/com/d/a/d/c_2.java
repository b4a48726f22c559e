// Stand-in for xUtils' HTTP error (obfuscated name c_2 of HttpException; see com.d.a.c_2).
package com.d.a.d;

public class c_2 extends Exception {
    public c_2(String message, Throwable cause) {
        super(message, cause);
    }
}
