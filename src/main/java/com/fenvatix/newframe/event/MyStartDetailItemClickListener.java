/*
 * Opens MyInviteAtySelectListActivity for a tapped request row of the user's own event, passing
 * the event id, the request id and the event status.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyStartDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MyStartEventSquareDetailActivity activity;
    MyStartDetailItemClickListener(MyStartEventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //不是0才可以进那个邀请机构页面
        if(!activity.members.get(position).signupNum.equals("0")){
            Intent intent= new Intent(activity,MyInviteAtySelectListActivity.class);
            intent.putExtra("activityId", activity.eventId);//家长活动id
            intent.putExtra("requestId", activity.members.get(position).id);//需求id
            intent.putExtra("status", activity.eventData.detail.status);//家长状态
            activity.startActivity(intent);
        }
    }
}
