/*
 * Closes the given GenearchRequstListFragment by calling its finish on any click, whatever view
 * was clicked.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

class FinishClickListener implements View.OnClickListener
{
    final GenearchRequstListFragment fragment;

    FinishClickListener(GenearchRequstListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        this.fragment.finish();
    }
}
