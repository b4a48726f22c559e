/*
 * Manages a single reused preview popup for a picked certificate image. bindDialogViews creates
 * the popup once and looks up its image and buttons, setPreviewImage sets the bitmap and attaches
 * the confirm action, and show centers it on the activity's content view. They must be called in
 * that order, as showPreview does. The popup is dismissed when the activity releases its
 * resources.
 */
package com.g.certification;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.familyeducation.R;

public class ImageUploadDialog extends MonitoredManagerInterface.LifeCycleAdapter {
    public final String tag = "com.norsaLix.upLoadImage.UploadImageFragment";
    PopupWindow popupWindow;
    private ImageView certificateImage;

    public ImageUploadDialog(MonitoredManagerInterface activity) {
        super(activity);
    }

    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * The popup is always created here, but its views are looked up only while the activity is
     * resumed; otherwise certificateImage can stay null and setPreviewImage does nothing.
     */
    public void bindDialogViews() {
        createPopup(false);
        View rootView = popupWindow.getContentView();
        if (!mActivity.isResume())
            return;
        // Dismisses a popup that is already showing, so show can present it again with the new
        // image.
        if (popupWindow != null)
            popupWindow.dismiss();
        confirmButton = (TextView) rootView.findViewById(R.id.fh30_lottery_confirm_button);
        cancelButton = (TextView) rootView.findViewById(R.id.fh30_lottery_cancel_button);
        certificateImage = (ImageView) rootView.findViewById(R.id.fh30_certificate_img);
        cancelButton.setOnClickListener(new DismissClickListener(this));
    }

    public void setPreviewImage(Runnable handler, Bitmap bitmap) {
        if (popupWindow == null)
            return;
        if (bitmap == null)
            return;
        if (certificateImage == null)
            return;
        certificateImage.setImageBitmap(bitmap);
        if (confirmButton != null)
            confirmButton.setOnClickListener(new ConfirmClickListener(this, handler));
    }

    /**
     * Only the first call's flag takes effect, because later calls find the window already built.
     * With false, as used here, the window has no background and outside touches do not close it.
     */
    private void createPopup(boolean touchable) {
        if (popupWindow == null) {
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View rootView = inflater.inflate(R.layout.fh30_uploadimage_dialog_layout, null);
            popupWindow = new PopupWindow(rootView);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            if (touchable) {
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
            } else {
                popupWindow.setBackgroundDrawable(null);
                popupWindow.setOutsideTouchable(false);
            }
        }
    }

    /**
     * Requires bindDialogViews to have run first so that popupWindow exists; nothing is shown
     * unless the activity is resumed.
     */
    public void show() {
        if (!mActivity.isResume())
            return;
        popupWindow.showAtLocation(mActivity.get_ContentView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onReleaseSource() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }
}
