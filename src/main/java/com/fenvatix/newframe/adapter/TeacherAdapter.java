/*
 * Binds teacher search rows: a rating, a region, a nickname, a teaching age, a subject, a fee, a
 * distance, an optional broadcast line, a sex icon, a head image and a strip of further images.
 * getItems supplies the image URLs: index 0 is the head image and the rest go to the IconVolume.
 * initViews stores the row's views in fields that bindData then writes to, so within one getView
 * call they must run in that order.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenvatix.baseData.NewTeacher.SearchTeacherData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.view.IconVolume;

import java.util.ArrayList;
import java.util.List;

public class TeacherAdapter extends BaseListAdapter<SearchTeacherData> {

    public TeacherAdapter(Context context, List<SearchTeacherData> list) {
        super(context, list);
    }

    private RatingBar ratingBar;
    private ImageView sexIcon;
    private TextView nameText;
    private TextView regionText;
    private TextView subjectText;
    private TextView feeText;
    private TextView ageText;
    private TextView distanceText;
    private TextView broadcastText;
    private IconVolume volumeView;
    private View broadcastGroup;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.fh51_find_teacher_list_item, null);
        }
        initViews(view);
        bindData(items.get(position));
        //头象
        ImageView headImgView = (ImageView) ViewHolderUtils.findView(view, R.id.fh51_teach_headimg);
        // getItems must be non-null and hold at least one URL, or this throws.
        imageLoader.display(headImgView, items.get(position).getItems().get(0));
        return view;
    }

    private void initViews(View view) {
        // Set on the shared loader during each bind, so it applies to the head image loaded
        // afterwards in getView.
        imageLoader.configDefaultLoadingImage(R.drawable.fh50_persion_default_headimg);
        ratingBar = (RatingBar) view.findViewById(R.id.rt_fh51_find_teacher_list_item);
        sexIcon = (ImageView) view.findViewById(R.id.fh51_teacher_info_sex);
        nameText = (TextView) view.findViewById(R.id.fh51_teacher_name);
        ageText = (TextView) view.findViewById(R.id.fh51_teaching_age);
        feeText = (TextView) view.findViewById(R.id.fh51_tv_teach_fee);
        regionText = (TextView) view.findViewById(R.id.fh51_teacher_region_name);
        subjectText = (TextView) view.findViewById(R.id.fh51_teach_subject);
        broadcastGroup = view.findViewById(R.id.fh50_find_teacher_item_broadcast);
        broadcastText = (TextView) view.findViewById(R.id.fh50_find_teacher_broadcast);
        distanceText = (TextView) view.findViewById(R.id.fh40_teaching_distance);
        volumeView = (IconVolume) view.findViewById(R.id.iconVolume_teacher);
    }

    private void bindData(SearchTeacherData data) {
        if (data == null) {
            return;
        }
        // creditRate must parse as a float; null or non-numeric text throws.
        ratingBar.setRating(Float.parseFloat(data.creditRate));
        regionText.setText(data.regionName);
        nameText.setText(data.teacherNick);
        ageText.setText(data.teachingAge);
        subjectText.setText(data.teachSubjectName);
        // The fee is substituted into the format string resource.
        String text = String.format(context.getResources().getString(R.string.fh30_teaching_fee), data.fee);
        feeText.setText(text);
        distanceText.setText(data.distance);
        if (TextUtils.isEmpty(data.broadcast)) {
            // INVISIBLE keeps the broadcast line's space in the layout.
            broadcastGroup.setVisibility(View.INVISIBLE);
        } else {
            broadcastText.setText(data.broadcast);
            broadcastGroup.setVisibility(View.VISIBLE);
        }

        // The URLs are copied so that dropping the head image acts on the copy, not on the list
        // getItems returned; for example, [a, b, c] sends [b, c] to the strip, while a single URL
        // hides the strip.
        if (data.getItems().size() >= 2) {
            List<String> list = new ArrayList<String>();
            for (String string : data.getItems()) {
                list.add(string);
            }
            list.remove(0);
            volumeView.setImageUrls(list);
            volumeView.setVisibility(View.VISIBLE);
        } else {
            volumeView.setVisibility(View.GONE);
        }
        // "1" and "2" pick the two icons; any other value, including null, hides the icon.
        if ("1".equals(data.sex)) {
            sexIcon.setBackgroundResource(R.drawable.szjj_sex_boy);
            sexIcon.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.sex)) {
            sexIcon.setBackgroundResource(R.drawable.szjj_sex_girl);
            sexIcon.setVisibility(View.VISIBLE);
        } else {
            sexIcon.setVisibility(View.GONE);
        }
    }
}
