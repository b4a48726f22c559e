/*
 * Shows a teacher's header card (photo, sex icon, age, name, browse count, degree, major, college
 * and graduation time) with back and share buttons. fillHeadInfo does the filling and is called
 * from both setData and onActivityCreated. The data and the inflated view may therefore arrive in
 * either order, and whichever comes second does the work. The photo is requested through the
 * activity's image controller with this fragment as listener, and updataMessage posts the result
 * to the UI thread in a SetHeadImageRunnable. HeadClickListener reaches back into the fragment's
 * teacher, activity and recordShare.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;

public class JiajiaoInfoHeadFragment extends MyFragment implements MessageListener {
    public final String className = "com.fenvatix.module.common.JiajiaoInfoHeadFragment";
    private String type;
    TeacherInfo teacher;
    MyFragmentActivity activity;
    private View headView;

    public static JiajiaoInfoHeadFragment newInstance() {
        return new JiajiaoInfoHeadFragment();
    }

    /**
     * Stores the teacher and the share type. If the view already exists, the header is filled at
     * once; otherwise onActivityCreated fills it later.
     */
    public void setData(TeacherInfo teacher, String type) {
        this.teacher = teacher;
        this.type = type;
        fillHeadInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity used by loadImage, recordShare and updataMessage, so those assume
        // onCreate has already run.
        activity = (MyFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headView = inflater.inflate(R.layout.szjj_teacher_info_head, container, false);
        return headView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) headView.findViewById(R.id.title_center_textview)).setText(getString(R.string.fh51_teacher_detail_title));
        fillHeadInfo();
    }

    /**
     * Returns when teacher is null, and fills nothing while userInfo is null or the view isn't
     * inflated yet.
     */
    private void fillHeadInfo() {
        if (teacher == null) {
            return;
        }
        if (teacher.userInfo != null && headView != null) {
            ImageView icon = (ImageView) headView.findViewById(R.id.fh30_jiajiao_info_headimg);
            loadImage(teacher.userInfo.headUrl, icon);
            ImageView back = (ImageView) headView.findViewById(R.id.szjj_back);
            ImageView share = (ImageView) headView.findViewById(R.id.szjj_share);
            ImageView sexImage = (ImageView) headView.findViewById(R.id.fh30_info_user_sex);
            // Sex 0 hides the icon, and 1 and 2 pick the matching drawable. Any other value leaves
            // the icon as it was.
            switch (teacher.userInfo.sex) {
                case 0:
                    sexImage.setVisibility(View.GONE);
                    break;
                case 1:
                    sexImage.setBackgroundResource(R.drawable.szjj_sex_boy_detail);
                    break;
                case 2:
                    sexImage.setBackgroundResource(R.drawable.szjj_sex_girl_detail);
                    break;
                default:
                    break;
            }
            //##年龄
            TextView age = (TextView) headView.findViewById(R.id.fh30_info_user_age);
            // The age number is shown with a fixed suffix. The text fields below are set only when
            // non-empty, so an empty value keeps the layout's default text.
            age.setText(teacher.userInfo.age + "岁");
            //##家教姓名
            TextView name = (TextView) headView.findViewById(R.id.fh30_info_user_name);
            if (teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.name))
                name.setText(teacher.userInfo.name);
            TextView tv_browsenum = (TextView) headView.findViewById(R.id.tv_teacher_detail_browse_num);
            tv_browsenum.setText(teacher.browseNum);
            //##学历
            TextView tvegree = (TextView) headView.findViewById(R.id.tv_teach_info_degrees);
            if (teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.degree))
                tvegree.setText(teacher.userInfo.degree);
            //##专业
            TextView major = (TextView) headView.findViewById(R.id.fh30_teacher_major);
            if (teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.major))
                major.setText(teacher.userInfo.major);
            //##大学
            TextView college = (TextView) headView.findViewById(R.id.fh30_teacher_college_name);
            if (teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.college))
                college.setText(teacher.userInfo.college);
            //##毕业时间
            TextView grade = (TextView) headView.findViewById(R.id.fh30_teacher_graduate_time);
            if (teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.graduateTime))
                grade.setText(teacher.userInfo.graduateTime);
            // One listener serves both buttons, and a new one replaces the old each time the
            // header is filled.
            HeadClickListener listener = new HeadClickListener(this, back, share);
            back.setOnClickListener(listener);
            share.setOnClickListener(listener);
        }
    }

    /**
     * Sends the type given to setData and teacher.teacherId. teacher must be non-null here,
     * because it is dereferenced without a check.
     */
    final void recordShare(){
        new CommNetResponseHelp(activity).setShareEvent(type, teacher.teacherId, null, null);
    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * Skips empty URLs. Otherwise it trims the URL and sends a PadMessage whose target is the
     * ImageView, so updataMessage can tell which view the bitmap belongs to.
     */
    private void loadImage(String heardurl, ImageView headIcon) {
        Log.i("zhl", "---url = " + heardurl);
        if (!TextUtils.isEmpty(heardurl)) {
            heardurl = heardurl.trim();
            PadMessage message = new PadMessage();
            message.target = headIcon;
            activity.getImageController().requestBitmap(this, message, heardurl);
        }
    }

    /**
     * Image-loader callback: the original request message gives back the target ImageView, and the
     * response carries the bitmap as its body.
     */
    @Override
    public void updataMessage(PadMessage message) {
        PadMessage requestMessage = BitmapLoader.requestMessageOf(message);
        ResponseData data = BitmapLoader.extractResponse(message);
        // Only responses with code 3 are applied; any other code leaves the image unchanged.
        if (data.code == 3) {
            // With the activity destroyed, the result is dropped here. The runnable checks again
            // when it runs.
            if (activity.isDestroy()) {
                return;
            }
            final Bitmap bitmap = (Bitmap) data.body;
            final ImageView imageview = (ImageView) requestMessage.target;
            // The view change is posted to the UI thread rather than done inside this callback.
            activity.runOnUiThread(new SetHeadImageRunnable(this, bitmap, imageview));
        }
    }
}
