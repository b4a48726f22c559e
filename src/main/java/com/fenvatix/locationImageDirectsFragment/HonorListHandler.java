/*
 * Main-thread handler that receives every reply to HonorListFragment's requests. Each reply first
 * cancels the fragment's pending work, which closes any progress dialog and clears the stored
 * request. The reply is then routed by msg.arg2 (outcome) and msg.what (request kind). Finally the
 * pull-to-refresh state is always completed.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.institution.HonorListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.c.ResourceIds;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes","unchecked"})
class HonorListHandler extends Handler
{
    final HonorListFragment fragment;
    HonorListHandler(HonorListFragment honorListFragment) {
        super();
        this.fragment = honorListFragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        fragment.cancelPendingWork();
        // msg.obj is expected to be a ResponseHolder; on failures its data is the error text, and
        // for loads it holds the list.
        ResponseHolder resData = (ResponseHolder) msg.obj;
        switch (msg.arg2) {
            // request failed
            case 997:
            case 999:
                fragment.showError((String) resData.data);
                break;
            // Replies with any other arg2, or with other what values, do nothing except the cancel
            // and the refresh completion.
            case 998:
                switch(msg.what){
                    // honor list loaded
                    case 700:
                        fragment.onHonorsLoaded((HonorListData)resData.data);
                        break;
                    // images uploaded
                    case 701:
                        // cancelPendingWork has already cleared request, so this reload issues a
                        // new list request instead of waiting on an old one.
                        fragment.reloadData();
                        break;
                    // images deleted
                    case 702:
                        // data is the outcome flag and tag holds the ids that were deleted; the
                        // list is only trimmed on success.
                        boolean success = (Boolean) resData.data;
                        ArrayList<String> ids = (ArrayList<String>) resData.tag;
                        if(success){
                            fragment.removeHonors(ids);
                            fragment.activity.showToast(ResourceIds.string.fh30_honorlist_deletehonor_sucess);
                        }else{
                            fragment.activity.showToast(ResourceIds.string.fh30_honorlist_deletehonor_fail);
                        }
                        break;
                }
        }
        fragment.completeRefresh();
    }
}
