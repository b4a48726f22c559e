/*
 * Click handler that calls finish on the QuanziMemberFragment it was built with;
 * QuanziMemberFragment installs it as the page's back button.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener
{
    final QuanziMemberFragment fragment;

    FinishClickListener2(QuanziMemberFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg)
    {
        fragment.finish();
    }
}
