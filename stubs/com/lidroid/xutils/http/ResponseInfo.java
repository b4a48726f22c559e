// Stand-in for xUtils' ResponseInfo (see HttpUtils): result is the reply's body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
