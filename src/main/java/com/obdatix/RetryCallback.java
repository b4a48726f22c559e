/*
 * Lets the page frame's retry action reload the categories by calling the fragment's loadData
 * again.
 */
package com.obdatix;

import com.obvivo.PageFrame;

class RetryCallback implements PageFrame.RetryListener {
    final GroupCategoryFragment fragment;

    RetryCallback(GroupCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadData();
    }
}
