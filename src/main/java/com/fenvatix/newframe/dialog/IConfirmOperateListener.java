package com.fenvatix.newframe.dialog;

/**
 * What a ConfirmDialog does when the user confirms.
 */
public interface IConfirmOperateListener {
    void onConfirm();
}
