/*
 * Shows one institution teacher's photo, name, institution and introduction, loaded by the teacher
 * id from the fragment arguments. The info layout is inflated into the base class's
 * pull-to-refresh scroll view, and loadData requests the teacher with the handler as the callback.
 * The handler passes a successful reply to showTeacher, which fills the views and asks the
 * activity's image controller for the photo. The image reply comes back through updataMessage,
 * which sets the bitmap on the UI thread. Once the teacher is stored, hasData becomes true, so
 * later loads no longer show the loading views.
 */
package com.fenvatix.main.institution;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;

/**
 * InstitutionTeacherInfoPage
 * 机构老师详情页（基本信息）
 */
public class InstitutionTeacherInfoPage extends BaseScrollViewFragment implements MessageListener {

    public final String className = InstitutionTeacherInfoPage.class.getCanonicalName();
    PageFrame layout;
    private View contentView;
    private String teacherId;
    private InstitutionResponseHelp requestHelper;

    public InstitutionTeacherInfoPage() {
    }

    public static InstitutionTeacherInfoPage newInstance(String id) {
        InstitutionTeacherInfoPage fragment = new InstitutionTeacherInfoPage();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("id");
        }

    }

    /**
     * Every reply, success or error, first ends the refresh and switches the frame back to its
     * content, clearing the loading state that loadData set, before the outcome is shown.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            completeRefresh();
            layout.showContentOnly();
            ResponseHolder response = (ResponseHolder) msg.obj;
            // 998 carries the teacher, 997 and 999 an error message
            switch (msg.arg2) {
                case 997:
                case 999:
                    showError((String) response.data);
                    break;
                case 998:
                    showTeacher((InstitutionTeacher) response.data);
                    break;
                default:

                    break;
            }
        }

        ;
    };
    private InstitutionTeacher teacher;

    private void showTeacher(InstitutionTeacher teacher) {
        // Once the activity is destroyed a late reply is dropped, so it neither stores the teacher
        // nor touches any views.
        if (activity.isDestroy())
            return;
        showRefreshView();

        this.teacher = teacher;
        ImageView headImage = (ImageView) contentView.findViewById(R.id.fh40_teacher_headimg);
        loadImage(teacher.headPortrait, headImage);

        ((TextView) contentView.findViewById(R.id.fh40_teacher_name)).setText(teacher.name);
        ((TextView) contentView.findViewById(R.id.fh40_belong_to_institution)).setText(teacher.institutionName);
        ((TextView) contentView.findViewById(R.id.fh40_institution_introduce)).setText(teacher.introduction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, layout.getContentGroupView(), savedInstanceState);
        layout.getContentGroupView().addView(view);
        return layout.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        layout.setCenterTitleRes(R.string.fh40_institution_teacher_info_title);
        layout.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        PullToRefreshScrollView refreshView = getRefreshView();
        setBackground(R.color.white);
        // With attachToRoot set to true, inflate returns the refresh view itself, so contentView
        // is the scroll view and showTeacher finds the info fields by searching inside it.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh40_layout_institution_teacher_info, refreshView, true);

    }


    @Override
    protected void loadData() {
        // The base and frame loading views appear only before the first teacher is stored; reloads
        // keep the current content visible.
        if (!hasData()) {
            showLoading();
            layout.showLoading();
        }
        if (requestHelper == null)
            requestHelper = new InstitutionResponseHelp(activity);
        requestHelper.getTeacherInfo(teacherId, handler, null);
    }


    @Override
    protected boolean hasData() {
        return teacher != null;
    }


    /**
     * Empty or null URLs are skipped, so the view keeps whatever image it had. The URL is trimmed,
     * and the target view travels in the PadMessage so that updataMessage can find it again.
     */
    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage message = new PadMessage();
            message.target = imageView;
            activity.getImageController().requestImage(this, message, url);
        }
    }

    @Override
    public void updataMessage(PadMessage message) {
        // The original request message carries the ImageView chosen in loadImage; only a response
        // with code 3, while the activity is alive, is applied.
        PadMessage requestMessage = BitmapLoader.requestMessageOf(message);
        ResponseData msgData = BitmapLoader.extractResponse(message);
        if (msgData.code == 3 && !activity.isDestroy()) {
            final Bitmap bitmap = (Bitmap) msgData.body;
            final ImageView imageView = (ImageView) requestMessage.target;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //非UI线程不能更新View的图片；
                    if (bitmap != null && !bitmap.isRecycled() && !activity.isDestroy()) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    @Override
    public void onReleaseSource() {

    }


}
