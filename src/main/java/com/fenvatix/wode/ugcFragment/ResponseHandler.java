/*
 * Handler that receives the activity-info request results for MyActivityInfoFragment. It switches
 * on msg.arg2 and casts holder.data either to an error string, shown with a retry that reloads, or
 * to a FollowUserList passed to updateItem.
 */
package com.fenvatix.wode.ugcFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.person.FollowUserList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ResponseHandler extends Handler{
        final MyActivityInfoFragment fragment;
        ResponseHandler(MyActivityInfoFragment fragment){
            this.fragment = fragment;
        }

        @Override
        public void handleMessage(Message msg) {
            BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
            //997、999 为失败，998 为成功
            switch (msg.arg2){
                case 997:
                case 999:
                    String errorMessage = (String) holder.data;
                    fragment.pageHelper.showError(new RetryCallback(this),errorMessage);
                    break;
                case 998:
                    FollowUserList personInfo = (FollowUserList) holder.data;
                    fragment.updateItem(personInfo);
                    break;
            }
            // Runs after every message, including codes not handled above, so the refresh
            // indicator always ends.
            fragment.completeRefresh();
        }
    }
