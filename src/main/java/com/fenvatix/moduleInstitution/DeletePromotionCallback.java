/*
 * Ends a promotion delete request. Either way it first closes the loading dialog and shows a
 * toast. On success it also passes adapter.currentItem to the adapter's removeListener. On failure
 * the list is left unchanged.
 */
package com.fenvatix.moduleInstitution;

import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.toast.CustomToast;

class DeletePromotionCallback implements ApiRequest.ApiCallback {
    final DeletePromotionListener listener;
    final LoadingDialog loadingDialog;

    DeletePromotionCallback(DeletePromotionListener deletePromotionListener, LoadingDialog loadingDialog) {
        this.listener = deletePromotionListener;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(String response) {
        this.loadingDialog.dismiss();
        CustomToast toast = new CustomToast(this.listener.adapter.context);
        toast.setText("删除成功");
        toast.show();
        this.listener.adapter.removeListener.onRemoved(this.listener.adapter.currentItem);
    }

    @Override
    public void onFailure(int status, String response) {
        this.loadingDialog.dismiss();
        CustomToast toast = new CustomToast(this.listener.adapter.context);
        toast.setText("网络异常");
        toast.show();
    }
}
