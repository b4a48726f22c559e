// Stand-in for xUtils' RequestCallBack (see HttpUtils), as the app extends it: onSuccess with the
// reply, onFailure with the error. Called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(ResponseInfo<T> response);

    public abstract void onFailure(HttpException error, String message);
}
