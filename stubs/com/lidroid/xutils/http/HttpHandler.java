// Stand-in for xUtils' HttpHandler (see HttpUtils): the handle of a request under way; the app
// only keeps it.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
