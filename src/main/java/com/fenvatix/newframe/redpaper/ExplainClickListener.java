/*
 * Opens a fixed help page through KJSContentShowActivity.launchH5, titled 说明, when the right-hand
 * title button is tapped.
 */
package com.fenvatix.newframe.redpaper;

import android.view.View;

import com.sylaVia.KJSContentShowActivity;

class ExplainClickListener implements View.OnClickListener {
    final EditRedDetailActivity activity;

    ExplainClickListener(EditRedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        KJSContentShowActivity.launchH5(activity, "http://help.example/weixin.php/App/app_sq", "说明");
    }
}
