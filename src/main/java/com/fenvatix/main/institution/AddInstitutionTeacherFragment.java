/*
 * Collects a teacher's name, introduction and head image into teacherData, prefilled when a
 * teacher is passed in. newInstance stores a result code and an optional InstitutionTeacher in the
 * arguments, and onCreate copies that teacher's id, institution id, name and introduction into
 * teacherData, which the edit boxes then show. A picked picture's file path reaches
 * teacherData.imageFile through onActivityResult. submit writes both text fields back and starts a
 * background job only once neither is empty. Remote head images load through the activity's image
 * controller, and updataMessage passes the resulting bitmap to the UI thread.
 */
package com.fenvatix.main.institution;

import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp.InstitutionSaveParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.obvivo.PageFrame;

/**
 * 添加老师
 */
public class AddInstitutionTeacherFragment extends MyFragment implements MessageListener {

    public final String tag = "com.fenvatix.main.institution.addInstitutionTeacherFragment";
    MyFragmentActivity activity;
    InstitutionResponseHelp requester;

    int resultCode; //结果码 由上个页面传进来
    private InstitutionTeacher teacher; //用于展示上个页面传过来的老师数据
    InstitutionSaveParams teacherData; //用于上传的老师数据

    PageFrame titleBar;
    Handler handler = new CategoryResultHandler(this);

    private EditText nickNameEdit;//昵称编辑框
    private EditText introduceEdit;//个人介绍编辑框

    /**
     * Arguments are read back in onCreate under these same keys; a null teacher leaves the new
     * teacherData exactly as InstitutionSaveParams creates it.
     */
    public static AddInstitutionTeacherFragment newInstance(int resultCode, InstitutionTeacher teacher) {
        AddInstitutionTeacherFragment fragment = new AddInstitutionTeacherFragment();
        Bundle args = new Bundle();
        args.putInt("resultCode", resultCode);
        args.putParcelable("teacher", teacher);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast to MyFragmentActivity, so hosting this fragment in any other activity
        // type throws ClassCastException here.
        activity = (MyFragmentActivity) getActivity();
        requester = new InstitutionResponseHelp(activity);
        Bundle param = getArguments();

        //初始化上传需要的老师数据
        teacherData = new InstitutionSaveParams();

        //判断进来的目的 添加或修改老师
        if (param != null) {
            resultCode = param.getInt("resultCode");
            teacher = param.getParcelable("teacher");
            // Only these four fields are copied; headPortrait stays on teacher and is read
            // directly in onActivityCreated.
            if (teacher != null) {
                teacherData.teacherId = teacher.id;
                teacherData.institutionId = teacher.institutionId;
                teacherData.name = teacher.name;
                teacherData.introduction = teacher.introduction;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout sits inside a PageFrame, so the frame's root is returned and later lookups go
        // through titleBar.getContentView().
        titleBar = PageFrame.create(activity, inflater, container);
        titleBar.showContentById(R.layout.fh40_institution_add_teacher);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setCenterTitleRes(R.string.fh40_institution_teacher_add);
        titleBar.setLeftBackButton(new BackClickListener3(this));
        View contentView = titleBar.getContentView();

        //绑定头像控件
        ImageView headImageView = (ImageView) contentView.findViewById(R.id.fh20_complete_person_headimg);
        // A teacher without a headPortrait, or no teacher at all, leaves the layout's own image in
        // place.
        if (teacher != null && teacher.headPortrait != null) {
            loadHeadImage(teacher.headPortrait, headImageView);
        }

        //选择头像
        contentView.findViewById(R.id.fh20_editinfo_choose_headimg_group).setOnClickListener(new ReloadClickListener(this));

        //绑定老师昵称编辑控件
        nickNameEdit = (EditText) contentView.findViewById(R.id.teacher_nikename);
        // Prefill reads teacherData, the copy made in onCreate; a null name or introduction leaves
        // the box as inflated.
        if (teacherData.name != null) {
            nickNameEdit.setText(teacherData.name);
        }

        //绑定个人介绍编辑控件
        introduceEdit = (EditText) contentView.findViewById(R.id.fh40_teacher_introduce);
        if (teacherData.introduction != null) {
            introduceEdit.setText(teacherData.introduction);
        }

        //底部按钮
        setupRightButton();
    }

    private void setupRightButton() {
        titleBar.addFooter(10, 1);
        TextView button = titleBar.getFooterCenterButton();
        button.setText(R.string.fh20_wode_logoutconfirm);
        button.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Package-private, so other classes in this package can call it.
     */
    final void openPicChooser() {
        ChexkPicActivity.show(activity, true, 100, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 with a data intent counts as a chosen picture. Any other result
        // leaves the head image and imageFile unchanged.
        if (resultCode == 200 && data != null) {
            // The result may carry the bitmap itself; when it does not, the bitmap is decoded from
            // filePath with BitmapLoader.
            Bitmap bit = data.getParcelableExtra("bit");
            String filePath = data.getStringExtra("filePath");

            if (bit == null) {
                bit = BitmapLoader
                        .decodeFile(filePath, false, 1024, 1024, false);
            }

            // filePath is stored as given, null included, whether or not a bitmap was obtained.
            teacherData.imageFile = filePath;

            // showHeadImage ignores a null bitmap, so a failed decode changes only imageFile.
            showHeadImage(bit);
        }
    }

    private void loadHeadImage(String avatarUrl, ImageView headImageView) {
        // Null or empty URLs are skipped; the rest are trimmed before loading.
        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarUrl = avatarUrl.trim();
            PadMessage pm = new PadMessage();
            // The target travels in the PadMessage so updataMessage can recover which ImageView to
            // fill from requestMessage.target.
            pm.target = headImageView;
            // This fragment is passed to the loader as a MessageListener.
            activity.getImageController().loadImage(this, pm, avatarUrl);
        }
    }

    private void showHeadImage(Bitmap data) {
        if (data != null) {
            // The bitmap is cached in the activity, keyed by its hashCode.
            activity.putCacheBitmap(data.hashCode(), data);
            View contentView = titleBar.getContentView();
            // The view is looked up again from the content view rather than kept in a field.
            ImageView headImageView = (ImageView) contentView
                    .findViewById(R.id.fh20_complete_person_headimg);
            // CENTER_CROP scales the picked bitmap to fill the view and crops the overflow.
            headImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headImageView.setImageBitmap(data);
        }
    }

    final void submit() {
        // Name is checked before introduction; on the first empty field the keyboard opens on that
        // box, a hint toast shows, and nothing is sent.
        String nickName = nickNameEdit.getText().toString();

        if (TextUtils.isEmpty(nickName)) {

            KeyboardUtils.showKeyboard(nickNameEdit);

            activity.showToast(R.string.fh40_institution_teacher_name_hint);
        } else {
            // The name is stored before the introduction check, so a submit rejected for an empty
            // introduction still leaves the new name in teacherData.
            teacherData.name = nickName;

            String introduction = introduceEdit.getText().toString();
            if (TextUtils.isEmpty(introduction)) {

                KeyboardUtils.showKeyboard(introduceEdit);

                activity.showToast(R.string.fh40_institution_teacher_introduce_hint);
            } else {
                teacherData.introduction = introduction;

                // Reached only with both fields non-empty; imageFile holds whatever
                // onActivityResult last stored.
                titleBar.startBackgroundJob(new LoadDataRunnable(this), null);
            }
        }
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * 回调接口
     */
    @Override
    public void updataMessage(PadMessage pm) {
        // Both the original request message and the response are pulled out of pm with the cache
        // BitmapLoader, not the io BitmapLoader imported above.
        PadMessage requestMessage = com.fenvatix.net.cache.BitmapLoader.requestMessageOf(pm);
        ResponseData responseData = com.fenvatix.net.cache.BitmapLoader.extractResponse(pm);
        // Only response code 3 sets the image, and only while the activity is not destroyed; any
        // other code is ignored.
        if (responseData.code == 3 && !activity.isDestroy()) {
            Bitmap data = (Bitmap) responseData.body;
            ImageView taget = (ImageView) requestMessage.target;
            // runOnUiThread moves the ImageView update onto the UI thread.
            activity.runOnUiThread(new SetBitmapRunnable2(this, data, taget));
        }
    }
}
