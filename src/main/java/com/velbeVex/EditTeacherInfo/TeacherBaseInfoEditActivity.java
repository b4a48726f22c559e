/*
 * Lets a teacher enter or edit a base profile. onCreate builds a PageFrame around the form layout,
 * then either fetches existing data (launch extra "edit" true) or binds the form from an empty
 * TeacherDetailInfo. loadTeacher fills each field, wires the pickers and radio group, seeds
 * baseInfo with loaded or default values, and adds the save footer last. submitForm checks the
 * typed fields in a fixed order and starts a background save job only when all pass. The head
 * image comes either from the picture picker result or from an asynchronous load delivered to
 * updataMessage.
 */
package com.velbeVex.EditTeacherInfo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvivo.PageFrame;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.baseData.submit.TeacherSubmitInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.input.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class TeacherBaseInfoEditActivity extends MyFragmentActivity implements PageFrame.PageFactory, MessageListener {
	public final String className = "com.velbeVex.EditTeacherInfo.TeacherBaseInfoEditActivity";
	PageFrame contentHelper;
	TextView birthdayView;
	TeacherInfoHelper netHelper;
	/**
	 * Receives the reply of netHelper.fetchTeacherInfo issued in requestTeacherInfo.
	 */
	Handler handler = new EditInfoHandler(this);
	/**
	 * Collects the values to submit: loadTeacher seeds teacherType, birthday, sex, education and
	 * graduateTime, submitForm adds nickname, appendInfo, school and speciality, and
	 * onActivityResult sets headImagePath.
	 */
	TeacherSubmitInfo baseInfo;
	/**
	 * Handle of the job started by startSubmitJob.
	 */
	MyBaseUtils.StopBackgroundJob backgroundJob;
	NetTask netRequest;

	private TeacherInfo teacher;
	private EditText nicknameEdit;
	private EditText schoolEdit;
	private EditText specialityEdit;

	private EditText appendInfoEdit;
	/**
	 * Stays false unless the launch intent carries "edit" set to true.
	 */
	private boolean editMode;
	
	/**
	 * NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP closes activities above
	 * an existing instance in its task; editInfo becomes the "edit" extra read in onCreate.
	 */
	public static void launch(Context context, boolean editInfo) {
		Intent launchIntent = new Intent(context, TeacherBaseInfoEditActivity.class);
		launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		launchIntent.putExtra("edit", editInfo);
		context.startActivity(launchIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onEvent(this, "Teacher_baseInfo");
		netHelper = new TeacherInfoHelper(this);
		baseInfo = new TeacherSubmitInfo();

		// The form layout shown here holds every view loadTeacher looks up by id, so it must be in
		// place before loadTeacher runs.
		contentHelper = PageFrame.create(this, getLayoutInflater(), get_ContentView());
		setContentView(contentHelper.getRootView());
		contentHelper.showContentById(R.layout.fh30_teacher_client_baseinfo_layout);
		Intent intent = getIntent();
		if (intent != null) {
			editMode = intent.getBooleanExtra("edit", false);
		}
		// Without edit mode the form is bound at once from an empty detail object, and every null
		// check in loadTeacher falls back to its default.
		if (editMode) {
			requestTeacherInfo();
		} else {
			loadTeacher(new TeacherDetailInfo());
		}
		contentHelper.setLeftBackButton(new FinishClickListener(this));

	}

	/**
	 * Called at the end of loadTeacher, so the save button appears only once the form has been
	 * bound.
	 */
	private void initTitleBar() {
		contentHelper.setCenterTitleRes(R.string.teacher_client_baseinfo_title);
		contentHelper.addFooter(30, 1);
		TextView saveButton = contentHelper.getFooterCenterButton();
		saveButton.setText(R.string.fh20_completeinfo_submit);
		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	/**
	 * Validates in a fixed order (nickname, append info, birthday, school, speciality) and stops
	 * at the first empty field, highlighting it and showing a toast without saving. Nickname,
	 * school and speciality are written into baseInfo only as each one passes, so an early failure
	 * leaves later fields unchanged.
	 */
	final void submitForm() {
		String nickname = nicknameEdit.getText().toString();
		if (TextUtils.isEmpty(nickname)) {
			KeyboardUtils.highlightView(nicknameEdit);
			showToast("请输入称呼!");
			return;
		}

		baseInfo.nickname = nickname;

		baseInfo.appendInfo = appendInfoEdit.getText().toString();
		// Only types "1" and "3" require append info; for any other type it is sent as "", even if
		// the user typed something, matching the visibility rule in loadTeacher.
		if (TextUtils.equals(baseInfo.teacherType, "1") || TextUtils.equals(baseInfo.teacherType, "3")) {
			if (TextUtils.isEmpty(baseInfo.appendInfo)) {
				KeyboardUtils.highlightView(appendInfoEdit);
				showToast("请输入单位名称!");
				return;
			}
		} else {
			baseInfo.appendInfo = "";
		}

		// Birthday is checked on baseInfo itself because it has no text field; loadTeacher fills
		// it from the profile when one exists.
		if (TextUtils.isEmpty(baseInfo.birthday)) {
			KeyboardUtils.highlightView(findViewById(R.id.teacher_client_birsthday_group));
			showToast("请设置生日!");
			return;
		}

		String schoolInfo = schoolEdit.getText().toString();
		if (TextUtils.isEmpty(schoolInfo)) {
			KeyboardUtils.highlightView(schoolEdit);
			showToast("请输入毕业学校!");
			return;
		}

		baseInfo.school = schoolInfo;

		String speciality = specialityEdit.getText().toString();
		if (TextUtils.isEmpty(speciality)) {
			KeyboardUtils.highlightView(specialityEdit);
			showToast("请输入所学专业!");
			return;
		}

		baseInfo.speciality = speciality;

		startSubmitJob();
	}

	private void startSubmitJob() {

		backgroundJob = MyBaseUtils.startBackgroundJob(this, new SaveBackgroundJob(this));
	}

	/**
	 * Rebuilt as the current date each time dialog 0 is created.
	 */
	private Calendar birthday = null;

	/**
	 * The loading view shows only while no teacher has been loaded yet, so a later fetch keeps the
	 * current form on screen.
	 */
	final void requestTeacherInfo() {
		if (teacher == null) {
			contentHelper.showLoading();
		}
		netHelper.fetchTeacherInfo("", handler, null);
	}

	/**
	 * Binds the whole form from detail.teacherInfo, which may be null; in that case every field
	 * gets its default. Each picker starts at the index chosen here and writes that entry's value
	 * into baseInfo immediately, so baseInfo is complete for the picker fields even if the user
	 * never touches them.
	 */
	void loadTeacher(TeacherDetailInfo detail) {
		contentHelper.showContentOnly();
		this.teacher = detail.teacherInfo;
		// 名称
		nicknameEdit = (EditText) findViewById(R.id.teacherclient_nikename);
		if (teacher != null) {
			nicknameEdit.setText(teacher.teacherNick);
		}
		// 头像区
		View chooseHeadLayout = findViewById(R.id.fh20_editinfo_choose_headimg_group);

		chooseHeadLayout.setOnClickListener(new SubmitClickListener(this));
		// 头像
		ImageView headImage = (ImageView) chooseHeadLayout.findViewById(R.id.fh20_complete_person_headimg);
		if(teacher!=null&&teacher.userInfo!=null)
		{
			if(!TextUtils.isEmpty(teacher.userInfo.headImageUrl))
			{
				loadHeadImage(teacher.userInfo.headImageUrl, headImage);
			}
		}
	

		
		
		//增补信息
		appendInfoEdit = (EditText) findViewById(R.id.teacher_append_info);
		if (teacher != null) {
			appendInfoEdit.setText(teacher.teacherAppendInfo);
		}
		
		
		//类型
		View typeGroup = (View) findViewById(R.id.teacher_client_type);
		TextView typeText = (TextView) typeGroup.findViewById(R.id.teacher_client_type_textview);
		String[] names = getResources().getStringArray(R.array.teacher_type);
		String[] values = getResources().getStringArray(R.array.teacher_type_value);
		// teacherType is 1-based: "3" gives index 2, a non-number gives 0, "0" gives -1 and is
		// raised to 0, and a value past the end is lowered to the last entry.
		int index = 0;
		if (teacher != null) {
			try
			{
				index=Integer.parseInt(teacher.teacherType)-1;
			}
			catch(Exception e)
			{
				index=0;
			}
			// 容错
			if (index < 0) {
				index = 0;
			} else {
				if (index > values.length-1) {
					index = values.length-1;
				}
			}
		}
		// Stores the value-array entry at the clamped index rather than the raw teacherType
		// string.
		baseInfo.teacherType = values[index];
		//增补信息
		
		View appendInfoGroup = findViewById(R.id.teacher_append_info_group);
		// The group is only made visible here; ItemSelectListener2 also receives it for later type
		// changes.
		if (TextUtils.equals(baseInfo.teacherType, "1") || TextUtils.equals(baseInfo.teacherType, "3")) {
			appendInfoGroup.setVisibility(View.VISIBLE);
		}
		
		typeText.setText(names[index]);
		WheelPopwindow popupWindow = new WheelPopwindow<String>(this);
		popupWindow.changeData(names, index, new ItemSelectListener2(this, typeText, values, appendInfoGroup));

		View.OnClickListener popupListener = new ShowPopupClickListener(this,popupWindow);
		typeGroup.setOnClickListener(popupListener);
		
		// 生日
		View birthdayGroup = findViewById(R.id.teacher_client_birsthday_group);
		birthdayView = (TextView) birthdayGroup.findViewById(R.id.teacher_client_birsthday_textview);
		if (teacher != null && teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.birthday)) {
			birthdayView.setText(teacher.userInfo.birthday);
			baseInfo.birthday=teacher.userInfo.birthday;
		}

		birthdayGroup.setOnClickListener(new ShowDialogClickListener(this));

		// A missing or zero sex defaults to 1. Value 1 checks button 2; 2 or any other value
		// checks button 3 and is normalised to 2, so baseInfo.sex ends as "1" or "2" (for example,
		// 5 becomes "2").
		int sex = 1;
		if (teacher != null && teacher.userInfo != null && teacher.userInfo.sex != 0) {
			sex = teacher.userInfo.sex;
		}
		RadioGroup sexGroup = (RadioGroup) findViewById(R.id.teacher_sex_radio_group);
		RadioButton sexButton2 = (RadioButton) findViewById(R.id.teacher_sex_radiogroup_2);
		RadioButton sexButton3 = (RadioButton) findViewById(R.id.teacher_sex_radiogroup_3);
		if (sex == 1) {
			sexGroup.check(R.id.teacher_sex_radiogroup_2);
		} else if (sex == 2) {
			sexGroup.check(R.id.teacher_sex_radiogroup_3);
		} else {
			sexGroup.check(R.id.teacher_sex_radiogroup_3);
			sex = 2;
		}
		this.baseInfo.sex = sex + "";
		sexGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));

		// 学历
		View educationGroup = (View) findViewById(R.id.teacher_client_education);
		TextView educationText = (TextView) educationGroup.findViewById(R.id.teacher_client_education_textview);
		String[] educationName = getResources().getStringArray(R.array.education_name);
		String[] educationValue = getResources().getStringArray(R.array.education_value);
		// 恢复数据
		int eIndex = 5;
		if (teacher != null && teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.educationCode)) {
			try {
				eIndex = Integer.parseInt(teacher.userInfo.educationCode)
						-1;
			} catch (Exception e) {

			}
		}

		if (eIndex < 0) {
			eIndex = 0;
		} else if (eIndex > educationValue.length - 1) {
			eIndex = educationValue.length - 1;
		}
		baseInfo.education = educationValue[eIndex];
		educationText.setText(educationName[eIndex]);
		final WheelPopwindow eduWheel = new WheelPopwindow<String>(this);
		eduWheel.changeData(educationName, eIndex, new TeacherAttributeWheelListener(this, educationText, educationValue));

		educationGroup.setOnClickListener(new OpenSubjectWheelClickListener(this,eduWheel));

		// 毕业学校
		schoolEdit = (EditText) findViewById(R.id.teacher_client_schoole);
		if (teacher != null && teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.school)) {
			schoolEdit.setText(teacher.userInfo.school);
		}
		// 专业
		specialityEdit = (EditText) findViewById(R.id.teacher_client_speciality);
		if (teacher != null && teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.speciality)) {
			specialityEdit.setText(teacher.userInfo.speciality);
		}

		// 毕业时间
		int selectedIndex = 4;
		String[] graduateTimeNames = getResources().getStringArray(R.array.graduate_time);
		if (teacher != null && teacher.userInfo != null && !TextUtils.isEmpty(teacher.userInfo.graduateTime)) {
			for (int i = 0; i < graduateTimeNames.length; i++) {
				if (TextUtils.equals(graduateTimeNames[i], teacher.userInfo.graduateTime)) {
					selectedIndex = i;
					break;
				}
			}
		}
		String[] graduateTimeValues = getResources().getStringArray(R.array.graduate_time_value);
		View graduateTiemGroup = (View) findViewById(R.id.graduatetime_spinner1);
		TextView graduateText = (TextView) graduateTiemGroup.findViewById(R.id.graduatetime_spinner1_textview);

		// graduateTimeNames and graduateTimeValues are read at the same index, so the two arrays
		// must stay parallel.
		baseInfo.graduateTime = graduateTimeValues[selectedIndex];
		graduateText.setText(graduateTimeNames[selectedIndex]);
		final WheelPopwindow graduateWheel = new WheelPopwindow<String>(this);
		graduateWheel.changeData(graduateTimeNames, selectedIndex, new RegionWheelListener(this, graduateText, graduateTimeValues));

		graduateTiemGroup.setOnClickListener(new OpenRegionWheelClickListener(this,graduateWheel));
		initTitleBar();

	}

	/**
	 * onActivityResult reacts only to result code 200 and does not check the request code.
	 */
	final void openPhotoPicker() {
		ChexkPicActivity.show(this, true, 100, 200);
	}

	/**
	 * Prefers the bitmap passed in extra "bit" and otherwise decodes filePath. headImagePath is
	 * recorded even when no bitmap could be produced, so the path is still submitted although the
	 * preview stays unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 200) {
			if (data != null) {
				Bitmap bmp = (Bitmap) data.getParcelableExtra("bit");
				String filePath = data.getStringExtra("filePath");
				if (bmp == null) {
					bmp = BitmapLoader.decodeFile(filePath, false,
							1024, 1024,false);
				}
				this.baseInfo.headImagePath = filePath;
				if (bmp != null) {
					showHeadImage(bmp);
				}
			}
		}
	}

	private void showHeadImage(Bitmap bmp) {
		if (bmp != null) {

			putCacheBitmap(bmp.hashCode(), bmp);
			ImageView view = (ImageView) findViewById(R.id.fh20_complete_person_headimg);
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setImageBitmap(bmp);
		}
	}

	/**
	 * Only id 0 builds a dialog, a date picker that opens on today's date; any other id returns
	 * null. onReleaseSource removes dialog 0 so it is rebuilt afresh.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			birthday = Calendar.getInstance();
			dialog = new DatePickerDialog(this, new DateSetListener(this), birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
		}
		return dialog;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public PageFrame createPage() {
		return contentHelper;
	}

	@Override
	public void onReleaseSource() {
		this.removeDialog(0);
	}

	/* 加载头像 */
	private void loadHeadImage(String header, ImageView headImage) {

		// The request carries the target ImageView, so updataMessage can put the loaded bitmap
		// into the right view.
		if (!TextUtils.isEmpty(header)) {
			header = header.trim();
			PadMessage request = new PadMessage();
			request.target = headImage;
			this.getImageController().submitLoad(this, request, header);
		}
	}

	/**
	 * Applies an image-load reply only when its code is 3 and the activity is not destroyed. The
	 * view update is posted through runOnUiThread because views must be changed on the UI thread.
	 */
	@Override
	public void updataMessage(PadMessage padMessage) {
		PadMessage request = com.fenvatix.net.cache.BitmapLoader.requestMessageOf(padMessage);
		ResponseData rData = com.fenvatix.net.cache.BitmapLoader.extractResponse(padMessage);
		if (rData.code == 3) {
			if (!isDestroy()) {
				Bitmap bmp = (Bitmap) rData.body;
				ImageView headImage = (ImageView) request.target;
				runOnUiThread(new CenterCropBitmapRunnable(this, bmp, headImage));
			}
		}
	}

}
