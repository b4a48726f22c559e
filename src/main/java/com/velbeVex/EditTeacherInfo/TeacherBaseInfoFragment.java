/*
 * Edits a teacher's one-to-one course profile: it fetches the current details, fills a form from
 * them, validates the form and sends it. onActivityCreated starts the fetch through
 * TeacherInfoHelper; the reply reaches ResultHandler, which calls bindTeacher with the details or
 * null, and bindTeacher builds every input, defaulting each field when data is missing. Selected
 * subjects and regions live in two lists shared with the pick and remove callbacks and shown in
 * two grids, while submitData collects values from bindTeacher, from helper listeners and finally
 * from submit. submit checks the fields in order and, once all pass, runs the save as a background
 * job on the page frame.
 */
package com.velbeVex.EditTeacherInfo;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;
import com.obvivo.RegionSpinnerManager;
import com.obvivo.SubjectSelector;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.submit.TeacherSubmitData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.MyRecordSoundFragment;
import com.fenvatix.module.common.ChooseTimeCardFragment;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

import java.util.ArrayList;

public class TeacherBaseInfoFragment extends MyFragment {
    /**
     * Wraps the form with title bar, loading view and footer; ResultHandler cancels its background
     * job when any reply arrives.
     */
    PageFrame pageHelper;
    public final String tag  = "com.velbeVex.EditTeacherInfo.TeacherBaseOneSourceFragment";
    TeacherInfoHelper netHelper;
    /**
     * Both lists stay null until the first item is added; addSubject and addRegion create them,
     * and the remove callbacks delete from them by grid position.
     */
    ArrayList<RegionSubjectItem>selectedSubjects,selectedRegions;
    private TeacherDetailInfo teacherInfo;
    MyFragmentActivity activity;
    /**
     * Stays -1 unless arguments supply a value; only a positive value makes a successful save set
     * the activity result and finish.
     */
    int resultCode = -1;
    private ChooseTimeCardFragment timeLabelFragment;
    GridAdapter regionAdapter,subjectAdapter;
    MyGridView regionGrid,subjectGrid; 
    /**
     * Built during field initialisation, so its looper is the one of the thread that constructs
     * the fragment; network replies for both the fetch and the save arrive here.
     */
    Handler handler = new ResultHandler(this);
     
    
    private TextView conditionSound;
	TextView conditionText;
	private EditText descriptionEdit;
	private View contentView;
	private MyRecordSoundFragment contentFragment;
    
	
    /**
     * Created in onCreate; bindTeacher seeds trial lesson, teach mode, teaching age and
     * coordinates, and submit fills the remaining fields just before sending.
     */
    TeacherSubmitData submitData; 
    private EditText addressEdit;
	private View rootView;
    private EditText introEdit;
    
    /**
     * The code travels in the arguments Bundle so onCreate can read it back; for example
     * newInstance(5) makes a successful save call setResult(5) and finish, while newInstance(0)
     * leaves the screen open.
     */
    public static TeacherBaseInfoFragment newInstance(int resultCode) {
    	TeacherBaseInfoFragment newInstance = new TeacherBaseInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("resultCode", resultCode);
		newInstance.setArguments(bundle);
		return newInstance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a MyFragmentActivity, otherwise this cast throws; toasts, GPS and
		// results all go through it.
		activity = (MyFragmentActivity) getActivity();
		netHelper = new TeacherInfoHelper(this.activity); 
		submitData = new TeacherSubmitData();
		Bundle bundle = getArguments();
		if (bundle!=null) {
			resultCode = bundle.getInt("resultCode");
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The form layout is inflated into the frame's content group without attaching, then
		// handed to showContent, and the frame's root is what the fragment returns.
		pageHelper = PageFrame.create(activity,inflater,container);
    	rootView = inflater.inflate(R.layout.fh30_teacher_baseinfo_input_layout,pageHelper.getContentGroupView(),false);
    	pageHelper.showContent(rootView);
    	return pageHelper.getRootView();
    }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
    	pageHelper.setCenterTitleRes(R.string.fh30_teacher_one_one_couser_title);
    	pageHelper.setLeftBackButton(new ExitClickListener(this));
    	// Only starts the request; the form's views are wired later, when the reply reaches
    	// bindTeacher.
    	loadData();
    	initSubmitButton();
	}
	 
	private void initSubmitButton() {
		pageHelper.addFooter(10, 1);
		TextView button= pageHelper.getFooterCenterButton();
		button.setText(R.string.submit_password);
		button.setOnClickListener(new ActionClickListener(this));
	}
	/**
	 * Accepts null after a failed fetch, in which case every field keeps its default. When info is
	 * non-null its teacherInfo is read without a null check. initSubjects runs before
	 * initSubjectGrid so subjects added while the adapter is still null are stored in the list and
	 * then shown when the grid is built.
	 */
	void bindTeacher(TeacherDetailInfo info) {
		pageHelper.showContentOnly();
		teacherInfo = info;
		
		initSubjects();
		initSubjectGrid();
		
		EditText teachFeeEdit= (EditText) rootView.findViewById(R.id.fh30_teacher_teach_fee);
		if(info!=null && !TextUtils.isEmpty(info.teacherInfo.fee)){
			teachFeeEdit.setText(info.teacherInfo.fee);
		}
		
		EditText teachCourseTotalEdit = (EditText) rootView.findViewById(R.id.fh30_teacher_teach_course_total);
		if(info!=null && !TextUtils.isEmpty(info.teacherInfo.inventoryNum)){
			teachCourseTotalEdit.setText(info.teacherInfo.inventoryNum);
		}
		
		// Defaults to trial mode with no radio checked when there is no data; with data, lecture
		// "1" checks the first button and sends "1", any other value checks the second and sends
		// "0".
		boolean isFreeMode = true;
		if(info!=null ){
			isFreeMode = TextUtils.equals(info.teacherInfo.lecture, "1");
		}
		RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.teacher_shijiang_radio_group);
		if(info!=null ){			
			radioGroup.check(isFreeMode?R.id.teacher_shijiang_radiogroup_1:R.id.teacher_shijiang_radiogroup_2);
		}
		
		submitData.trialLesson = isFreeMode ? "1" : "0" ;
		// Attached after check(), so setting the initial selection does not fire the listener.
		radioGroup.setOnCheckedChangeListener(new TeachingTypeListener(this));
		
		View choseModeView = rootView.findViewById(R.id.fh30_teach_mode);
		TextView choseModeText = (TextView) choseModeView.findViewById(R.id.fh30_teach_mode_textview);
		String[] modeNames =  activity.getResources().getStringArray(R.array.teacher_mode_arrays);
		// teacherMode is parsed as an index into the mode names and clamped: with three names, "7"
		// gives 2, "-1" gives 0, and an unparsable value such as "abc" throws inside the try and
		// leaves 0.
		int modeSelect = 0;
		if (info!=null && info.teacherInfo.teacherMode!=null) {
			try {
				modeSelect = Integer.parseInt(info.teacherInfo.teacherMode);
				if (modeSelect<0) {
					modeSelect = 0;
				}else if(modeSelect>modeNames.length-1){
					modeSelect = modeNames.length-1;
				}
			} catch (Exception e) {
			}
		}
		
		submitData.teachMode = modeSelect+"" ;
		choseModeText.setText(modeNames[modeSelect]);
		WheelPopwindow popwindowMode= new WheelPopwindow<String>(activity);
		popwindowMode.changeData(modeNames, modeSelect,new ValueSelectListener(this,choseModeText));
		choseModeView.setOnClickListener(new PopupClickListener(this,popwindowMode));
		
		View jiaolingView = rootView.findViewById(R.id.fh30_teaching_age_group);
		TextView jiaolingText = (TextView) jiaolingView.findViewById(R.id.fh30_teaching_age_textView);
		String[] jiaolingValues = activity.getResources().getStringArray(R.array.jiaoling_name_value);
		String[] jiaolingNames = activity.getResources().getStringArray(R.array.jiaoling_name);
		// The teaching-age names and values arrays are parallel by index; the stored value is
		// matched against the values, and no match or a null value selects index 0.
		int jiaolingIndex = 0;
		if (info != null && info.teacherInfo.teachingAge != null) {
			for (int i = 0; i < jiaolingValues.length; i++) {
				if (TextUtils.equals(info.teacherInfo.teachingAge,jiaolingValues[i])) {
					jiaolingIndex = i;
					break;
				}
			}
		}
		submitData.teachingAge = jiaolingValues[jiaolingIndex];
		jiaolingText.setText(jiaolingNames[jiaolingIndex]);
		WheelPopwindow popwindowJiaoling = new WheelPopwindow<String>(activity);
		popwindowJiaoling.changeData(jiaolingNames, jiaolingIndex,new ItemSelectListener(this,jiaolingText,jiaolingNames,jiaolingValues));
		jiaolingView.setOnClickListener(new WheelPopClickListener(this,popwindowJiaoling));
		// An empty teach time becomes null, so the time card fragment starts without a preset.
		String timeLabel = null;
		if (info != null) {
			timeLabel = !TextUtils.isEmpty(info.teacherInfo.teachTime)?info.teacherInfo.teachTime:null;
		}
		// The time card fragment is added into the form's time group; submit later reads the
		// chosen times from it.
		timeLabelFragment = ChooseTimeCardFragment.newInstance(true,timeLabel);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(R.id.fh30_timelabel_group,timeLabelFragment);
		transaction.commit();
		// region holds comma-separated city codes, each looked up through CityProvider; codes with
		// no city are dropped, and repeated codes collapse to one entry because addRegion compares
		// by code.
		String[] regionIds = null;
		if (info!=null && !TextUtils.isEmpty(info.teacherInfo.region)) {
			regionIds = info.teacherInfo.region.split(",");
		}
		if (regionIds!=null) {
			for (int i = 0; i < regionIds.length; i++) {
				String cityCode = regionIds[i];
				CityBean city = CityProvider.getCity(activity.getContentResolver(), cityCode);
				if (city!=null) {
					RegionSubjectItem item = new RegionSubjectItem();
					item.label = city.name;
					item.code = city.code;
					addRegion(item);
				}
			}
		}
		
		// Built after the regions were added, so it shows them at once or stays hidden when none
		// were found.
		initRegionGrid();
		
		// districtId receives the whole region string, the same comma-separated list split above.
		String provinceId = info == null ?null:info.teacherInfo.province;
		String cityId = info == null?null:info.teacherInfo.city ;
		String districtId = info != null?info.teacherInfo.region : null;
		showRegionPicker(provinceId,cityId,districtId);
		
		addressEdit = (EditText) rootView.findViewById(R.id.fh30_teacher_address);
		// Without a stored location the address comes from GPS via locateAddress; with one, the
		// stored address fills the field and the coordinates go straight into submitData.
		if (info==null || info.teacherInfo.userInfo==null || info.teacherInfo.userInfo.location==null) {
			locateAddress();
		}else if(info.teacherInfo.userInfo.location!=null){
			if ( info.teacherInfo.userInfo.location.address!=null) {
				addressEdit.setText( info.teacherInfo.userInfo.location.address);
			}
			submitData.latitude = info.teacherInfo.userInfo.location.latitude;
			submitData.longitude = info.teacherInfo.userInfo.location.longitude;
			info.teacherInfo.userInfo.location.address = info.teacherInfo.userInfo.location.address;
		}
		View addressChange = rootView.findViewById(R.id.fh30_teacher_address_change);
		addressChange.setOnClickListener(new TeacherInfoClickListener(this));
		
		introEdit= (EditText) rootView.findViewById(R.id.fh30_short_introduction);
		if(info!=null && !TextUtils.isEmpty(info.teacherInfo.shortIntroduction)){
			introEdit.setText(info.teacherInfo.shortIntroduction);
		}
		
		// Runs last because it reads teacherInfo, which was assigned at the top of this method.
		initConditionTabs();
		
		
	}
	
	/**
	 * Builds the text and sound tabs with one shared listener, and adds the sound recording
	 * fragment into the content container. contentView must be looked up before selectCondition
	 * runs, since selectCondition toggles its visibility.
	 */
	private void initConditionTabs() {
		conditionText = (TextView) rootView.findViewById(R.id.fh30_teacher_condition_text);
		conditionSound = (TextView) rootView.findViewById(R.id.fh30_teacher_condition_sound);
		ConditionClickListener conditionListener = new ConditionClickListener(this);
		conditionText.setOnClickListener(conditionListener);
		conditionSound.setOnClickListener(conditionListener);
		
		descriptionEdit = (EditText) rootView.findViewById(R.id.teacher_description);
		
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		contentFragment = MyRecordSoundFragment.newInstance();

		transaction.add(R.id.fh30_teacher_content, contentFragment);
		transaction.commit();
		contentView = rootView.findViewById(R.id.fh30_teacher_content);
				
		/**初始化时候文字方式介绍teacher*/
		selectCondition(true);

		if( teacherInfo!=null && !TextUtils.isEmpty(teacherInfo.teacherInfo.introduction)){
			descriptionEdit.setText(teacherInfo.teacherInfo.introduction);
		}
		
	}
	
	/**
	 * Clears both tabs, then highlights the chosen one and shows its input. INVISIBLE keeps the
	 * hidden input's space in the layout, and both inputs keep their content, so submit reads text
	 * and sound whatever tab is active.
	 */
	void selectCondition(boolean usetText){
		conditionSound.setSelected(false);
		conditionText.setSelected(false);
		conditionText.setTextColor(activity.getResources().getColor(android.R.color.black));
		conditionSound.setTextColor(activity.getResources().getColor(android.R.color.black));
		if(usetText){
			conditionText.setSelected(true);
			conditionText.setTextColor(activity.getResources().getColor(android.R.color.white));
			descriptionEdit.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.INVISIBLE);
		}else {
			conditionSound.setSelected(true);
			conditionSound.setTextColor(activity.getResources().getColor(android.R.color.white));
			descriptionEdit.setVisibility(View.INVISIBLE);
			contentView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Pairs teachSubject ids and teachSubjectName names by index and adds them only when the
	 * counts match: "3,7" with "Math,Art" adds two items, while "3,7" with "Math" adds none. The
	 * last id and the last segment of firstSubject preselect the subject selector.
	 */
	private void initSubjects() {
		String[] subjectIds = null;
		String[] subjectNames = null;
		if (teacherInfo!=null&&!TextUtils.isEmpty(teacherInfo.teacherInfo.teachSubject)) {
			subjectIds = teacherInfo.teacherInfo.teachSubject.split(",");
			subjectNames = teacherInfo.teacherInfo.teachSubjectName.split(",");
			if (subjectIds.length<1||subjectNames.length<1) {
				subjectIds= null;
				subjectNames = null;
			}
		}
		
		String levelId = null;
		if (teacherInfo != null && !TextUtils.isEmpty(teacherInfo.teacherInfo.firstSubject)) {
			
			String [] levels = teacherInfo.teacherInfo.firstSubject.split(",");
    		if(null!=levels && levels.length>=1){
    			levelId = levels[levels.length-1];
    		}
		}
		View selectSubjectView = rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
		SubjectSelector subjectSelecter = new SubjectSelector(activity);

		String subjectId = null;
		
		if(null!=subjectIds && subjectIds.length>=1){
			subjectId = subjectIds[subjectIds.length-1];
		}
		
		
		subjectSelecter.bindView(selectSubjectView, new RegionPickCallback(this),levelId,subjectId);
		if (subjectIds!=null && subjectNames!=null &&subjectIds.length==subjectNames.length ) {
			// Discards any earlier list before re-adding, so binding again does not stack old
			// entries; addSubject creates a fresh list.
			if (selectedSubjects!=null) {
				selectedSubjects.clear();
				selectedSubjects = null;
			}
			
			for (int i = 0; i < subjectIds.length; i++) {
				RegionSubjectItem item = new RegionSubjectItem();
				item.label = subjectNames[i];
				item.code = subjectIds[i];
				addSubject(item);
			}
		}
	}
	

	/**
	 * Ignores an item whose code is already listed, through RegionSubjectItem.equals. Before
	 * initSubjectGrid has run the adapter is null, so the item is only stored; afterwards the grid
	 * is shown and given the list.
	 */
	void addSubject(RegionSubjectItem item){
		if (selectedSubjects==null) {
			selectedSubjects = new ArrayList<TeacherBaseInfoFragment.RegionSubjectItem>();
		}
		if (!selectedSubjects.contains(item)) {
			selectedSubjects.add(item);
			if (subjectAdapter!=null) {
				subjectGrid.setVisibility(View.VISIBLE);
				subjectAdapter.setItems(selectedSubjects);
			}
		}
	}
	/**
	 * Clicking a cell removes it through SubjectRemoveCallback; the grid starts hidden when there
	 * are no subjects.
	 */
	private void initSubjectGrid() {
		subjectGrid= (MyGridView) rootView.findViewById(R.id.region_subject_gridview);
		SubjectRemoveCallback subjectListener = new SubjectRemoveCallback(this);
		subjectAdapter = new GridAdapter(subjectGrid, subjectListener);
		subjectGrid.setAdapter(subjectAdapter);
		subjectGrid.setClickable(true);
		if (selectedSubjects==null || selectedSubjects.size()<1) {
			subjectGrid.setVisibility(View.GONE);
		}else {
			subjectGrid.setVisibility(View.VISIBLE);
			subjectAdapter.setItems(selectedSubjects);
		}
	}
	


	/**
	 * Same rules as addSubject, applied to regions and the region grid.
	 */
	final void addRegion(RegionSubjectItem item){
		if (selectedRegions==null) {
			selectedRegions = new ArrayList<TeacherBaseInfoFragment.RegionSubjectItem>();
		}
		if (!selectedRegions.contains(item)) {
			selectedRegions.add(item);
			if (regionAdapter!=null) {
				regionGrid.setVisibility(View.VISIBLE);
				regionAdapter.setItems(selectedRegions);
			}
		}
	}
	private void initRegionGrid() {
		regionGrid= (MyGridView) rootView.findViewById(R.id.region_shanchu_gridview);
		RegionRemoveCallback regionListener = new RegionRemoveCallback(this);
		regionAdapter = new GridAdapter(regionGrid, regionListener);
		regionGrid.setAdapter(regionAdapter);
		regionGrid.setClickable(true);
		if (selectedRegions==null || selectedRegions.size()<1) {
			regionGrid.setVisibility(View.GONE);
		}else {
			regionGrid.setVisibility(View.VISIBLE);
			regionAdapter.setItems(selectedRegions);
		}

	}
	/**
	 * The local rootView here is the picker's group view, not the fragment's root field; picks are
	 * reported to a TeacherInfoEditorListener.
	 */
	final void showRegionPicker( String provinceId, String cityId,String districtId){
		RegionSpinnerManager manager = new RegionSpinnerManager(activity);
		View rootView = this.rootView.findViewById(R.id.fh20_shaixuan_spainnergroup);
		manager.init(rootView, new TeacherInfoEditorListener(this),provinceId,cityId,districtId);

	}
    
    final void locateAddress(){
    	activity.getGps(new GpsLocationObserver(this));

    }


	/**
	 * Only a non-empty address overwrites the field and submitData.address; GPS is requested again
	 * in either case while submitData exists.
	 */
	void setAddress(String address) {
		 if(submitData!=null){
			 if(!TextUtils.isEmpty(address)){
				 addressEdit.setText(address);
				 submitData.address = address;
			 }
			 activity.getGps(new GpsCompleteObserver(this));
		 }
	}
	 
    /**
     * The loading view is shown only when no details are bound yet, but the request is sent every
     * time; its reply arrives on handler.
     */
    private void loadData() {
    	if (teacherInfo==null) {
    		pageHelper.showLoading();
		}
    	netHelper.fetchTeacherInfo(null, handler,null);
    }
    
    /**
     * Inflates one grid cell with a label and a delete button and shows the item's label through
     * toString; both grids get their holders here through the remove callbacks.
     */
    class ItemHolder extends BaseListHolder<RegionSubjectItem>{

		private TextView nameView;
		private View deleteButton;
		public final String  tag ="com.velbeVex.EditTeacherInfo.ImageHolder";
		

		@Override
		public View getHolderView(ViewGroup parent,int position) {
			View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fh30_teacher_client_choose_region_subject_item, parent,false);
			nameView = (TextView) rootView.findViewById(R.id.region_subject_content_line_1);
			deleteButton = rootView.findViewById(R.id.region_subject_delete);
			return rootView;
		}

		@Override
		public void bindItem(RegionSubjectItem data,int pos,View rootView) {
			nameView.setText(data.toString());
		}
	}
	
	/**
	 * Checks fields in a fixed order: subjects, fee, course total, times, regions, address, short
	 * introduction, then description or sound. The first failure focuses its field, shows a toast
	 * and returns, so nothing is sent until every check passes.
	 */
	final void submit(){
		View choseView =rootView.findViewById(R.id.shaixuan_subject_spainnergroup);
		if (selectedSubjects==null || selectedSubjects.size()<1) {
			KeyboardUtils.requestFocus(choseView);
			activity.showToast(R.string.fh30_teacher_one_one_subject_awoke);
			return;
		}
		
		// Codes are joined with commas in list order: codes "3" and "7" give "3,7".
		submitData.subjectIds= selectedSubjects.get(0).code+"";
		for (int i = 1; i < selectedSubjects.size(); i++) {
			submitData.subjectIds+=","+selectedSubjects.get(i).code;
		}
		
		EditText fee = (EditText) rootView.findViewById(R.id.fh30_teacher_teach_fee);
		String feeS = fee.getText().toString();
		if (TextUtils.isEmpty(feeS)) {
			KeyboardUtils.requestFocus(fee);
			activity.showToast(R.string.fh30_teacher_one_one_fee_awoke);
			return;
		}
		submitData.fee = feeS;
		
		
		EditText courseTotal = (EditText) rootView.findViewById(R.id.fh30_teacher_teach_course_total);
		// feeS is reused for the course total; as with the fee, only emptiness is checked, not the
		// number.
		feeS = courseTotal.getText().toString();
		if (TextUtils.isEmpty(feeS)) {
			KeyboardUtils.requestFocus(courseTotal);
			activity.showToast(R.string.fh30_teacher_one_one_course_total_awoke);
			return;
		}
		submitData.courseTotal = feeS;
		
		ArrayList<String> timesSelcted = timeLabelFragment.getSelectedTimes();
		if (timesSelcted==null|| timesSelcted.size()<1) {
			activity.showToast(R.string.fh30_requst_teachtime_hint);
			return;
		}
		// Times are joined with commas, the separator added before every entry but the first.
		submitData.teachTimes=  "";
		for (int i = 0; i < timesSelcted.size(); i++) {
			String itemName =  timesSelcted.get(i);
			if(i>0){
				submitData.teachTimes+=",";
			}
			submitData.teachTimes+=itemName;
		}
		View selectRegionView = rootView.findViewById(R.id.fh20_shaixuan_spainnergroup);
		if (selectedRegions==null || selectedRegions.size()<1) {
			activity.showToast(R.string.fh30_teacher_one_one_region_awoke);
			KeyboardUtils.requestFocus(selectRegionView);
			return;
		}
		
		submitData.regionIds = selectedRegions.get(0).code+"";
		for (int i = 1; i < selectedRegions.size(); i++) {
			submitData.regionIds+=","+selectedRegions.get(i).code;
		}
		
		// The field's current text wins over any address setAddress stored earlier.
		submitData.address = addressEdit.getText().toString();
		if (TextUtils.isEmpty(submitData.address)) {
			KeyboardUtils.requestFocus(addressEdit);
			activity.showToast(R.string.fh30_teacher_one_one_address_hint);
			return;
		}
		
		submitData.shortIntro = introEdit.getText().toString();
		if (TextUtils.isEmpty(submitData.shortIntro)) {
			KeyboardUtils.requestFocus(introEdit);
			activity.showToast(R.string.fh30_teacher_one_one_shortintroduce_hint);
			return;
		}
		
		// Both inputs are read; the check below fails only when the text is empty and no sound was
		// recorded.
		submitData.description = descriptionEdit.getText().toString();
		
		submitData.sound = contentFragment.getSoundData();
		
		if(TextUtils.isEmpty(submitData.description)&&submitData.sound== null){
			KeyboardUtils.requestFocus(rootView.findViewById(R.id.fh30_teacher_content_group));
			activity.showToast(R.string.fh30_teacher_one_one_introduce_hint);
			return;
		}
		
		// Sending runs as a background job of the page frame; ResultHandler cancels that job when
		// a reply arrives.
		pageHelper.startBackgroundJob(new RefreshRunnable(this), null);

	}

	/**
	 * A selected subject or region: label is shown in the grid and code is what gets submitted.
	 */
	static class RegionSubjectItem extends BaseListItemData{
		String  label ;
		String code;
		
		@Override
		public boolean equals(Object o) {
			if (o==null) {
				return false;
			}
			// Items with the same code are equal whatever their labels, which is what lets
			// contains() in addSubject and addRegion reject repeats; different codes fall back to
			// BaseListItemData equality.
			return TextUtils.equals(((RegionSubjectItem)o).code, code)?true:super.equals(o);
		}
		@Override
		public String toString() {
			return label;
		}
	}

	@Override
	public void onReleaseSource() {
		
	}
}
