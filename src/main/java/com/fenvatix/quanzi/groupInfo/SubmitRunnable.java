/*
 * Job body that submit runs through runWithLoading; it sends editData with netHelper.createGroup,
 * which reports back to the fragment's handler.
 */
package com.fenvatix.quanzi.groupInfo;

class SubmitRunnable implements Runnable {
    final QuanziInfoEditFragment fragment;

    SubmitRunnable(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.netHelper.createGroup(fragment.editData, fragment.handler, null);
    }
}
