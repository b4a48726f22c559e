/*
 * Adds no behaviour of its own; everything comes from WXCallbackActivity.
 */
package com.fenvatix.familyeducation.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    
}
