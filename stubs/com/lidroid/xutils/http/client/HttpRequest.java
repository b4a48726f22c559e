// Stand-in for xUtils' HttpRequest under its readable name: its method constants are the one
// HttpMethod type, com.d.a.e.b.c_2.a_2 (the type the app's request classes take).
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public static final class HttpMethod {
        public static final com.d.a.e.b.c_2.a_2 POST = com.d.a.e.b.c_2.a_2.POST;

        private HttpMethod() {
        }
    }
}
