/*
 * Confirm-button handler for deleting a promotion shown by RedPaperAdapter. It closes the confirm
 * dialog, shows a LoadingDialog and POSTs promotion_id to the delete URL. It hands that dialog to
 * DeletePromotionCallback, which dismisses it when the reply arrives.
 */
package com.fenvatix.moduleInstitution;

import android.content.DialogInterface;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;

class DeletePromotionListener implements DialogInterface.OnClickListener {
    final RedPaperAdapter adapter;
    final String promotionId;

    DeletePromotionListener(RedPaperAdapter redPaperAdapter, String str) {
        this.adapter = redPaperAdapter;
        this.promotionId = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LoadingDialog loadingDialog = new LoadingDialog(this.adapter.context, R.style.MyDialogStyle);
        loadingDialog.show();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.addParam("promotion_id", this.promotionId);
        // The callback keeps this listener so it can reach the adapter's context and remove
        // listener.
        apiRequest.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.deletePromotion(), new DeletePromotionCallback(this, loadingDialog));
    }
}
