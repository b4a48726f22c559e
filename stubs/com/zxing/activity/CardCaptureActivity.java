// Stand-in for the card-code scanner the merchant's scan screen (ScancodeActivity) opens (camera
// stand-in): there is no camera here. The screen returns, as its result, the card it would have
// read, taken from its own intent ("itemId" and "myCardId"), or RESULT_CANCELED with no data when
// there is none, and closes.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CardCaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String itemId = getIntent().getStringExtra("itemId");
        if (itemId == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("itemId", itemId)
                    .putExtra("myCardId", getIntent().getStringExtra("myCardId")));
        }
        finish();
    }
}
