/*
 * Opens the recruitment page in the in-app H5 activity, passing its share info, url and title.
 */
package com.fenvatix.moduleInstitution;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.main.h5.H5Activity;

class IntroH5ClickListener implements View.OnClickListener {
    final InstitutionInfoFragment fragment;
    final com.fenvatix.baseData.institution.InstitutionDetail info;

    IntroH5ClickListener(InstitutionInfoFragment fragment, com.fenvatix.baseData.institution.InstitutionDetail info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // recruitmentInfo is dereferenced directly. The fragment attaches this listener only when
        // it is non-null. An empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(info.recruitmentInfo.url)) {
            H5Activity.startH5(fragment.activity, info.recruitmentInfo.shareInfo,
                    "", info.recruitmentInfo.url, info.recruitmentInfo.title, "");
        }
    }
}
