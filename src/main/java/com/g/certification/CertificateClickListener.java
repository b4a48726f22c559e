/*
 * Starts an identity card pick: it replaces certificateParams with a fresh type "1" form, which
 * drops any earlier file path, and then opens the picker.
 */
package com.g.certification;

import android.view.View;

import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper.CertifiedParams;

class CertificateClickListener implements View.OnClickListener {
    final AuthenticationFragment owner;

    CertificateClickListener(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.certificateParams = new CertifiedParams();
        owner.certificateParams.certificateType = "1";
        owner.showPicker("1");
    }
}
