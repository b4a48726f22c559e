/*
 * Handles taps on the certificate-kind grid and builds its cells with the shorter 60:290 height.
 */
package com.g.certification;

import android.view.View;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.fenvatix.baseData.NewTeacher.SetCertifiedInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper.CertifiedParams;

class CertifiedItemListener implements GridAdapter.ItemListener {
    final AuthenticationFragment owner;

    CertifiedItemListener(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {
        // Certificate picks are refused with a toast until the identity is authenticated; a null
        // identityInfo lets the pick through.
        if (owner.certifiedInfo.identityInfo!=null && !owner.certifiedInfo.identityInfo.authenticated) {
            owner.activity.showToast(R.string.fh30_teacher_identitycard_awoke);
            return;
        }
        SetCertifiedInfo.certifiedData item = owner.certifiedInfo.chosenCertifiedList.get(position);
        owner.certificateParams = new CertifiedParams();
        // The type comes from the tapped item's key. showPicker still receives "1", so submit
        // sends the key set here, and the request code is not used for it.
        owner.certificateParams.certificateType = item.key;
        owner.showPicker("1");
    }

    @Override
    public boolean isLoadingMore() {
        return true;
    }

    @Override
    public BaseListHolder createHolder() {
        return owner.new ImageHolder(true);
    }
}
