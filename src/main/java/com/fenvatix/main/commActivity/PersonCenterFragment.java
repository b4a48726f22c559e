/*
 * Shows one of three account centers (person, teacher, institution), chosen by an integer type
 * passed to newInstance. The type travels in the fragment arguments and is read in onCreate. It
 * selects the layout in onCreateView. In onActivityCreated it selects the analytics event, the
 * page title and which set of buttons gets a shared click listener. The inflated layout is kept in
 * rootView so the bind methods can find their buttons, which relies on onCreateView running before
 * onActivityCreated. Teacher and institution centers also get a footer preview button.
 */
package com.fenvatix.main.commActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.c.ResourceIds;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class PersonCenterFragment extends MyFragment {
	public final String className = "com.fenvatix.main.commActivity.PersonCenterFragment";
	
	/**
	 * Cached in onCreate and read directly by the click listener classes in this package to start
	 * activities.
	 */
	MyFragmentActivity activity;
	private PageFrame contentView;
	/**
	 * 2 means teacher and 3 institution; any other value, including the 0 left when there are no
	 * arguments, means the plain person center.
	 */
	private int userType;
	
	public PersonCenterFragment()
	{
		super();	
	}
	
	/**
	 * Stores the type in the arguments bundle rather than in a field, because Android keeps
	 * arguments when it recreates the fragment; onCreate reads it back.
	 */
	public static PersonCenterFragment newInstance(int type)
	{
		PersonCenterFragment fragment = new PersonCenterFragment();
		Bundle args = new Bundle();
		args.putInt("type", type);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = (MyFragmentActivity) this.getActivity();
		Bundle bundle = getArguments();
		if( bundle!=null )
		{
			userType = bundle.getInt("type");
		}
	}
	
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The frame later carries the title, back button and footer; the center layout is inflated
		// into its content group, and the frame's root is what the fragment returns.
		contentView = PageFrame.create(activity, inflater, container);
				
		int layoutId=ResourceIds.layout.fh30_person_center_layout;
		
		// For example, type 3 picks the institution layout, whose ids bindInstitutionCenterButtons
		// later looks up; unlisted types keep the person layout.
		switch(userType)
		{
		case 2:
			layoutId = ResourceIds.layout.fh30_teacher_center_layout;
			break;
		case 3:
			layoutId = ResourceIds.layout.fh30_institution_center_layout;
			break;
		}
		rootView = inflater.inflate(layoutId,contentView.getContentGroupView(),false);
		contentView.showContent(rootView);
		
		return contentView.getRootView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		int titleRes = ResourceIds.string.fh30_education_title;
		// Each case must bind the buttons that match the layout picked in onCreateView.
		// findViewById returns null for ids absent from the inflated layout, and the
		// setOnClickListener calls would then throw.
		switch(userType)
		{
		case 2:
			MobclickAgent.onEvent(activity, "Teacher_Center");
			bindTeacherCenterButtons();
			showPreviewCourse(true);
			titleRes = ResourceIds.string.fh30_education_title;
			break;
		case 3:
			MobclickAgent.onEvent(activity, "Institution_Center");
			bindInstitutionCenterButtons();
			showPreviewCourse(false);
			titleRes = ResourceIds.string.fh30_education_title;
			break;
		default:
			MobclickAgent.onEvent(activity, "Person_Center");
			bindPersonCenterButtons();
			titleRes = R.string.fh30_person_center_title;
			break;
		}
		
		contentView.setCenterTitleRes(titleRes);
		// The back button closes through FinishClickListener whatever the type.
		contentView.setLeftBackButton(new FinishClickListener(this));
	}
	
	@Override
	public void onReleaseSource() {
	}
	
	private void bindPersonCenterButtons(){
		View viewMyRequest = rootView.findViewById(ResourceIds.id.fh30_person_center_myrequst);
		View viewMyCourser = rootView.findViewById(ResourceIds.id.fh30_person_center_mycourse);
		View viewReleaseRequest = rootView.findViewById(ResourceIds.id.fh30_person_center_releaserequst);
		View viewAttentionTeacher = rootView.findViewById(ResourceIds.id.fh30_person_center_myattention_teacher);
		View viewAttentionInstitution = rootView.findViewById(ResourceIds.id.fh30_person_center_myattention_institution);
		
		// One listener serves all five views and tells them apart by reference, so these same view
		// objects must be both passed to it and registered.
		PersonCenterClickListener listener = new PersonCenterClickListener(this,viewMyRequest,viewMyCourser,viewReleaseRequest,viewAttentionTeacher, viewAttentionInstitution);
		viewMyRequest.setOnClickListener(listener);
		viewMyCourser.setOnClickListener(listener);
		viewReleaseRequest.setOnClickListener(listener);
		viewAttentionTeacher.setOnClickListener( listener );
		viewAttentionInstitution.setOnClickListener( listener );
	}

	/**
	 * The open methods below are called by PersonCenterClickListener, and each starts its screen
	 * with the cached activity.
	 */
	final void openMyRequests()
	{
		AppActivity.startMyRequest(activity);
	}
	
	final void openMyCourses()
	{
		AppActivity.startMyApplyCourser(activity);
	}
	
	final void openReleaseRequest()
	{
		SpecificActivity.startEditRequest(activity, null);
	}
	
	final void openAttentionTeachers()
	{
		AppActivity.startTeacherFollowHot(activity, false, null, null);
	}
	
	final void openAttentionInstitutions(){
		AppActivity.startInstitutionHot(activity, false, null, null);
	}
	
	private void bindTeacherCenterButtons()
	{
		View view1,view2,view3,view4, view5, view6;
		view1 = rootView.findViewById( ResourceIds.id.fh30_teacher_edite_course );
		view2 = rootView.findViewById( ResourceIds.id.fh30_teacher_course_manager );
		view3 = rootView.findViewById( ResourceIds.id.fh30_teacher_honour );
		view4 = rootView.findViewById( ResourceIds.id.fh30_teacher_edite_group );
		view5 = rootView.findViewById( ResourceIds.id.fh30_identity_authentication );
		view6 = rootView.findViewById( ResourceIds.id.fh30_teacher_edite_baseinfo );
	
		// The identity authentication view (view5) is the extra button that only the teacher
		// center has.
		TeacherCenterClickListener clickListener = new TeacherCenterClickListener( this, view1,view2,view3,view4, view5, view6 );
		view1.setOnClickListener( clickListener );
		view2.setOnClickListener( clickListener );
		view3.setOnClickListener( clickListener );
		view4.setOnClickListener( clickListener );
		view5.setOnClickListener( clickListener );
		view6.setOnClickListener( clickListener );
		
	}

	private void bindInstitutionCenterButtons()
	{
		View view1,view2,view3,view4, view5;
		view1 = rootView.findViewById( ResourceIds.id.fh30_institution_edite_course );
		view2 = rootView.findViewById( ResourceIds.id.fh30_institution_course_manager );
		view3 = rootView.findViewById( ResourceIds.id.fh30_institution_honour );
		view4 = rootView.findViewById( ResourceIds.id.fh30_institution_edite_group );
		view5 = rootView.findViewById( ResourceIds.id.fh30_institution_edite_baseinfo );
	
		InstitutionCenterClickListener clickListener = new InstitutionCenterClickListener( this, view1,view2,view3,view4, view5 );
		view1.setOnClickListener( clickListener );
		view2.setOnClickListener( clickListener );
		view3.setOnClickListener( clickListener );
		view4.setOnClickListener( clickListener );
		view5.setOnClickListener( clickListener );
	}
	
	private void showPreviewCourse(boolean isTeaher)
	{
		// Returns without adding the footer if the frame was never created.
		if( contentView==null ){ return ; }
		
		contentView.addFooter(10,1);
		TextView textView = contentView.getFooterCenterButton();
		textView.setText( ResourceIds.string.fh30_institution_preview_course );
		// isTeaher decides whether the preview opens teacher info or institution info; case 2
		// passes true and case 3 passes false.
		textView.setOnClickListener( new PreviewClickListener( this ,isTeaher) );
	}
	
}
