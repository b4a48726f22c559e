/*
 * A form for creating a new course or editing an existing one, sent to the server as a
 * CourseDetailRequest. newInstance passes the course, null for a new one, together with a result
 * code. onActivityCreated then runs initViews, which fills the fields from the course and wires
 * the listeners, and setupActions, which adds the submit button. The listeners in this package
 * write picks directly into courseRequest or call showTeacherPicker and submit, so courseRequest
 * gathers the form between taps. submit checks the fields, copies them into courseRequest and
 * starts the save. One Handler receives both the teacher list and the save result, told apart by
 * msg.what.
 */
package com.fenvatix.main.courser;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.baseData.institution.InstitutionTeacherListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp.CourseDetailRequest;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;
import com.obvivo.SubjectSelector;

public class CreateCourserFragment extends MyFragment{
	public final String className = "com.fenvatix.main.courser.CreatCourserFragment";
	MyFragmentActivity activity;
	/**
	 * Created in onCreate and filled over the page's life by initViews, the listeners and submit.
	 * This is the object sent on save.
	 */
	CourseDetailRequest courseRequest;
	CourseNetResponseHelp netHelper;
	PageFrame pageHelper;
	private View rootView;
	private CoursesData course;
	private InstitutionResponseHelp teacherRequest;
	TextView teacherNameView;
	/**
	 * Null until the teacher list reply arrives, and showTeacherPicker fetches again while it is
	 * null.
	 */
	InstitutionTeacherListData teacherList;
	/**
	 * The index of the last teacher picked, set by TeacherSelectListener. It starts at 0, so the
	 * wheel first opens on the first teacher.
	 */
	int selectedIndex;
	private WheelPopwindow<InstitutionTeacher> teacherPicker;
	private WheelPopwindow.selectDataListener<InstitutionTeacher> pickerListener;
	/**
	 * A positive value makes a successful save set it as the activity result and close the
	 * activity. onCreate replaces the default of -1 when arguments exist.
	 */
	int resultCode = -1;
	public static CreateCourserFragment newInstance(CoursesData courser,int resultCode){
		CreateCourserFragment fragment = new CreateCourserFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("courser", courser);
		bundle.putInt("resultCode", resultCode);
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * Handles the replies to both requests this page makes. Any running background job is
	 * cancelled first, on every reply.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			ResponseHolder responseHolder = (ResponseHolder)msg.obj;
			pageHelper.cancelBackgroundJob();
			switch (msg.arg2) {
			// request failed
			case 997:
			case 999:
				// A failed teacher list load is dropped without a toast, and every other failure
				// shows the reply's message.
				switch (msg.what) {
				// teacher list request
				case 713:
					break;

				default:
					activity.showToast((String)responseHolder.data);
					break;
				}
				break;
			// request succeeded
			case 998:
				switch (msg.what) {
				// teacher list request
				case 713:
					teacherList = (InstitutionTeacherListData) responseHolder.data;
					break;

				default:
					// The save reply's data is a Boolean. On success with a positive resultCode,
					// the activity returns that code and closes. With resultCode 0 or below, only
					// the toast appears and the form stays open.
					boolean success = (Boolean)responseHolder.data;
					if(success){
						activity.showToast(R.string.fh30_create_courser_sucess);
						if(resultCode>0){
							activity.setResult(resultCode);
							activity.finish();
						}
					}
					else{
						activity.showToast(R.string.fh30_create_courser_fail);
					}
					break;
				}
				break;
			}
		}
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		// Without arguments, course stays null, so the form behaves as a new course and resultCode
		// keeps -1.
		Bundle bundle = getArguments();
		courseRequest = new CourseDetailRequest();
		if(bundle!=null){
			course = bundle.getParcelable("courser");
			resultCode = bundle.getInt("resultCode");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageHelper = PageFrame.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.fh30_courser_input_layout,pageHelper.getContentGroupView(),false);
		pageHelper.showContent(rootView);
		return pageHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageHelper.setCenterTitleRes(R.string.fh30_create_courser_title);
		pageHelper.setLeftBackButton(new CloseClickListener(this));
		initViews();
		setupActions();
	}

	private void initViews(){
		EditText titleView = (EditText)rootView.findViewById(R.id.fh52_courser_title);
		// Each field is prefilled only when the course has a non-empty value, so a new course
		// starts with blank fields.
		if(this.course !=null && !TextUtils.isEmpty(course.title)){
			titleView.setText(course.title);
		}
		View subjectGroup = rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
		SubjectSelector subjectSelectoer = new SubjectSelector(activity);
		// Its callbacks store the chosen values in courseRequest.firstSubject and subject. submit
		// requires firstSubject.
		subjectSelectoer.bindView(subjectGroup, new SubjectSelectListener(this), course ==null?null:course.firstSubject, course ==null?null:course.subject);
		EditText priceView = (EditText)rootView.findViewById(R.id.fh52_courses_price);
		if(this.course !=null && !TextUtils.isEmpty(course.price)){
			priceView.setText(course.price);
		}
		EditText discountPriceView = (EditText)rootView.findViewById(R.id.fh52_courses_discount_price);
		if(this.course !=null && !TextUtils.isEmpty(course.discountPrice)){
			discountPriceView.setText(course.discountPrice);
		}
		EditText memberView = (EditText)rootView.findViewById(R.id.fh52_courses_member_num);
		if(this.course !=null && !TextUtils.isEmpty(course.memberNum)){
			memberView.setText(course.memberNum);
		}
		EditText inventoryNumView = (EditText)rootView.findViewById(R.id.fh52_teach_couser_inventory_num);
		if(this.course !=null && !TextUtils.isEmpty(course.inventoryNum)){
			inventoryNumView.setText(course.inventoryNum);
		}
		EditText classNumView = (EditText)rootView.findViewById(R.id.fh52_course_class_num);
		if(this.course !=null && !TextUtils.isEmpty(course.classNum)){
			classNumView.setText(course.classNum);
		}
		EditText singleClassNumView = (EditText)rootView.findViewById(R.id.fh52_course_single_class_num);
		if(this.course !=null && !TextUtils.isEmpty(course.singleClassNum)){
			singleClassNumView.setText(course.singleClassNum);
		}
		EditText giveClassNumView = (EditText)rootView.findViewById(R.id.fh52_course_give_class_num);
		if(this.course !=null && !TextUtils.isEmpty(course.giveClassNum)){
			giveClassNumView.setText(course.giveClassNum);
		}
		RadioGroup group = (RadioGroup)rootView.findViewById(R.id.teacher_shijiang_radio_group);
		// isListen holds the listen flag as "1" or "0". A new course defaults to "0", which
		// matches the second radio button.
		if(this.course !=null){
			
			int checkedID = R.id.teacher_shijiang_radiogroup_2;
			if(course.isListen){
				checkedID = R.id.teacher_shijiang_radiogroup_1;
			}
			// The value is also copied into courseRequest here, because TeacherRadioListener is
			// attached only afterwards and does not see this first check.
			group.check(checkedID);
			courseRequest.isListen = course.isListen?"1":"0";
		}
		else {
			courseRequest.isListen = "0";
		}
		group.setOnCheckedChangeListener(new TeacherRadioListener(this));
		
		View chooseTeacherGroup = rootView.findViewById(R.id.fh52_teach_couser_group);
		// The teacher chooser appears only when getLoginType() returns 3. In that case the teacher
		// list is fetched at once, so the picker can have data before the first tap.
		if(RequestSigner.getLoginInfo().getLoginType()!=3){
			chooseTeacherGroup.setVisibility(View.GONE);
		}
		else {
			loadTeachers();
			chooseTeacherGroup.setVisibility(View.VISIBLE);
			
			// teacherNameView is assigned only in this branch, and the picker that
			// TeacherSelectListener serves opens only from this group.
			teacherNameView = (TextView)chooseTeacherGroup.findViewById(R.id.fh52_teach_couser_name);
			if(course!=null && !TextUtils.isEmpty(course.institutionTeacherName)){
				teacherNameView.setText(course.institutionTeacherName);
				// institutionTeacherId carries the chosen teacher id. It is prefilled from the course, so
				// an unchanged edit keeps that teacher.
				courseRequest.institutionTeacherId = course.institutionTeacherId;
			}
			chooseTeacherGroup.setOnClickListener(new ShowTeacherPickerListener(this));
		}
			
	}

	private void loadTeachers(){
		if(teacherRequest ==null){
			teacherRequest = new InstitutionResponseHelp(activity);
		}
		// A new course sends an empty institution id, and the reply reaches handler as the teacher
		// list case.
		String insId = course!=null?course.institutionId:"";
		teacherRequest.getTeacherList(insId, handler, null);
	}
	final void showTeacherPicker(){
		// With no list yet, a tap only starts another fetch, and the picker opens on a tap made
		// after the list has arrived.
		if(teacherList ==null){
			loadTeachers();
			return;
		}
		// The picker and its listener are built once and reused. Each opening reloads the current
		// list and starts at selectedIndex.
		if(teacherPicker ==null){
			teacherPicker = new WheelPopwindow<InstitutionTeacher>(activity);
			pickerListener = new TeacherSelectListener(this);
		}
		teacherPicker.changeData(teacherList.items,selectedIndex, pickerListener);
		teacherPicker.show();
	}
	private void setupActions(){
		pageHelper.addFooter(30, 1);
		// The footer's center button is the only trigger for submit, through SubmitClickListener.
		TextView submitView = pageHelper.getFooterCenterButton();
		submitView.setText(R.string.submit_password);
		submitView.setOnClickListener(new SubmitClickListener(this));
	}

	final void submit(){
		// courseId is set only when editing, so a new course is saved without one.
		if(course !=null){
			courseRequest.courseId = course.id;
		}
		// Fields are checked in form order, and each failure marks the field, shows a toast and
		// returns, so each tap reports only the first missing value. Values already copied stay in
		// courseRequest until the next submit overwrites them.
		EditText titleView = (EditText)rootView.findViewById(R.id.fh52_courser_title);
		String title = titleView.getText().toString();
		if(TextUtils.isEmpty(title)){
			KeyboardUtils.markInvalid(titleView);
			activity.showToast(R.string.fh30_create_courser_title_awoke);
			return;
		}
		courseRequest.title = title;
		View subjectGroup = rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
		// firstSubject is set only by SubjectSelectListener.onGroupSelected, so this check requires a
		// subject group to have been picked.
		if(TextUtils.isEmpty(courseRequest.firstSubject)){
			KeyboardUtils.markInvalid(subjectGroup);
			activity.showToast(R.string.fh30_create_courser_subject_awoke);
			return;
		}
		EditText priceView = (EditText)rootView.findViewById(R.id.fh52_courses_price);
		String price = priceView.getText().toString();
		if(TextUtils.isEmpty(price)){
			KeyboardUtils.markInvalid(priceView);
			activity.showToast(R.string.fh30_create_courser_price_awoke);
			return;
		}
		// discountPrice is not checked and can be sent as an empty string.
		EditText discountPriceView = (EditText)rootView.findViewById(R.id.fh52_courses_discount_price);
		
		// Form values go into the request fields of the same names: price, discountPrice,
		// memberNum, inventoryNum, classNum, singleClassNum, and giveClassNum for the given
		// classes.
		courseRequest.price = price;
		courseRequest.discountPrice = discountPriceView.getText().toString();
		EditText memberView = (EditText)rootView.findViewById(R.id.fh52_courses_member_num);
		String memberNum = memberView.getText().toString();
		if(TextUtils.isEmpty(memberNum)){
			KeyboardUtils.markInvalid(memberView);
			activity.showToast(R.string.fh30_create_courser_member_awoke);
			return;
		}
		courseRequest.memberNum = memberNum;
		EditText inventoryNumView = (EditText)rootView.findViewById(R.id.fh52_teach_couser_inventory_num);
		String inventoryNum = inventoryNumView.getText().toString();
		if(TextUtils.isEmpty(inventoryNum)){
			KeyboardUtils.markInvalid(inventoryNumView);
			activity.showToast(R.string.fh30_create_courser_inventory_num_awoke);
			return;
		}
		courseRequest.inventoryNum = inventoryNum;
		EditText classNumView = (EditText)rootView.findViewById(R.id.fh52_course_class_num);
		String classNum = classNumView.getText().toString();
		if(TextUtils.isEmpty(classNum)){
			KeyboardUtils.markInvalid(classNumView);
			activity.showToast(R.string.fh30_create_courser_inventory_num_awoke);
			return;
		}
		courseRequest.classNum = classNum;
		EditText singleClassNumView = (EditText)rootView.findViewById(R.id.fh52_course_single_class_num);
		String singleClassNum = singleClassNumView.getText().toString();
		if(TextUtils.isEmpty(singleClassNum)){
			KeyboardUtils.markInvalid(singleClassNumView);
			activity.showToast(R.string.fh30_create_courser_inventory_num_awoke);
			return;
		}
		courseRequest.singleClassNum = singleClassNum;
		EditText giveClassNumView = (EditText)rootView.findViewById(R.id.fh52_course_give_class_num);
		
		// giveClassNum is optional in the same way as discountPrice.
		courseRequest.giveClassNum = giveClassNumView.getText().toString();
		// The network helper is created on the first submit and reused after that.
		if(netHelper ==null)
			netHelper = new CourseNetResponseHelp(activity);
		// The save call sits in the RetryListener given to startBackgroundJob, so it runs when
		// PageFrame calls onRetry. handler cancels the job as soon as any reply arrives.
		pageHelper.startBackgroundJob(new PageFrame.RetryListener() {
			@Override
			public void onRetry() {
				netHelper.requestSaveCoursesInfo(courseRequest,handler,null);
			}
		},null);
	}
	@Override
	public void onReleaseSource() {
	}

}
