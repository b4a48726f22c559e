// Stand-in for xUtils' HttpRequest: HttpMethod is the method type the app's request classes take.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
}
