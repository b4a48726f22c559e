/*
 * Binds one GenearchRequstListFragment at construction, so any view carrying this listener starts
 * a new data load for that fragment.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

/**
 * Calls the fragment's requestData on click.
 */
class RefreshClickListener implements View.OnClickListener
{
    final GenearchRequstListFragment fragment;

    RefreshClickListener(GenearchRequstListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        this.fragment.requestData();
    }
}
