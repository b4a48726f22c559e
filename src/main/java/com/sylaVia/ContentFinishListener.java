/*
 * Closes the content activity when the page frame's back button is clicked; KJSContentShowActivity
 * installs it only after it has added content.
 */
package com.sylaVia;

import android.view.View;

// Activity 中 onClick 监听类
class ContentFinishListener implements View.OnClickListener{
    final KJSContentShowActivity activity;
    ContentFinishListener(KJSContentShowActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v){
        activity.finish();
    }
}
