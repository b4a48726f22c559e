/*
 * Dispatches every message sent to the fragment's handler, and drops all of them once the activity
 * is destroyed. Picked images go to showImage. Every network reply first cancels the current job
 * and request, then goes by arg2 and what: 703 is the save result, 721 the stored institution and
 * 722 the address found for a position.
 */
package com.fenvatix.institution.baseinfo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.baseData.institution.LocationByPosData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class InstitutionHandler extends Handler {
    final InstitutionBaseInfoFragment fragment;

    InstitutionHandler(InstitutionBaseInfoFragment instBaseInfoFragment) {
        this.fragment = instBaseInfoFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!fragment.activity.isDestroy()) {
            // -111000 is posted locally with a picked image; arg1 == 1 marks the head image
            if (msg.what == -111000) {
                Bitmap bitmap = (Bitmap) msg.obj;
                boolean isHead = msg.arg1 == 1;
                fragment.showImage(bitmap, isHead);
            } else {
                // This runs before the reply is used, so the progress job is stopped even when the
                // reply shows an error.
                fragment.cancelRequests();
                BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
                // For arg2 998 the reply data is the typed result. For 997 and 999 the data is
                // shown as a toast message, except for 721.
                switch (msg.arg2) {
                    case 997:
                    case 999:
                        // A failed institution fetch still shows the empty form, which starts a
                        // position lookup, so the page does not stay in its loading state.
                        if (msg.what == 721) {
                            fragment.showInstitution(null);
                        } else {
                            fragment.activity.showToast((String) response.data);
                        }
                        break;
                    case 998:
                        switch (msg.what) {
                            case 703:
                                // The save result is a Boolean; true shows a toast and then the
                                // completion dialog, and false shows only the failure toast.
                                if ((Boolean) response.data) {
                                    fragment.activity.showToast(R.string.fh20_wode_save_sucess);
                                    fragment.showCompleteDialog();
                                } else {
                                    fragment.activity.showToast(R.string.fh20_wode_save_fail);
                                }
                                break;
                            case 721:
                                InstitutionInfo instInfo = (InstitutionInfo) response.data;
                                fragment.showInstitution(instInfo);
                                break;
                            // Address lookups reach here from requestLocationByPos through
                            // LoginInfoRequestRunnable.
                            case 722:
                                LocationByPosData addrInfo = (LocationByPosData) response.data;
                                fragment.showAddress(addrInfo);
                                break;
                        }
                        break;
                }
            }
        }
    }
}
