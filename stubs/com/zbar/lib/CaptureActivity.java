// Stand-in for the ZBar QR-code capture screen (camera stand-in): the same behaviour as the ZXing
// stand-in com.zxing.activity.CaptureActivity.
package com.zbar.lib;

public class CaptureActivity extends com.zxing.activity.CaptureActivity {
}
