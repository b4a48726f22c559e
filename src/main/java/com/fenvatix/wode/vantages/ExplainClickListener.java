/*
 * Handles clicks on the frame's explain button by calling KJSContentShowActivity.launchH5 from the
 * fragment's activity with RedPaperUrls.getIntegralInfoUrl() and the explanation title.
 */
package com.fenvatix.wode.vantages;

import android.view.View;

import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.sylaVia.KJSContentShowActivity;

class ExplainClickListener implements View.OnClickListener {
    final IntegralListFragment fragment;

    ExplainClickListener(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KJSContentShowActivity.launchH5(fragment.activity, RedPaperUrls.getIntegralInfoUrl(),"积分说明");
    }
}
