/*
 * Publishes a new event from EventSquareNextActivity. At least one option must have text; the
 * options are then serialized into a JSON array and posted with the event fields to the
 * createActivity URL. A LoadingDialog is shown and passed, along with this listener, to
 * EventSquareSubmitCallback.
 */
package com.fenvatix.newframe.event;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.bean.KeyValueOption;
import com.fenvatix.newframe.common.RequestListJson;
import com.fenvatix.newframe.net.ApiRequest;

class EventSquareNextSubmitListener implements View.OnClickListener {

    final EventSquareNextActivity activity;
    EventSquareNextSubmitListener(EventSquareNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This flag stays 1 unless some option's extra text is non-empty; both null and "" count
        // as empty.
        int non_check = 1;
        for (KeyValueOption option: activity.options){
            if(!TextUtils.isEmpty(option.extra)){
                non_check=0;
            }
        }
        if(non_check==1){
            activity.showMessage("至少添加一个需求");
        }else{
            // If RequestListJson produces {"request_list":[...]}, removing the prefix leaves
            // [...]}. The substring below then drops the final brace, so only the bare array [...]
            // is sent as request_list.
            String r = RequestListJson.toJsonString(activity.options).replace("{\"request_list\":", "");
            r=r.substring(0,r.length()-1);
            final LoadingDialog dialog = new LoadingDialog(activity,R.style.MyDialogStyle);
            dialog.show();
            ApiRequest request = new ApiRequest();
            request.addParam("topic", activity.eventDetail.theme);
            request.addParam("start_time", activity.eventDetail.startTime);
            request.addParam("signup_end_time", activity.eventDetail.endTime);
            request.addParam("mobile",activity.eventDetail.phone);
            request.addParam("address", activity.eventDetail.location);
            request.addParam("min_age", activity.eventDetail.minAge);
            request.addParam("max_age", activity.eventDetail.maxAge);
            request.addParam("introduce", activity.eventDetail.profile);
            request.addParam("request_list",r);
            request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.createActivity(), new EventSquareSubmitCallback(this,dialog));
        }

    }
}
