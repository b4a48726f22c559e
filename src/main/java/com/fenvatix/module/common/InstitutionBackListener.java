/*
 * Click listener for the institution header's back icon; it finishes the activity held by
 * InstitutionInfoHeadFragment, not just the fragment.
 */
package com.fenvatix.module.common;

import android.view.View;

/*
点击返回按钮时触发的OnClickListener
 */
class InstitutionBackListener implements View.OnClickListener {
    final InstitutionInfoHeadFragment fragment;

    InstitutionBackListener(final InstitutionInfoHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
