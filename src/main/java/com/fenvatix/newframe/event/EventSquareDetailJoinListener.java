/*
 * Collects the members marked isSignup on EventSquareDetailActivity and opens AttendNextActivity
 * with their ids, their names and the event id. If no member is marked, it shows a message and
 * opens nothing.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.bean.ActivityRequest;
import com.umeng.analytics.MobclickAgent;

class EventSquareDetailJoinListener implements View.OnClickListener {

    final EventSquareDetailActivity activity;
    EventSquareDetailJoinListener(EventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
//打开预约页面，需要把请求id传过去
            MobclickAgent.onEvent(activity, "PartyJoin");
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            // Ids end with a comma and names with a space, and the trailing separator is kept:
            // members 12 and 15 named A and B give "12,15," and "A B ".
            for(ActivityRequest r: activity.members){
                if(r.isSignup){
                    ids.append(r.id+",");
                    names.append(r.name+" ");
                }
            }
            // TextUtils.isEmpty accepts the StringBuilder as a CharSequence, so an empty ids
            // buffer means no member was marked.
            if(TextUtils.isEmpty(ids)){
                activity.showMessage("未选择任何需求");
            }else{
                Intent intent = new Intent(activity, AttendNextActivity.class);
                intent.putExtra("request_ids", ids.toString());
                intent.putExtra("request_names", names.toString());
                intent.putExtra("square_id", activity.eventId);//活动id
                activity.startActivity(intent);
            }

    }
}
