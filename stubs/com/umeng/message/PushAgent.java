// Stand-in for the Umeng push SDK (PushAgent). No push service is reached here: every call is a
// no-op.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
    }

    public void onAppStart() {
    }

    public void setDebugMode(boolean debug) {
    }
}
