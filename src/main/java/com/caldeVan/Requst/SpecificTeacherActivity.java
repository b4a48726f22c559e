/*
 * Builds and submits a student request form in one of two modes. onCreate reads the intent action.
 * The copy action carries a StudentOrderItemData and also asks OrderInfoNet for that order's
 * details through handler. The specify action, or a copied item whose isSpecify is "1", builds a
 * SpecifyOrderData tied to a teacher id; any other case builds a RequestOrderData. onCreate sets
 * only one of draftOrder and newOrder, and submit and both validators choose their path by whether
 * draftOrder is null. An audio description comes back through onActivityResult, and
 * onReleaseSource frees it and stops the submit job.
 */
package com.caldeVan.Requst;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.audio.showActivity.AudioRecondActivity;
import com.fenvatix.audio.showActivity.Sound_Data;
import com.fenvatix.baseData.addTraderate.StudentOrderItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.request.OrderInfoNet;
import com.fenvatix.net.request.StudentRequestNet;
import com.fenvatix.ui.Specil.Sound_Play_View;
import com.fenvatix.ui.Specil.choose_Gridview;
import com.module.widget.FeeRangeHelper;
import com.module.widget.RegionSpinnerHelper;
import com.module.widget.SpinnerHelper;
import com.module.widget.SubjectSpinnerHelper;
import com.fenlaTia.gpsService.GPSInfoService;
import com.drasaVel.manager.UserRoleManager;
import com.caldeVan.homeStudent.StudentHomeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class SpecificTeacherActivity extends MonitoredActivity {
// +---------------------
	// |       state
	// +----------------------


	private boolean needStartHome;
	private String teacherId;
	private String teacherNick;
	final public String activityClassName = "com.caldeVan.Requst.SpecificTeacher";
	private com.module.widget.TitleBar pageManager;
	private OrderInfoNet requestSender;
	Sound_Play_View soundPlayView;
	/**
	 * True means the description comes from the text field. onActivityResult sets it false when a
	 * recording returns, and submit forces it true again while no audio is held.
	 */
	boolean textMode = true;
	 /**
	  * This is the text-description radio button. It is checked again when the recording screen
	  * comes back without audio.
	  */
	 RadioButton defaultRadio;
	 private Sound_Data audioData;

// +---------------------
	// |       normal new
	// +----------------------
	com.fenvatix.baseData.request.RequestOrderData draftOrder;
// +---------------------
	// |       specify new
	// +----------------------
	com.fenvatix.baseData.request.SpecifyOrderData newOrder;


	com.fenvatix.net.data.NetHelper dataLoader;
	StudentRequestNet netClient;
// +---------------------
	// |       location
	// +----------------------
	GPSInfoService gpsService;
	EditText addressField;
// +---------------------
	// |       week
	// +----------------------
	ArrayList selectedWeeks;
	// +----------------------
	// |       init
	// +----------------------


	public static void startSpecifyTeacher(Context context,String id,String teacherName,boolean needStartHome){
		// onCreate matches this action string to switch to specify mode. FLAG_ACTIVITY_NEW_TASK
		// lets a caller that is not an activity start it.
		Intent intent = new Intent(context, SpecificTeacherActivity.class);
		intent.setAction("com.caldeVan.Requst.SpecificTeacher.specifyTeacher");
		intent.putExtra("teacher_id", id);
		intent.putExtra("teacher_nick", teacherName);
		intent.putExtra("needStartHome", needStartHome);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
    public static void startCopyRequest(Context context,StudentOrderItemData itemData){
        Intent intent = new Intent(context, SpecificTeacherActivity.class);
        intent.setAction("com.caldeVan.Requst.SpecificTeacher.copyrequst");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // onCreate reads this Parcelable back with getParcelableExtra under the same key.
        intent.putExtra("StudentOrderItemData", itemData);
        context.startActivity(intent);
    }
	
	public static void start(Context context){
		// Without an action, onCreate falls through to the normal request form.
		Intent intent = new Intent(context, SpecificTeacherActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	private Handler handler = new RequestInfoHandler(this);
	Handler resultHandler = new SubmitResultHandler(this);
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean specifyMode = false;
		UserRoleManager.getInstance().setRole(2);
		this.pageManager = com.module.widget.TitleBar.create(this);
		// setupFooter must come after TitleBar.create, because it inflates into pageManager's
		// footer.
		setupFooter();
		Intent intent = this.getIntent();
		StudentOrderItemData copyItem = null;
		if(intent != null ) {
			if("com.caldeVan.Requst.SpecificTeacher.copyrequst".equals(intent.getAction()) ){
				copyItem = (StudentOrderItemData) intent.getParcelableExtra("StudentOrderItemData");
				// A copied order opens in specify mode only when isSpecify is exactly "1". Any
				// other value, null included, gives the normal form.
				specifyMode = "1".equals(copyItem.isSpecify );
			}else if("com.caldeVan.Requst.SpecificTeacher.specifyTeacher".equals(intent.getAction()) ){
				specifyMode = true;
			}
		}
			// For a copy, the full order details arrive later through handler. The form below is
			// still built blank with a null item, and teacher id and nick are taken from the list
			// item until then.
			if(copyItem != null){
				requestSender = new OrderInfoNet(this.getNetControl(),this);
				requestSender.requestOrderInfo(copyItem.orderId, this.handler,null, false);
				teacherId = copyItem.teacherId;
				teacherNick = copyItem.teacherNick;
			}

		if(!specifyMode){
			MobclickAgent.onEvent(this, "addRequest");
			this.draftOrder= new com.fenvatix.baseData.request.RequestOrderData();
			fillNormalForm(null);
		}else{
			MobclickAgent.onEvent(this, "addRequestByTeacherid");
			this.newOrder = new com.fenvatix.baseData.request.SpecifyOrderData();
			if(copyItem != null){
				this.teacherId = copyItem.teacherId;
				this.teacherNick = copyItem.teacherNick;
			}else{
				// This branch is reached only through the specify action, so the intent is
				// non-null here.
				this.teacherId = intent.getStringExtra("teacher_id");
				this.teacherNick = intent.getStringExtra("teacher_nick");
				this.needStartHome = intent.getBooleanExtra("needStartHome",false);
			}
			this.newOrder.teacherId = this.teacherId;
			fillSpecifyForm(null);
		}

	}

    private void setupFooter(){
	    this.pageManager.setFooterLayout(R.layout.footer_center_button_view_layout);
	    View footerView = this.pageManager.getFooterView();
	    TextView sendRequstTextView = (TextView)footerView.findViewById(R.id.footer_requstteacherlabel_view);
	    sendRequstTextView.setText(R.string.student_sendrequst);
	    sendRequstTextView.setOnClickListener(new SendRequestClickListener(this));
    }
	/**
	 * With null, it starts a GPS lookup and inflates the specify layout. With an item, it reuses
	 * the current layout and fills nickname, title and description from it. The fees default to
	 * "0" and "200" when absent or blank, and they are copied into newOrder at once so the order
	 * holds them even if the user never edits them.
	 */
	private void fillSpecifyForm(com.fenvatix.baseData.CommonContentInfo.ContentItem copyItem){
		if(copyItem == null){
			getGpsService(new SpecifyGpsCallback(this));
		}
		
		if(copyItem == null){
			this.pageManager.setContentLayout(R.layout.student_specifyteacher_requst_layout);
		}
		View root = this.pageManager.getContentView();
			TextView teacherNameView = (TextView)root.findViewById(R.id.student_specify_teachername);
			teacherNameView.setText(this.teacherNick);
			EditText nickNameView = ((EditText)root.findViewById(R.id.student_nikename));
			EditText title = ((EditText)root.findViewById(R.id.student_requstname));
		if(copyItem != null){
			nickNameView.setTextKeepState(copyItem.nickName);
			title.setTextKeepState(copyItem.title);
			EditText content = (EditText)root.findViewById(R.id.student_description);
			if(copyItem.description != null){
				content.setTextKeepState(copyItem.description.content);
			}

		}
		this.initDescriptionViews(root);
		View subjectContainer = root.findViewById(R.id.shaixuan_subject_spainnergroup);
		SubjectSpinnerHelper classSpainnerHelper = new SubjectSpinnerHelper(this);
		// A copied item's subjectId preselects the subject; null leaves the spinner without a
		// preselection.
		classSpainnerHelper.init(subjectContainer, new SpecifySubjectListener(this), copyItem == null ? null : copyItem.subjectId);
		EditText minFeeView = (EditText) root.findViewById(R.id.shaixuan_minfee);
		minFeeView.setText(copyItem != null && !TextUtils.isEmpty(copyItem.minFee) ? copyItem.minFee : "0");
		EditText maxFeeView = (EditText) root.findViewById(R.id.shaixuan_maxfee);
		maxFeeView.setText(copyItem != null && !TextUtils.isEmpty(copyItem.maxFee) ? copyItem.maxFee : "200");
		// For example, a copy with minFee "" and maxFee "150" stores "0" and "150" here.
		this.newOrder.minFee = minFeeView.getText().toString();
		this.newOrder.maxFee = maxFeeView.getText().toString();
		FeeRangeHelper spainnerHelper = new FeeRangeHelper();
		spainnerHelper.bind(minFeeView, maxFeeView,new SpecifyFeeListener(this));
		
	}
	/**
	 * The audio player starts hidden. DescriptionModeListener receives the text view so it can
	 * switch between the two description inputs.
	 */
	private void initDescriptionViews(View root){
		RadioGroup descRadio = ((RadioGroup)root.findViewById(R.id.student_des_radio_group));
		defaultRadio = (RadioButton)descRadio.findViewById(R.id.student_radiogroup_1);
		RadioButton audioRadio = (RadioButton)descRadio.findViewById(R.id.student_radiogroup_2);
		final View textContentView = root.findViewById(R.id.content_text);
		soundPlayView = (Sound_Play_View)root.findViewById(R.id.content_vicelabel_text);
		soundPlayView.setVisibility(View.GONE);
		descRadio.setOnCheckedChangeListener(new DescriptionModeListener(this, textContentView));
	}
	final void launchAudioRecord(){
		// onActivityResult loads audio only when the result code is 20; any other result checks
		// the text radio again.
		AudioRecondActivity.start(this, 100, 20);
	}


	/**
	 * Each call builds a new RegionSpinnerHelper preselected with the given ids; nulls leave it
	 * blank.
	 */
	final void showRegionPicker(String provinceId, String cityId, String districtId){
		View root = this.pageManager.getContentView();
		View selectedRegionView = root.findViewById(R.id.shaixuan_region_spainnergroup);
		RegionSpinnerHelper regionSpainnerHelper = new RegionSpinnerHelper(this);
		regionSpainnerHelper.init(selectedRegionView,new RegionSelectListener(this),provinceId,cityId,districtId);
	}
	/**
	 * With null, it inflates the normal layout and starts GPS; with an item, it fills the existing
	 * views. teachMode, sex, teachUnit and validTime get defaults on draftOrder before their
	 * listeners are attached, so submit has values even if the user never touches those controls.
	 */
	final void fillNormalForm(com.fenvatix.baseData.CommonContentInfo.ContentItem copyItem){
		if(copyItem == null){
			this.pageManager.setContentLayout(R.layout.student_requst_layout);
		}
		View layOutView = this.pageManager.getContentView();
		if (copyItem != null) {
			((EditText) layOutView.findViewById(R.id.student_nikename))
					.setTextKeepState(copyItem.nickName);
			((EditText) layOutView.findViewById(R.id.student_teache_num))
					.setTextKeepState(copyItem.teachNum);
			((EditText) layOutView.findViewById(R.id.student_requstname))
					.setTextKeepState(copyItem.title);
			EditText content = ((EditText) layOutView.findViewById(R.id.student_description));
			// Only text descriptions are copied back into the field; a voice description leaves it
			// empty.
			if (copyItem.description != null && TextUtils.equals("txt",copyItem.description.type )) {
				content.setTextKeepState(copyItem.description.content);
			}

		}
		View subjectContainer = layOutView.findViewById(R.id.shaixuan_subject_spainnergroup);
		SubjectSpinnerHelper classSpainnerHelper = new SubjectSpinnerHelper(this);
		classSpainnerHelper.init(subjectContainer,	new SubjectSelectListener(this),
						copyItem == null ? null :copyItem.subjectId);
		showRegionPicker(copyItem == null? null : copyItem.provinceId,copyItem == null ? null : copyItem.cityId,copyItem  == null ? null : copyItem.districtId);
		this.addressField = ((EditText)layOutView.findViewById(R.id.student_address));
		// TYPE_NULL keeps the soft keyboard from opening for the address field.
		this.addressField.setInputType(InputType.TYPE_NULL);
		if(copyItem == null){
			getGpsService(new RequestGpsCallback(this));
		}
		RadioGroup teacherGroup = ((RadioGroup) layOutView.findViewById(R.id.student_teachermode_radio_group));
		draftOrder.teachMode = "1";
		teacherGroup.setOnCheckedChangeListener(new TeacherModeListener(this));
		RadioGroup feeMode = ((RadioGroup) layOutView
				.findViewById(R.id.student_feelimit_radio_group));
		View feeContent = layOutView.findViewById(R.id.student_fee_group);
		feeMode.setOnCheckedChangeListener(new FeeLimitListener(this, feeContent));
		EditText minFee = ((EditText) layOutView
				.findViewById(R.id.student_minfee));
		minFee.setText(copyItem != null && !TextUtils.isEmpty(copyItem.minFee) ? copyItem.minFee : "0");
		EditText maxFee =(EditText) layOutView
				.findViewById(R.id.student_maxfee);
		maxFee.setText(copyItem != null && !TextUtils.isEmpty(copyItem.maxFee)?copyItem.maxFee : "200");
		// Copied orders check the second fee-limit radio, which calls FeeLimitListener just as a
		// user tap would.
		if (copyItem != null) {
			feeMode.check(R.id.student_feelimit_radiogroup_2);
		}
		draftOrder.minFee = minFee.getText().toString();
		draftOrder.maxFee = maxFee.getText().toString();
		FeeRangeHelper spainnerHelper = new FeeRangeHelper();
		spainnerHelper.bind(minFee, maxFee,new FeeRangeListener(this));
		
		RadioGroup radioGroup = (RadioGroup) layOutView
				.findViewById(R.id.student_sex_radio_group);
		draftOrder.sex = "0";
		radioGroup.setOnCheckedChangeListener(new SexChangeListener(this));
		String[] classNumbers = this.getResources().getStringArray(R.array.teach_num_unit_arrays);
		Spinner classNumbersSpinner = (Spinner) layOutView.findViewById(R.id.teach_num_unit);
		draftOrder.teachUnit = "1";
		SpinnerHelper unitSpainnerHelper = new SpinnerHelper(this);
		ArrayList spainnerClassNumbers = new ArrayList();
		spainnerClassNumbers.addAll(Arrays.asList(classNumbers));
		unitSpainnerHelper.init(classNumbersSpinner, spainnerClassNumbers, new TeachUnitListener(this));
		// For example, a teachWeek of "1,3,5" fills selectedWeeks with "1","3","5", and the same
		// array goes to WeekChooseListener. A null or empty teachWeek leaves both empty or null.
		String teachWeekInfo = copyItem == null || TextUtils.isEmpty( copyItem.teachWeek ) ? null : copyItem.teachWeek;
		String[] teachWeekStrings = teachWeekInfo == null ? null : teachWeekInfo.split(",");
		this.selectedWeeks = new ArrayList();
		if(teachWeekStrings != null){
			this.selectedWeeks.addAll(Arrays.asList(teachWeekStrings));
		}
		choose_Gridview teachWeekGridview = (choose_Gridview)layOutView.findViewById(R.id.choose_gride_week);
		teachWeekGridview.setPageListener(new WeekChooseListener(this, teachWeekStrings));
		teachWeekGridview.on_Check_ChooseInit();
		String[] vaildTimeArrays = this.getResources().getStringArray(R.array.vaild_time);
		final Spinner vaildTimSpinner = (Spinner)layOutView.findViewById(R.id.student_vaild_time);
		draftOrder.validTime = "5";
		SpinnerHelper vaildTimeSpainnerHelper = new SpinnerHelper(this);
		ArrayList timeArrayList = new ArrayList();
		timeArrayList.addAll(Arrays.asList(vaildTimeArrays));
		vaildTimeSpainnerHelper.init(vaildTimSpinner, timeArrayList,new ValidTimeListener(this));
		this.initDescriptionViews(layOutView);
	}
	
	MyBaseUtils.StopBackgroundJob backgroundJob;
	/**
	 * Does nothing when no GPS service was supplied.
	 */
	private void requestLocation(GPSInfoService gpsService){
		if(gpsService != null){
			gpsService.startLocate(new GpsLocationListener(this,gpsService));
		}
		
	}
	final void submit(){
		// The form is chosen by draftOrder alone: non-null validates the normal form, otherwise
		// the specify form.
		boolean validate = this.draftOrder != null ?  validateNormalForm() : validateSpecifyForm();
		// Without a recording the request is always sent as text, whatever textMode was before.
		if(this.audioData == null){
			this.textMode = true;
		}
		if(validate){
			if(!this.textMode){
				// Marks the held recording as submitted before it is attached to whichever order
				// is active.
				this.audioData.submitted = true;
				if(draftOrder != null){
					draftOrder.audio = this.audioData;
				}else{
					newOrder.audio = this.audioData;
				}
			}
			if(this.draftOrder != null){
				this.draftOrder.descriptionType = this.textMode ?  "txt" :"voice";
				// Missing coordinates are sent as empty strings. The check looks only at latitude,
				// so both are cleared together.
				if(this.draftOrder.latitude == null ){
					this.draftOrder.latitude = "";
					this.draftOrder.longitude = "";
				}
			}else{
				this.newOrder.descriptionType = this.textMode ?  "txt" : "voice";
				if(this.newOrder.latitude == null){
					this.newOrder.latitude = "";
					this.newOrder.longitude = "";
				}
			}
			// The network client is created only on the first submit and reused after that.
			if(this.netClient == null){
				this.netClient = new StudentRequestNet(this.getNetControl(), this);
			}
			// The job handle is kept so onReleaseSource can stop a submit that is still running.
			this.backgroundJob= MyBaseUtils.startBackgroundJob(this, new SubmitRequestJob(this));
			
		}
		
	}
	/**
	 * Checks the nickname, then the title, then the text description when textMode is on. The
	 * first empty field shows its toast and ends the check. Fields that pass are written into
	 * newOrder as it goes, so a failed pass can leave earlier fields set.
	 */
	private boolean validateSpecifyForm(){
		View root = this.pageManager.getContentView();
		String nickName =((EditText)root.findViewById(R.id.student_nikename)).getText().toString();
		boolean vaildate =false;
		if(TextUtils.isEmpty(nickName)){
			showToast(R.string.student_nikename_checkinfo);
		}else{
			newOrder.nickName = nickName;

			String title =((EditText)root.findViewById(R.id.student_requstname)).getText().toString();
			if(TextUtils.isEmpty(title)){
				showToast(R.string.student_requstname_checkinfo);
			}else{
				newOrder.title = title;
				boolean hasContent = true;
				if(this.textMode){
					String reqContent = ((EditText) root
							.findViewById(R.id.student_description))
							.getText().toString();
			
					if (TextUtils.isEmpty(reqContent)) {
						showToast(R.string.student_description_checkinfo);
						hasContent = false;
					}else{
						this.newOrder.description = reqContent;
					}
				}
				if(hasContent){
					vaildate = true;
				}
			}
		}
		return vaildate;
	}
	/**
	 * Checks in this order: nickname, class count (blank becomes "0"), at least one week, title,
	 * text description, then the fee order. Each failure shows a toast and returns false, and
	 * values that pass are written into draftOrder along the way.
	 */
	private boolean validateNormalForm(){
		View layOutView = this.pageManager.getContentView();
		String nickName =((EditText)layOutView.findViewById(R.id.student_nikename)).getText().toString();
		boolean vaildate =false;
		if(TextUtils.isEmpty(nickName)){
			showToast(R.string.student_nikename_checkinfo);
		}else{
			draftOrder.nickName = nickName;
			
			String classNumber =((EditText)layOutView.findViewById(R.id.student_teache_num)).getText().toString();
			if(TextUtils.isEmpty(classNumber)){
				draftOrder.teachNum = "0";
			}else{
				draftOrder.teachNum =  classNumber;
		
			}
			if(this.selectedWeeks != null && this.selectedWeeks.size() >= 1){
				
				// Rebuilt from empty on each pass. For example, weeks "1" and "3" give "1,3".
				draftOrder.teachWeek = "";
				for(int i = 0 ; i < this.selectedWeeks.size() ; i++ ){
					String weekString = (String)this.selectedWeeks.get(i);
					if(i > 0){
						this.draftOrder.teachWeek += ",";
					}
					this.draftOrder.teachWeek += weekString;
				}
				String title =((EditText)layOutView.findViewById(R.id.student_requstname)).getText().toString();
				if(TextUtils.isEmpty(title)){
					showToast(R.string.student_requstname_checkinfo);
				}else{
					draftOrder.title = title;
					boolean hasValidDesc = true;
					if(this.textMode){
						String reqContent = ((EditText) layOutView
								.findViewById(R.id.student_description))
								.getText().toString();
						if (TextUtils.isEmpty(reqContent)) {
							showToast(R.string.student_description_checkinfo);
							hasValidDesc = false;
						}else{
							draftOrder.description = reqContent;
						}
					}
					if(hasValidDesc){
						// When the range is reversed, maxFee is raised to minFee. For example, min
						// "50" and max "30" end as "50" and "50".
						int minFee = Integer.parseInt(draftOrder.minFee);
						int maxFee  = Integer.parseInt(draftOrder.maxFee);
						if(maxFee < minFee){
							draftOrder.maxFee = draftOrder.minFee;
						}
						vaildate = true;
					}
				}
			}else{
				showToast(R.string.student_student_timelabel_chekinfo);
			}
			
		}
		return vaildate;
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 20 loads the returned Sound_Data, shows the player and hides the text
		// field. Every other result, cancel included, checks the text radio again.
		if(resultCode == 20){
			this.audioData =(Sound_Data) data.getParcelableExtra("Sound_Data");
			// Stays false until submit attaches the recording and marks it submitted.
			audioData.submitted = false;
			soundPlayView.setAudioTime(audioData.audioTime);
			soundPlayView.setAudioUrl(audioData.getAudioUrl());
			this.textMode = false;
			View root = this.pageManager.getContentView();
			root.findViewById(R.id.content_text).setVisibility(View.INVISIBLE);
			this.soundPlayView.setVisibility(View.VISIBLE);
		}else{
			this.defaultRadio.setChecked(true);
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// The home screen is started after the normal back handling only when the activity was
		// opened with needStartHome.
		if(this.needStartHome){
			StudentHomeActivity.start(this);
		}
	}

	/**
	 * Both fields are nulled after release, so a repeated call does nothing.
	 */
	@Override
	public void onReleaseSource() {
		if(this.audioData != null){
			this.audioData.release();
			this.audioData = null;
		}
		if(this.backgroundJob != null){
			this.backgroundJob.stop();
			this.backgroundJob = null;
		}
	}
}
