/*
 * Click handler that closes the QuanziCommActivity passed in at construction, by calling its
 * finish method on every tap.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener
{
    final QuanziCommActivity activity;

    ActivityFinishListener(QuanziCommActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
