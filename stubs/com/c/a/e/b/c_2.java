// Stand-in for HttpRequest in a second obfuscated copy of xUtils: its method constants are the
// one HttpMethod type, com.d.a.e.b.c_2.a_2.
package com.c.a.e.b;

public class c_2 {
    public static final class a_2 {
        public static final com.d.a.e.b.c_2.a_2 POST = com.d.a.e.b.c_2.a_2.POST;

        private a_2() {
        }
    }
}
