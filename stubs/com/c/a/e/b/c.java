// Stand-in for HttpRequest under another decompiled spelling of the second obfuscated copy of
// xUtils: its method constants are the one HttpMethod type, com.d.a.e.b.c_2.a_2.
package com.c.a.e.b;

public class c {
    public static final class a {
        public static final com.d.a.e.b.c_2.a_2 POST = com.d.a.e.b.c_2.a_2.POST;

        private a() {
        }
    }
}
