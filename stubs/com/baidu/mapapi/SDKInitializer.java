// Stand-in for the Baidu map SDK's initializer (map renderer stand-in): nothing to start here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
