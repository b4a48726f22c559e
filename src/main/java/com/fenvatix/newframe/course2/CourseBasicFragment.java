/*
 * Shows a course's basic facts: whether trial listening is allowed, the subject, the buying
 * notice, the member count, the teacher's name, introduction and photo, the price, class counts
 * and stock. onCreateView inflates the layout and looks up the views, but nothing is filled until
 * onResult receives a SearchCoursesInfo. onResult must therefore come after onCreateView, or the
 * view fields are still null. Each optional section is hidden when its value is null, empty or
 * zero.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.party.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

public class CourseBasicFragment extends LoadingBaseFragment implements ResultCallback {
    private View rootView;
    private TextView listenText;
    private TextView subjectText;
    private TextView buyNoticeText;
    private TextView memberNumText;
    private View teacherGroup;
    private TextView teacherNameText;
    private View teacherIntroGroup;
    private TextView teacherIntroText;
    private TextView unitPriceText;
    private TextView classNumText;
    private TextView singleClassNumText;
    private TextView giveClassNumText;
    private TextView stockText;
    private ImageView userIconView;
    private View buyNoticeGroup;
    private View unitPriceGroup;
    private View classNumGroup;
    private View singleClassNumGroup;
    private View giveClassNumGroup;

    /**
     * Holds the last data passed to onResult.
     */
    private SearchCoursesInfo courseData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_course_basic, null);
        // findViews has to run first, because initData, initEvents and onResult all rely on the
        // view fields.
        findViews();
        initData();
        initEvents();

        return rootView;
    }

    /**
     * Empty hook called from onCreateView after findViews; initEvents below is the same.
     */
    protected void initData() {

    }

    protected void initEvents() {

    }

    protected void findViews() {
        listenText = (TextView) rootView.findViewById(R.id.fh30_courser_listen);
        buyNoticeText = (TextView) rootView.findViewById(R.id.fh53_courser_buy_notice);
        memberNumText = (TextView) rootView.findViewById(R.id.fh30_courser_member_num);
        teacherGroup = rootView.findViewById(R.id.fh40_courser_teacher_group);
        teacherNameText = (TextView) rootView.findViewById(R.id.fh40_courser_teacher_name);
        teacherIntroGroup = rootView.findViewById(R.id.fh40_courser_teacher_introduce_group);
        teacherIntroText = (TextView) rootView.findViewById(R.id.fh40_teacher_introduce_text);
        giveClassNumText = (TextView) rootView.findViewById(R.id.fh52_courser_give_class_num);
        unitPriceText = (TextView) rootView.findViewById(R.id.fh52_courser_unit_price_num);
        classNumText = (TextView) rootView.findViewById(R.id.fh52_courser_class_num);
        singleClassNumText = (TextView) rootView.findViewById(R.id.fh52_courser_single_class_num);
        stockText = (TextView) rootView.findViewById(R.id.tv_stock);
        userIconView = (ImageView) rootView.findViewById(R.id.iv_user_icon);

        buyNoticeGroup = rootView.findViewById(R.id.ll_fh53_courser_buy_notice);
        unitPriceGroup = rootView.findViewById(R.id.fh52_ll_courser_unit_price_num);
        classNumGroup = rootView.findViewById(R.id.fh52_ll_courser_class_num);
        singleClassNumGroup = rootView.findViewById(R.id.fh52_ll_courser_single_class_num);
        giveClassNumGroup = rootView.findViewById(R.id.fh52_ll_courser_give_class_num);

        subjectText = (TextView) rootView.findViewById(R.id.fh30_courser_subject);
    }

    @Override
    public void onResult(SearchCoursesInfo data) {
        courseData = data;

        // data and data.coursesInfo must be non-null, since every line below dereferences them.
        String listenable = data.coursesInfo.isListen
                ? getActivity().getString(R.string.fh30_courser_listenable)
                : getActivity().getString(R.string.fh30_courser_nolisten);
        listenText.setText(listenable);
        subjectText.setText(data.coursesInfo.subjectName);

        // 购买说明
        if (!TextUtils.isEmpty(data.coursesInfo.buyNotice)) {
            buyNoticeText.setText(data.coursesInfo.buyNotice);
            buyNoticeGroup.setVisibility(View.VISIBLE);
        } else {
            buyNoticeGroup.setVisibility(View.GONE);
        }

        // 正在听课
        String memberNum = String.format(getActivity().getString(R.string.fh30_courser_member_num), data.coursesInfo.memberNum);
        memberNumText.setText(memberNum);
        // The teacher's name and introduction are checked separately, so a teacher with a name but
        // no introduction shows the name group and hides the introduction group.
        if (data.coursesInfo.teacher == null ||
                TextUtils.isEmpty(data.coursesInfo.teacher.name)) {
            teacherGroup.setVisibility(View.GONE);
        } else {
            teacherGroup.setVisibility(View.VISIBLE);
            // The name is shown after a fixed teacher label prefix.
            teacherNameText.setText("授课老师:" + data.coursesInfo.teacher.name);
        }

        // 老师简介
        if (data.coursesInfo.teacher == null ||
                TextUtils.isEmpty(data.coursesInfo.teacher.introduction)) {
            teacherIntroGroup.setVisibility(View.GONE);
        } else {
            teacherIntroGroup.setVisibility(View.VISIBLE);
            teacherIntroText.setText(data.coursesInfo.teacher.introduction);
        }

        //赠送课程数
        if (data.coursesInfo.giveClassNum == null ||
                TextUtils.isEmpty(data.coursesInfo.giveClassNum) ||
                TextUtils.equals("0", data.coursesInfo.giveClassNum)) {
            // Null, empty or exactly "0" hides the group; for example, "2" is shown as "2", and
            // other zero spellings such as "00" are shown as they are.
            giveClassNumGroup.setVisibility(View.GONE);
        } else {
            giveClassNumText.setText(data.coursesInfo.giveClassNum);
        }

        //课程单价
        if (TextUtils.isEmpty(data.coursesInfo.unitPriceNum) ||
                (new Float(data.coursesInfo.unitPriceNum)) == (float) 0.0) {
            // The price string is parsed with the Float constructor and unboxed for the
            // comparison. So "0", "0.0" and "0.00" all hide the group, while "12.5" shows "12.5元".
            // Text that is not a number throws NumberFormatException.
            unitPriceGroup.setVisibility(View.GONE);
        } else {
            unitPriceText.setText(data.coursesInfo.unitPriceNum + "元");
        }

        //课程总节数
        if (TextUtils.isEmpty(data.coursesInfo.classNum) ||
                TextUtils.equals("0", data.coursesInfo.classNum)) {
            // Only empty or exactly "0" hides the class count; for example, "24" is shown as
            // "24节".
            classNumGroup.setVisibility(View.GONE);
        } else {
            classNumText.setText(data.coursesInfo.classNum + "节");
        }

        //课程单节时长
        if (data.coursesInfo.singleClassNum == null ||
                TextUtils.isEmpty(data.coursesInfo.singleClassNum) ||
                TextUtils.equals("0", data.coursesInfo.singleClassNum)) {
            // Single-class length follows the same null, empty or "0" rule and is shown in
            // minutes, e.g. "45" becomes "45分钟".
            singleClassNumGroup.setVisibility(View.GONE);
        } else {
            singleClassNumText.setText(data.coursesInfo.singleClassNum + "分钟");
        }

        // When showStock is false the stock text is hidden; otherwise inventoryNum is written
        // without a unit.
        if (data.coursesInfo.showStock) {
            stockText.setText(data.coursesInfo.inventoryNum);
        } else {
            stockText.setVisibility(View.GONE);
        }

        // The teacher photo loads through the inherited imageLoader only when a teacher object
        // exists; otherwise the icon keeps its layout default.
        if (data.coursesInfo.teacher != null) {
            imageLoader.display(userIconView, data.coursesInfo.teacher.headPortrait);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ClassInfo");
    }
}
