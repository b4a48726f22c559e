/*
 * Hides the keyboard and sends the owner's current subscriptions to the server as a
 * comma-separated list of category codes. The pending request is stored on the owner, and the
 * reply goes to the owner's handler.
 */
package com.fenvatix.wemedia.fragment;

import com.fenvatix.util.input.KeyboardUtils;

class SelectedItemsRunnable implements Runnable {
    final SaveJobProvider jobProvider;

    SelectedItemsRunnable(SaveJobProvider jobProvider) {
        this.jobProvider = jobProvider;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(jobProvider.owner.activity);
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < jobProvider.owner.myCategories.size(); i++) {
            // Secure categories are left out: codes a (secure), b, c give "b,c", and an all-secure
            // list gives an empty string.
            if (!jobProvider.owner.myCategories.get(i).is_secure) {
                // A comma precedes each included code except the first one appended.
                if (buffer.length() > 0) {
                    buffer.append(",").append(jobProvider.owner.myCategories.get(i).code);
                } else {
                    buffer.append(jobProvider.owner.myCategories.get(i).code);
                }
            }
        }
        jobProvider.owner.saveRequest = jobProvider.owner.netHelper.requestSettings(buffer.toString(), jobProvider.owner.handler, null);
    }
}
