/*
 * Receives the reply to the update request that saveUserInfo sends, as the handler passed to
 * updateUserInfo, and turns it into feedback on the screen.
 */
package com.fenvatix.wode.ugcFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class SaveResultHandler extends Handler
{
    final PersonEditInfoFragment fragment;

    SaveResultHandler(PersonEditInfoFragment paramPersonEditInfoFragment)
    {
        this.fragment = paramPersonEditInfoFragment;
    }

    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder)msg.obj;
        // arg2 picks the branch, and a what of 407 changes it. For 999, the fail toast shows
        // unless what is 407. For 998, the success toast shows and the activity closes, but with
        // what 407 the holder's data goes to onSaveResult instead. Any other arg2 is ignored.
        switch (msg.arg2) {
            default:
                break;
            case 999:
                if (msg.what != 407) {
                    this.fragment.activity.showToast(R.string.fh20_wode_save_fail);
                }
            break;
            case 998:
                if (msg.what != 407) {
                    this.fragment.activity.showToast(R.string.fh20_wode_save_sucess);
                    this.fragment.activity.finish();
                } else {
                    GroupListData resutlData = (GroupListData)holder.data;
                    this.fragment.onSaveResult(resutlData);
                }
            break;
        }
    }
}
