/*
 * Shows one course's details in a fragment. The course arrives through the arguments (newInstance
 * stores it and onCreate reads it back) or through setCourse. refreshViews fills the inflated
 * layout from course, but only once both course and rootView exist, so it is called from
 * onActivityCreated and again from setCourse. The teacher's head portrait is requested through the
 * activity's image controller with this fragment as the MessageListener. updataMessage receives
 * the result and posts an ImageUpdateTask so the ImageView is updated on the UI thread.
 */
package com.fenvatix.main.courser;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.subject.SubjectListDao;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.http.ResponseData;

import java.util.ArrayList;

public class CourserInfoFragment extends MyFragment implements MessageListener {

    public final String fragmentName = "com.fenvatix.main.courser.CourserInfoFragment";
    /**
     * Course being shown. onCreate fills it from the arguments only if setCourse has not already
     * set it, and refreshViews reads it.
     */
    protected CoursesData course;
    protected View rootView;
    protected MyFragmentActivity activity;
    /**
     * Format string for tv_stock, taken once from the view's layout text; it stays null until a
     * paid course is first shown.
     */
    private String stockFormat;


    /**
     * 创建CourserInfoFragment对象
     */
    public static CourserInfoFragment newInstance(CoursesData courses) {
        CourserInfoFragment fragment = new CourserInfoFragment();
        Bundle args = new Bundle();
        // The key "courser" must match the key onCreate reads, or course stays null and
        // refreshViews draws nothing.
        args.putParcelable("courser", courses);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be a MyFragmentActivity; refreshViews and loadImage use it for the
        // content resolver, strings and the image controller.
        activity = (MyFragmentActivity) getActivity();
        // A course passed to setCourse before onCreate takes precedence over the one in the
        // arguments.
        if (course == null) {
            Bundle arg = this.getArguments();
            if (arg != null)
                course = (CoursesData) arg.getParcelable("courser");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /***
         *
         * 提取Fragmengt的布局作为根布局
         */
        rootView = inflater.inflate(R.layout.fh30_layout_courses_info, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView and activity are both set by this point, so the first refresh can fill the
        // views.
        refreshViews();
    }


    /**
     * May be called before the view exists; refreshViews then returns early, and onActivityCreated
     * fills the views later.
     */
    public void setCourse(CoursesData courses) {
        this.course = courses;
        refreshViews();
    }


    public CoursesData getCourse() {
        return this.course;
    }

    protected void refreshViews() {

        // Both guards are needed because refreshViews runs from setCourse and from
        // onActivityCreated, and either of them can come first.
        if (this.course == null) return;
        if (rootView == null) return;

        ((TextView) rootView.findViewById(R.id.tv_course_pay_num)).setText(String.format(getResources().getString(R.string.course_detail_tv_course_pay_num), course.payNum));
        ((TextView) rootView.findViewById(R.id.tv_course_signup_num)).setText(String.format(getResources().getString(R.string.course_detail_tv_course_signup_num), course.signupNum));
        ((TextView) rootView.findViewById(R.id.tv_course_browse_num)).setText(String.format(getResources().getString(R.string.course_detail_tv_course_browse_num), course.browseNum));

        ((TextView) rootView.findViewById(R.id.fh30_courser_name)).setText(course.title);
        ImageView ivUserIcon = (ImageView) rootView.findViewById(R.id.iv_user_icon);
        // Needs a non-null teacher; loadImage also skips an empty head portrait path.
        if (course.teacher != null)
            loadImage(course.teacher.headPortrait, ivUserIcon);

        TextView tvStock = (TextView) rootView.findViewById(R.id.tv_stock);

        if (course.isPay) {
            // The view's layout text is kept on the first refresh as the format string, so a later
            // refresh still formats the new count.
            if (stockFormat == null) stockFormat = tvStock.getText().toString();
            tvStock.setText(String.format(stockFormat, course.inventoryNum));
        } else {
            tvStock.setVisibility(View.GONE);
        }


        ((TextView) rootView.findViewById(R.id.fh30_courser_introduction)).setText(course.introduction);
        TextView tvSubject = (TextView) rootView.findViewById(R.id.fh30_courser_subject);
        tvSubject.setText(course.introduction);
        // The subject text is the toString of the first row whose subject matches course.subject.
        // When nothing matches, the fallback text "其他" is shown.
        ArrayList<SubjectListData> list = SubjectListDao.queryItems(activity.getContentResolver(), course.subject, false);
        tvSubject
                .setText(null != list && list.size() > 0 ? (list.get(0).toString()) : "其他");
        View viewPristinePriceGroup = rootView.findViewById(R.id.fh30_pristine_courser_price_group);
        View pristinePriceLine = rootView.findViewById(R.id.fh52_pristine_courser_price_line);
        TextView tvPrice = (TextView) rootView.findViewById(R.id.fh30_courser_price);
        TextView tvPristinePrice = (TextView) rootView.findViewById(R.id.fh30_pristine_courser_price);
        // Prices are compared as exact strings with "0.00". For example, price "120.00" with
        // discountPrice "99.00" takes the third branch: both prices are shown and the
        // original-price group is visible. Equal prices hide that group. A price of "0.00" with
        // any other discountPrice matches no branch, so the price views keep their layout text.
        if (TextUtils.equals(course.price, "0.00") && TextUtils.equals(course.discountPrice, "0.00")) {
            tvPristinePrice.setText(R.string.fh43_comming_call_price);
            viewPristinePriceGroup.setVisibility(View.GONE);
        } else if (!TextUtils.equals(course.price, "0.00") && TextUtils.equals(course.discountPrice, "0.00")) {
            tvPristinePrice.setText(course.discountPrice + "元");
            tvPrice.setText(course.price + "元");
        } else if (!TextUtils.equals(course.price, "0.00") && course.discountPrice != null && !TextUtils.equals(course.discountPrice, "0.00")) {
            tvPrice.setText(course.price + "元");
            tvPristinePrice.setText(course.discountPrice + "元");
            if (TextUtils.equals(course.price, course.discountPrice)) {
                viewPristinePriceGroup.setVisibility(View.GONE);
            } else {
                viewPristinePriceGroup.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.equals(course.price, "0.00") && course.discountPrice == null) {
            tvPristinePrice.setText(course.price + "元");
            viewPristinePriceGroup.setVisibility(View.GONE);
        }

        LinearLayout llIntroduction = (LinearLayout) rootView.findViewById(R.id.ll_introduction);
        // The introduction block is hidden only when the text is null or empty.
        if (TextUtils.isEmpty(course.introduction)) {
            llIntroduction.setVisibility(View.GONE);
        }


        ImageView ivlisten = (ImageView) rootView.findViewById(R.id.ivlisten);
        if (course.isListen) {
            ivlisten.setVisibility(View.VISIBLE);
        }

        TextView tvUnitPriceNum = (TextView) rootView.findViewById(R.id.fh52_courser_unit_price_num);
        TextView tvClassNum = (TextView) rootView.findViewById(R.id.fh52_courser_class_num);
        TextView tvSingleClassNum = (TextView) rootView.findViewById(R.id.fh52_courser_single_class_num);
        TextView tvGiveClassNum = (TextView) rootView.findViewById(R.id.fh52_courser_give_class_num);
        View layoutGiveClassNum = rootView.findViewById(R.id.fh52_ll_courser_give_class_num);
        TextView tvBuyNotice = (TextView) rootView.findViewById(R.id.fh53_courser_buy_notice);
        View layoutClassNum = rootView.findViewById(R.id.fh52_ll_courser_class_num);
        View layoutUnitPriceNum = rootView.findViewById(R.id.fh52_ll_courser_unit_price_num);
        View layoutSingleClassNum = rootView.findViewById(R.id.fh52_ll_courser_single_class_num);
        View layoutBuyNotice = rootView.findViewById(R.id.ll_fh53_courser_buy_notice);
        // Each optional row is filled with its unit suffix when its value is non-empty and not
        // "0"; otherwise the whole row is hidden. For example, classNum "12" shows "12节", while
        // "0" removes the row.
        if (course.classNum != null && !TextUtils.isEmpty(course.classNum) && !TextUtils.equals("0", course.classNum)) {
            tvClassNum.setText(course.classNum + "节");
        } else {
            layoutClassNum.setVisibility(View.GONE);
        }
        if (course.unitPriceNum != null && !TextUtils.isEmpty(course.unitPriceNum) && !TextUtils.equals("0", course.unitPriceNum)) {
            tvUnitPriceNum.setText(course.unitPriceNum + "元");
        } else {
            layoutUnitPriceNum.setVisibility(View.GONE);
        }
        if (course.singleClassNum != null && !TextUtils.isEmpty(course.singleClassNum) && !TextUtils.equals("0", course.singleClassNum)) {
            tvSingleClassNum.setText(course.singleClassNum + "分钟");
        } else {
            layoutSingleClassNum.setVisibility(View.GONE);
        }
        if (course.giveClassNum != null && !TextUtils.isEmpty(course.giveClassNum) && !TextUtils.equals("0", course.giveClassNum)) {
            tvGiveClassNum.setText(course.giveClassNum);
        } else {
            layoutGiveClassNum.setVisibility(View.GONE);
        }
        // Unlike the rows above, the buy notice row is set visible or gone on every refresh.
        if (!TextUtils.isEmpty(course.buyNotice)) {
            tvBuyNotice.setText(course.buyNotice);
            layoutBuyNotice.setVisibility(View.VISIBLE);
        } else {
            layoutBuyNotice.setVisibility(View.GONE);
        }


        ((TextView) rootView.findViewById(R.id.fh30_courser_listen)).setText(course.isListen ? activity.getString(R.string.fh30_courser_listenable) : activity.getString(R.string.fh30_courser_nolisten));
        ((TextView) rootView.findViewById(R.id.fh30_courser_member_num)).setText(String.format(activity.getString(R.string.fh30_courser_member_num), course.memberNum));

        View teacherGroup = rootView.findViewById(R.id.fh40_courser_teacher_group);

        // Counts how many of the two teacher sections (name, introduction) end up hidden, from 0
        // to 2.
        int hide = 0;
        if (course.teacher != null && !TextUtils.isEmpty(course.teacher.name)) {
            teacherGroup.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.fh40_courser_teacher_name)).setText(course.teacher.name);
        } else {
            teacherGroup.setVisibility(View.GONE);
            hide++;
        }

        View teacherIntroduceBmap = rootView.findViewById(R.id.fh40_courser_teacher_introduce_group);
        if (course.teacher != null && !TextUtils.isEmpty(course.teacher.introduction)) {
            teacherIntroduceBmap.setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.fh40_teacher_introduce_text)).setText(course.teacher.introduction);
        } else {
            teacherIntroduceBmap.setVisibility(View.GONE);
            hide++;
        }
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * Trims the path and sends a PadMessage whose target is the ImageView, with this fragment as
     * the listener. The bitmap comes back in updataMessage.
     */
    private void loadImage(String path, ImageView view) {

        if (TextUtils.isEmpty(path))
            return;
        path = path.trim();
        PadMessage msg = new PadMessage();
        msg.target = view;
        activity.getImageController().requestImage(this, msg, path);
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // Recovers the original request message, whose target is the ImageView that loadImage
        // passed in.
        PadMessage oldMsg = BitmapLoader.requestMessageOf(msg);

        ResponseData data = BitmapLoader.extractResponse(msg);
        // Only responses with code 3 are applied; any other code leaves the image unchanged.
        if (data.code == 3) {
            // Skips the update once the activity is destroyed. The view change is posted with
            // runOnUiThread, and ImageUpdateTask checks the activity again before it sets the
            // bitmap.
            if (!activity.isDestroy()) {
                ImageView iv = (ImageView) oldMsg.target;
                Bitmap bm = (Bitmap) data.body;
                ImageUpdateTask task = new ImageUpdateTask(this, bm, iv);
                activity.runOnUiThread(task);
            }
        }
    }
}
