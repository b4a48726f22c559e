/*
 * Serves both footer buttons of the consult page. A click on the left button opens sharing for the
 * stored share data. A click on any other view, here the right favourite button, sends the
 * favourite request for contentId.
 */
package com.sylaVia;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;

// Activity 中 onClick 监听类
class ShareButtonListener implements View.OnClickListener{
    final KJSContentShowActivity activity;
    final View leftButton;
    final ShareInfoData shareData;
    final String contentId;
    ShareButtonListener(KJSContentShowActivity activity, View leftButton,
                        ShareInfoData shareData, String contentId){
        this.activity = activity;
        this.leftButton = leftButton;
        this.shareData = shareData;
        this.contentId = contentId;
    }

    @Override
    public void onClick(View v){
        // Identity comparison with the stored left view decides which action runs.
        if (v == leftButton) {
            activity.shareContent(shareData);
        } else {
            activity.addToFavorite(contentId);
        }
    }
}
