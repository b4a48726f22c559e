/*
 * Click handler that hands the QuanziCommActivity it was built with to the static startAddQuanzi
 * method whenever the attached view is tapped.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class ActivityActionListener implements View.OnClickListener
{
    final QuanziCommActivity activity;

    ActivityActionListener(QuanziCommActivity a)
    {
        activity = a;
    }

    @Override
    public void onClick(View v)
    {
        QuanziCommActivity.startAddQuanzi(activity);

    }
}
