/*
 * Calls SpecificActivity.startEditRequest with the list fragment's activity and null as the second
 * argument whenever the view carrying this listener is clicked.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class SpecificActivityClickListener implements View.OnClickListener
{
    final GenearchRequstListFragment fragment;

    SpecificActivityClickListener(GenearchRequstListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        SpecificActivity.startEditRequest(this.fragment.activity, null);
    }
}
