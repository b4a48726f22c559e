/*
 * Lets the user write text and attach up to nine images for an event, then uploads both in one
 * multipart POST. The event id and name come from the "activity_id" and "name" extras; with no id,
 * onCreate returns before building any view. Picked paths live in imagePaths, and setImages
 * rebuilds imageItems from them for the grid, adding a trailing add slot. Picker results return
 * through onActivityResult: code 200 appends paths and code 300 replaces them. A back press with
 * any text or image opens CancelAnswerDialog instead of leaving.
 */
package com.fenvatix.newframe.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.baseData.model.ImageItem;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.Listview.MyGridView;

import java.io.File;
import java.util.ArrayList;

public class RightsEventPublishShowActivity extends MybaseActivity {

    private View contentView;

    ArrayList<String> imagePaths;
    /**
     * Caps the image count, both for the grid's add slot and for how many more the picker may
     * return.
     */
    private int maxImages = 9;


    private String eventName;
    private String activityId;

    private TextView eventNameView;

    ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    private MyGridView imageGrid;
    private RightsEventImageAdapter imageAdapter;
    EditText contentEdit;
    RightsEventPublishShowActivity self;
    /**
     * Confirmation dialog with cancel and submit buttons, each handled by a listener class given
     * this dialog.
     */
    class CancelAnswerDialog extends Dialog {

        private Context context;

        public CancelAnswerDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.strategy_cancel_answer_dialog);
            findViewById(R.id.cancel_button).setOnClickListener(new CancelAnswerDialogCancelListener(this));
            findViewById(R.id.submit_button).setOnClickListener(new CancelAnswerDialogSubmitListener(this));
        }
    }

    CancelAnswerDialog cancelDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first because the dialog, adapter and picker calls below are all given self.
        self = this;
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activity_id");
        eventName = intent.getStringExtra("name");
        // A missing or empty id stops here, leaving no content view and contentEdit null, which
        // onBackPressed checks.
        if (activityId == null || "".equals(activityId)) {
            return;
        }
        contentView = inflater.inflate(R.layout.rights_event_publish_show_layout, null);
        setMyContentView(contentView);
        initView();
        initData();
    }

    protected void initView() {

        setCenterText("我要秀");
        setLeftButton(R.layout.fh41_backbutton, new RightsEventBackListener(this));
        setRightTextButton(R.string.fh67_publish, new RightsEventPublishListener(this));

        eventNameView = (TextView) contentView.findViewById(R.id.event_name_textview);
        eventNameView.setText(eventName);

        contentEdit = (EditText) contentView.findViewById(R.id.submit_content_edittext);
        contentEdit.setHintTextColor(getResources().getColor(R.color.base_sub_title_color));
        contentEdit.setOnFocusChangeListener(new RightsEventFocusListener(this));

        initImageGrid();
    }

    protected void initData() {

    }



    // formats the remaining-characters text without showing it anywhere
    private void updateTextLimit(int count) {
        int max = 800;
        Resources r = getResources();
        R.string stringRes = ResourceIds.string;
        String desc = r.getString(R.string.fh20_quanzi_fatie_tiezi_caninputtext);
        // With count 30 the number formatted is 800 - 30 = 770.
        int left = max - count;
        String.format(desc, Integer.valueOf(max - count));
    }

    private void initImageGrid() {
        R.id idRes = ResourceIds.id;
        imageGrid = (MyGridView) contentView.findViewById(R.id.submit_image_gridviews);
        imageGrid.setOnItemClickListener(new RightsEventImageClickListener(this));
        imageAdapter = new RightsEventImageAdapter(self, imageItems);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setClickable(true);
        // imagePaths is still null here, so the grid starts with only the add slot.
        setImages(imagePaths, false);

    }

    // rebuilds the grid items; a trailing add slot stays while fewer than maxImages are picked
    private void setImages(ArrayList<String> ips, boolean add) {
        // When add is false the list is replaced, even with null. When add is true, paths are
        // appended, or the caller's list itself is adopted when none exists yet.
        if (!add) {
            imagePaths = ips;
        } else {
            if (imagePaths == null) {
                imagePaths = ips;
            } else {
                if (ips != null)
                    imagePaths.addAll(ips);
            }

        }
        if (imageItems == null) {
            imageItems = new ArrayList<ImageItem>();
        } else {
            imageItems.clear();
        }
        // The add slot, marked by isAdd, is what the grid shows as the place to pick more images.
        ImageItem addObj = new ImageItem();
        addObj.isAdd = true;
        if (imagePaths == null) {
            imageItems.add(addObj);
        } else {

            int size = imagePaths.size();
            int i = 0;
            for (; i < size; i++) {

                ImageItem obj = new ImageItem();
                obj.path = imagePaths.get(i);
                obj.isAdd = false;
                imageItems.add(obj);
            }
            // After the loop i equals the path count, e.g. 3 paths give 3 items plus the slot, and
            // 9 paths give 9 items and no slot.
            if (i < maxImages) {
                imageItems.add(addObj);
            }

        }
        imageAdapter.setData(imageItems);
    }

    @Override
    public void onBackPressed() {
        // imageItems holds the slot alone when nothing is picked, so a size above 1 means at least
        // one image.
        if ((imageItems != null && imageItems.size() > 1) || (contentEdit != null && ! TextUtils.isEmpty(contentEdit.getText().toString() ))) {
            if (cancelDialog == null) {
                cancelDialog = new CancelAnswerDialog(self, R.style.MyDialogStyle);
            }
            if (!cancelDialog.isShowing()) {
                cancelDialog.show();
            }
        } else {
            super.onBackPressed();
        }
    }

    final void pickImages() {
        // Asks the picker only for the remaining room, e.g. 4 picked leaves 9 - 4 = 5.
        int count = maxImages;
        if (imagePaths != null) {
            count -= imagePaths.size();
        }
        ImagesActivity.startImageDirectsForResult(self, 100, 200, count);
    }


    final void submit() {
        DensityUtil.hideKeyboard(self);
        String content = contentEdit.getText().toString().trim() == null ? "" : contentEdit.getText().toString().trim();
        // Length is checked on the untrimmed text: empty text is allowed, but 1 to 9 characters
        // are rejected.
        if (!TextUtils.isEmpty(contentEdit.getText().toString()) && contentEdit.getText().toString().length() < 10) {
            ToastUtil.show(self, "最少输入10个字哦~");
            return;
        }
        // Uses the same size rule as onBackPressed: at least one picked image is required.
        if (imageItems == null || imageItems.size() <= 1) {
            ToastUtil.show(self, "最少选择一张照片哦~");
            return;
        }

        dialog.show();
        // The publish button stops taking clicks while the request runs, so one tap sends one
        // upload.
        getRightView().setClickable(false);
        Log.i("devtag", "requestData...");
        RequestParams params = new RequestParams();
        params.put("activity_id", activityId);
        params.put("content", content);
        // file_total is the path count, and files are numbered from 1, e.g. two images go as
        // fileData1 and fileData2, all typed image/jpg.
        params.put("file_total", "" + (imagePaths == null ? 0 : imagePaths.size()));


        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                File pic = new File( imagePaths.get(i));
                params.putFile("fileData" + (i + 1), pic,  "image/jpg");
            }
        }

        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getPublishShowUrl(), new RightsEventPublishCallback(this));

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 appends the "paths" extra. Code 300 replaces the list with "datas", which may
        // be null and then leaves only the add slot.
        if (resultCode == 200 && data != null) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("paths");
            if (selectedImages != null) {
                setImages(selectedImages, true);
            }
        } else if (resultCode == 300 && data != null) {
            // This local shadows the field; setImages stores it into the field.
            ArrayList<String> imagePaths = data.getStringArrayListExtra("datas");
            setImages(imagePaths, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard on every resume, with focus on the text field.
        DensityUtil.showKeyboard(self, contentEdit);
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away.
        dialog.dismiss();
        super.onDestroy();
    }


}
