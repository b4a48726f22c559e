// Stand-in for xUtils' HttpHandler (obfuscated name c_2; see com.d.a.c_2): the handle of a request
// under way; the app only keeps it.
package com.d.a.e;

public class c_2<T> {
}
