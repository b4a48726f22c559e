/*
 * When run, opens the dialog's upgrade URL; the optional-upgrade dialog uses it as its right
 * button.
 */
package com.fenvatix.net.response;

import com.fenvatix.util.input.KeyboardUtils;

class UpgradeConfirmJob implements Runnable {
    final UpgradeDialog dialog;

    UpgradeConfirmJob(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        KeyboardUtils.openUrl(dialog.upgradeUrl);
    }
}
