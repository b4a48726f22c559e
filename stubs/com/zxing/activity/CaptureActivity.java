// Stand-in for the ZXing QR-code capture screen (camera stand-in). There is no camera here: the
// text read is the one put in its own intent under "result". Started for a result, the screen
// returns it (RESULT_OK with the same "result" extra), or RESULT_CANCELED when there is none;
// started without a request code, it opens the text as the app opens its links. Then it closes.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenvatix.deeplink.LinkRouter;

public class CaptureActivity extends Activity {
    public static final String EXTRA_RESULT = "result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra(EXTRA_RESULT);
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else if (getCallingActivity() == null) {
            LinkRouter.openHrefLink(this, text);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, text));
        }
        finish();
    }
}
