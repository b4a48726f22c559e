// Stand-in for the HTTP client constants under another packaging of xUtils' HttpRequest: its
// method constants are the one HttpMethod type, com.d.a.e.b.c_2.a_2.
package com.library.net.http.client;

public class HttpConstants {
    public static final class HttpMethod {
        public static final com.d.a.e.b.c_2.a_2 POST = com.d.a.e.b.c_2.a_2.POST;

        private HttpMethod() {
        }
    }
}
