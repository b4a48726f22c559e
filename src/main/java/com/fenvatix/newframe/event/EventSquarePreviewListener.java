/*
 * Builds a preview of the event being created. Each option with input text becomes an
 * ActivityRequest on eventDetail, and eventDetail is passed to PreviewEventSquareDetailActivity
 * under "event_square_detail".
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.bean.ActivityRequest;
import com.fenvatix.newframe.bean.KeyValueOption;

import java.util.ArrayList;

class EventSquarePreviewListener implements View.OnClickListener {

    final EventSquareNextActivity activity;
    EventSquarePreviewListener(EventSquareNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Creating a fresh list on each tap stops repeated previews from stacking duplicate
        // requests.
        activity.eventDetail.requests = new ArrayList<ActivityRequest>();
        for (KeyValueOption option: activity.options){
            if(!TextUtils.isEmpty(option.extra)){//如果输入框有文本
                ActivityRequest r = new ActivityRequest();
                r.id = option.key;
                r.name = option.value;
                // isPay is the inverse of enabled, which EventSquareRequestToggleListener flips on
                // each tap.
                r.isPay = !option.enabled;
                r.content = option.extra;
                activity.eventDetail.requests.add(r);
            }
        }
        Intent intent = new Intent(activity, PreviewEventSquareDetailActivity.class);
        intent.putExtra("event_square_detail", activity.eventDetail);
        activity.startActivity(intent);

    }
}
