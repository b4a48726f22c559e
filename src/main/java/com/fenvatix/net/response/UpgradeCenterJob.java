/*
 * When run, opens the dialog's upgrade URL; the forced-upgrade dialog uses it as its centre
 * button.
 */
package com.fenvatix.net.response;

import com.fenvatix.util.input.KeyboardUtils;

class UpgradeCenterJob implements Runnable {
    final UpgradeDialog dialog;

    UpgradeCenterJob(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        KeyboardUtils.openUrl(dialog.upgradeUrl);
    }
}
