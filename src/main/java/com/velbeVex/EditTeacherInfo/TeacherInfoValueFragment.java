/*
 * Fills a read-only panel with a teacher's type, teaching age, subject, region, mode, fee, and
 * remaining and paid course counts. setTeacherInfo may arrive before or after the view exists.
 * refreshViews does nothing until rootView is inflated, and onActivityCreated calls it again once
 * it is. A null teacher hides the whole panel.
 */
package com.velbeVex.EditTeacherInfo;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.familyeducation.R;

public class TeacherInfoValueFragment extends MyFragment {

	/**
	 * This plain factory stores no arguments; the teacher arrives later through setTeacherInfo.
	 */
	public static TeacherInfoValueFragment newInstance() {
		return new TeacherInfoValueFragment();
	}

	/** This fragment name. */
	public final String fragmentName = "com.velbeVex.EditTeacherInfo.TeacherInfoValueFragment";

	/** The root view. */
	private View rootView;

	/** The activity. */
	private MyFragmentActivity activity;

	/** The teacher info. */
	private TeacherInfo teacherInfo;

	/**
	 * The activity is cached here, before onCreateView, so refreshViews can read its resources
	 * whenever rootView is set.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fh30_layout_jiajiao_teacher_info_values,
				container, false);
		return rootView;
	}

	/**
	 * Renders any teacher that was set before the view existed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshViews();
	}
	
	/**
	 * Sets the teacher info.
	 *
	 * @param detailInfo the new teacher info
	 */
	public void setTeacherInfo(TeacherInfo detailInfo) {
		teacherInfo = detailInfo;
		refreshViews();
	}

	/**
	 * Refresh views.
	 */
	protected void refreshViews(){
		if(rootView==null){
			return;
		}
		if (teacherInfo == null) {
			rootView.setVisibility(View.GONE);
			return;
		} else {
			rootView.setVisibility(View.VISIBLE);
		}
		TextView fee,typeName,teachingAgeName;
		typeName=(TextView) rootView
				.findViewById(R.id.fh30_teacher_type);
		String[] deName=activity.getResources().getStringArray(R.array.teacher_type_arrays);
		// Numeric codes index string arrays. Parse failures fall back to 0 and out-of-range values
		// are clamped. With a three-entry array, "abc" and "-2" show entry 0 and "7" shows entry
		// 2.
		int index = 0;
		try{
			index = Integer.parseInt(teacherInfo.teacherType);
		}catch(Exception e){}
		if(index < 0){
			index = 0;
		}
		if(index > deName.length - 1){
			index = deName.length - 1;
		}
		typeName.setText(deName[index]);
		
		teachingAgeName = (TextView) rootView
				.findViewById(R.id.fh30_teaching_age_name);
		teachingAgeName.setText(teacherInfo.teachingAgeName);
		
		// typeName is reused for the plain-text fields below.
		typeName = (TextView) rootView
				.findViewById(R.id.fh30_teach_subject_name);
		typeName.setText(teacherInfo.teachSubjectName);
		
		typeName = (TextView) rootView
				.findViewById(R.id.fh30_region_name);
		typeName.setText(teacherInfo.regionName);
		
		typeName=(TextView) rootView.findViewById(R.id.fh30_teach_mode);
		deName=activity.getResources().getStringArray(R.array.teacher_mode_arrays);
		// The mode code gets the same parse-and-clamp treatment against its own array.
		index = 0;
		try{
			index = Integer.parseInt(teacherInfo.teacherMode);
		}catch(Exception e){}
		if(index < 0){
			index = 0;
		}
		if(index > deName.length - 1){
			index = deName.length - 1;
		}
		typeName.setText(deName[index]);
		fee = (TextView) rootView
				.findViewById(R.id.fh30_teaching_fee);
		// An empty or "0" fee shows a fixed string resource instead of the formatted fee.
		if(TextUtils.isEmpty(teacherInfo.fee) || 
				TextUtils.equals("0",  teacherInfo.fee)){
			fee.setText( R.string.teacher_tacher_sex_anysex);
		}else{
			fee.setText(String.format(activity.getResources().getString(R.string.fh30_teaching_fee),
					teacherInfo.fee)
					);
		}
		
		// Remaining courses show only when paid is exactly "1" and inventoryNum is non-empty.
		// Otherwise the row is hidden.
		if("1".equals(teacherInfo.paid) && !TextUtils.isEmpty(teacherInfo.inventoryNum)
				){
			rootView.findViewById(R.id.remain_layout).setVisibility(View.VISIBLE);
			
			String remainText = String.format( activity.getString(R.string.fh51_teacher_remain_course_text), 
					teacherInfo.inventoryNum);
			((TextView)rootView.findViewById(R.id.fh30_teaching_remain_textview)).setText(remainText);
		}else
			rootView.findViewById(R.id.remain_layout).setVisibility(View.GONE);
		// The paid-count row shows payNum as given and is hidden when payNum is null or empty.
		if(!TextUtils.isEmpty(teacherInfo.payNum)){
			rootView.findViewById(R.id.already_layout).setVisibility(View.VISIBLE);
			((TextView)rootView.findViewById(R.id.fh30_teach_already_course_textview)).setText(teacherInfo.payNum);
		}else
			rootView.findViewById(R.id.already_layout).setVisibility(View.GONE);
	}

	/**
	 * Nothing is held here that needs releasing.
	 */
	@Override
	public void onReleaseSource() {}

}
