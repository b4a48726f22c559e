/*
 * Lets the user edit an existing group's name, head image, category and introduction. onCreate
 * reads the group id, onCreateView builds the page and binds the inputs, and onActivityCreated
 * sets up the frame and save button. It then sends two requests, group info and the category list,
 * whose results return through EditResponseHandler. The form and the category picker are filled in
 * whichever order those results arrive. Saving validates the fields and sends editData under a
 * loading dialog, and head images load asynchronously and return in updataMessage.
 */
package com.fenvatix.quanzi.groupInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest.CategoryPostParam;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.input.KeyboardUtils;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class QuanziInfoEditFragment extends MyFragment implements MessageListener {
    public final String className = "com.fenvatix.quanzi.groupInfo.QuanziInfoEditFragment";
    /**
     * Read from the "group_id" argument in onCreate; stays null when the arguments are missing.
     */
    String groupId;
    EditText introInput;

    MyFragmentActivity activity;
    /**
     * Set by showGroupInfo; until then pickSubject passes null category ids as the preselection.
     */
    private GroupData groupData;
    /**
     * Values to submit: showGroupInfo and submit fill name and content, onActivityResult fills
     * imageFile, and SubjectChooseListener sets categoryId and childCategoryId.
     */
    CategoryPostParam editData;

    private View rootView;
    private ImageView headImage;
    private EditText nameInput;
    private NetTask pendingRequest;
    /**
     * The running loading job, replaced in runWithLoading and cleared in cancelPendingJobs.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    private PageFrame pageFrame;
    /**
     * Assigned only in loadGroupInfo and reused by SubmitRunnable, so a submit relies on
     * loadGroupInfo having run first.
     */
    QuanziNetRequest netHelper;
    /**
     * Category list set by EditResponseHandler; null until it arrives, which showGroupInfo checks
     * before rebinding the picker.
     */
    ArrayList<SubjectListData> subjects;

    /**
     * Created at field initialisation, so the no-argument Handler binds to the Looper of the
     * thread that constructs the fragment.
     */
    Handler handler = new EditResponseHandler(this);

    /**
     * Stores the group id under "group_id", the key that onCreate reads back.
     */
    public static QuanziInfoEditFragment newInstance(String groupId) {
        final QuanziInfoEditFragment fragment = new QuanziInfoEditFragment();
        Bundle bd = new Bundle();
        bd.putString("group_id", groupId);
        fragment.setArguments(bd);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        editData = new CategoryPostParam();
        final Bundle extras = getArguments();
        // With no arguments there is no group to edit, so the screen closes and groupId stays
        // null.
        if (extras == null) {
            finish();
        } else {
            groupId = extras.getString("group_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page frame wraps the layout and its root view is what gets returned; rootView is
        // kept for the later findViewById lookups.
        pageFrame = PageFrame.create(activity, inflater, container);
        rootView = inflater.inflate(R.layout.fh30_quanzi_info_edit, pageFrame.getContentGroupView(), false);
        pageFrame.showContent(rootView);
        bindViews(rootView);
        return pageFrame.getRootView();
    }

    private void bindViews(View root) {
        View headImageGroup = root.findViewById(R.id.fh30_quanzi_choose_image);
        headImage = (ImageView) headImageGroup.findViewById(R.id.fh30_quanzi_info_headimg);
        headImageGroup.setOnClickListener(new ChoosePicClickListener(this));
        nameInput = (EditText) root.findViewById(R.id.fh30_quanzi_name);
        introInput = (EditText) root.findViewById(R.id.fh30_brief_introduction);
        final TextWatcher watcher = new IntroTextWatcher(this);
        introInput.addTextChangedListener(watcher);
        introInput.setOnFocusChangeListener(new FocusSelectListener(this));
        // Starts the counter at the full allowance before any text is set.
        showRemainingCount(0);
    }

    final void showRemainingCount(int count) {
        // Formats 100 minus count into the resource string; for example, 30 characters shows 70.
        String s1 = String.format(getResources().getString(R.string.fh20_quanzi_fatie_tiezi_caninputtext), 100 - count);
        TextView tv = (TextView) rootView.findViewById(R.id.fh20_quanzi_introduce_shengyucount);
        tv.setText(s1);
    }

    final void pickSubject() {
        // Skipped after destruction because a response can arrive after the view is gone.
        if (!isDestroy()) {
            final View view = rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
            // The picker is rebound on each call with the current subjects and the loaded group's
            // category ids as the preselection, or null for both if group info has not arrived
            // yet.
            new CategoryPicker(activity).bind(view, new SubjectChooseListener(this), groupData == null ? null : groupData.categoryId, groupData == null ? null : groupData.childCategoryId, subjects, true);
        }
    }

    final void chooseImage() {
        // The picked image comes back in onActivityResult.
        ChexkPicActivity.show(activity, false, 100, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 with a non-null intent is used; any other result leaves the head
        // image and editData unchanged.
        if (resultCode == 200 && data != null) {
            Bitmap bit = data.getParcelableExtra("bit");
            String imagePath = data.getStringExtra("filePath");
            // With no bitmap extra, the preview is decoded from the returned file path instead.
            if (bit == null) {
                bit = BitmapLoader.decodeFile(imagePath, false, 1024, 1024, false);
            }
            // The path is recorded even if decoding failed, so the submitted image does not depend
            // on the preview.
            editData.imageFile = imagePath;
            setHeadBitmap(bit);
        }
    }

    private void setHeadBitmap(Bitmap img) {
        // A null bitmap leaves the current head image in place.
        if (img != null) {
            headImage.setImageBitmap(img);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame.setLeftBackButton(new FinishClickListener3(this));
        pageFrame.setCenterTitleRes(R.string.fh30_quanzi_edit_title);
        pageFrame.addFooter(10, 1);
        TextView tv = pageFrame.getFooterCenterButton();
        tv.setText(R.string.fh20_wode_editinfo_save);
        tv.setOnClickListener(new SaveClickListener(this));
        loadGroupInfo();
    }

    private void loadGroupInfo() {
        // Created once; later calls reuse it.
        if (netHelper == null) {
            netHelper = new QuanziNetRequest(activity);
        }
        // Both requests are sent back to back and report to the same handler; showGroupInfo and
        // pickSubject cope with either one finishing first.
        netHelper.requestGroupInfo(groupId, handler, null);
        netHelper.fetchAllGroupCategoryList(handler, null);
    }

    final void showGroupInfo(GroupInfo info) {
        if (!isDestroy()) {
            pageFrame.showContentOnly();
            // groupData must be set before loadImage and pickSubject read it.
            groupData = info.group;
            loadImage(groupData.icon, headImage);
            editData.name = groupData.name;
            editData.content = groupData.content;
            // An empty name or introduction leaves that field's current text untouched.
            if (!TextUtils.isEmpty(editData.name)) {
                nameInput.setText(editData.name);
            }
            if (!TextUtils.isEmpty(editData.content)) {
                introInput.setText(editData.content);
            }
            // The categories may have come first: the picker then turns to this group's category.
            if (subjects != null) {
                pickSubject();
            }
        }
    }

    final void submit() {
        KeyboardUtils.hideSoftInput(activity);
        // Fields are checked in the order name, category, introduction; the first empty one is
        // highlighted with a toast and nothing is sent.
        editData.name = nameInput.getText().toString();
        if (TextUtils.isEmpty(editData.name)) {
            final View v = rootView.findViewById(R.id.fh30_quanzi_name_group);
            KeyboardUtils.highlightInvalid(v);
            activity.showToast("请输入圈子的名字");
            return;
        }
        final View v = rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
        // categoryId is set only through the picker's selection callback and is never copied from
        // the loaded group.
        if (TextUtils.isEmpty(editData.categoryId)) {
            KeyboardUtils.highlightInvalid(v);
            activity.showToast("请选择圈子的分类");
            return;
        }
        editData.content = introInput.getText().toString();
        if (TextUtils.isEmpty(editData.content)) {
            KeyboardUtils.highlightInvalid(introInput);
            activity.showToast("请输入圈子的介绍内容");
            return;
        }
        // The request runs inside a loading job, and EditResponseHandler ends that job when the
        // result arrives.
        runWithLoading(new SubmitRunnable(this));
    }

    final void cancelPendingJobs() {
        // Each reference is set to null after stopping, so a second call does nothing.
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
    }

    private void runWithLoading(Runnable job) {
        // Any earlier job is stopped first, so only one loading job is tracked at a time.
        cancelPendingJobs();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new BackgroundJob(this, job));
    }

    @Override
    public void onReleaseSource() {
        // Releasing resources stops any loading job or request that is still running.
        cancelPendingJobs();
    }

    private void loadImage(String url, ImageView img) {
        // Null or empty URLs skip loading; other URLs are trimmed, and the target view travels in
        // the PadMessage so the response knows which ImageView to fill.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            final PadMessage msg = new PadMessage();
            msg.target = img;
            activity.getImageController().requestImage(this, msg, url);
        }
    }

    @Override
    public void updataMessage(PadMessage message) {
        // Recovers the original request message to find the ImageView that asked for this image.
        final PadMessage requestMessage = com.fenvatix.net.cache.BitmapLoader.requestMessageOf(message);
        final ResponseData data = com.fenvatix.net.cache.BitmapLoader.extractResponse(message);
        // code 3 carries the loaded bitmap
        if (data.code == 3 && !activity.isDestroy()) {
            final Bitmap bit = (Bitmap) data.body;
            final ImageView img = (ImageView) requestMessage.target;
            // Views may only change on the UI thread, so the display is posted there, and
            // BitmapDisplayRunnable checks the fragment again when it runs.
            activity.runOnUiThread(new BitmapDisplayRunnable(this, bit, img));
        }
    }
}
