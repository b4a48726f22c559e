/*
 * Scrollable fragment for editing courses as either a teacher or an institution, with the mode
 * chosen by the isTeacher argument from newInstance. onCreateView wraps the base scroll content in
 * a PageFrame. onActivityCreated adds the title, back button and optional footer, then inflates
 * the mode's layout into the refresh view. loadData asks a lazily created network helper for
 * teacher or institution info. CourserEditHandler routes the reply to showTeacherData or
 * showInstitutionData, which add child fragments on the first load and update them on later ones.
 * Course pages are opened for result, and a result code of 300 triggers a reload.
 */
package com.fenvatix.main.courser;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.drasaVel.appinfo.RequestSigner;
import com.velbeVex.EditTeacherInfo.TeacherInfoValueFragment;

public class CourserEditFragment extends BaseScrollViewFragment {

	public final String className = "com.fenvatix.main.courser.CourserEditFragment";

	/**
	 * The flag is stored under "isTeacher" and read back in onCreate. A fragment created without
	 * arguments keeps the default false and runs in institution mode.
	 */
	public static CourserEditFragment newInstance(boolean b) {
		CourserEditFragment f = new CourserEditFragment();
		Bundle args = new Bundle();
		args.putBoolean("isTeacher", b);
		f.setArguments(args);
		return f;
	}

	/**
	 * Selects the layout, the request, the hasData test and the footer target. It is
	 * package-visible so EditInfoClickListener can read it at click time.
	 */
	boolean isTeacher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			isTeacher = bundle.getBoolean("isTeacher");
		}
	}

	private PageFrame viewHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class content is built inside the frame's content group, and the frame's root
		// view is what this method returns.
		viewHelper = PageFrame.create(activity, inflater, container);
		View contentView = super.onCreateView(inflater,
				viewHelper.getContentGroupView(), savedInstanceState);
		viewHelper.showContent(contentView);
		return viewHelper.getRootView();
	}

	private TeacherInfoHelper teacherNet;
	private InstitutionResponseHelp institutionNet;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(android.R.color.white);
		setupFooter();
		viewHelper.setCenterTitleRes(R.string.fh30_edit_courser_title);
		viewHelper.setLeftBackButton(new BackClickListener(this));
		PullToRefreshScrollView scrollParent = getRefreshView();
		// With attachToRoot true, inflate adds the layout to scrollParent and returns scrollParent
		// itself. So editGroupView is the scroll view, and later findViewById calls search the
		// inflated layout through it.
		if (isTeacher) {
			editGroupView = activity.getLayoutInflater().inflate(
					R.layout.fh30_jiajiao_courser_edit_teacher_layout_group,
					scrollParent, true);
		} else {
			editGroupView = activity.getLayoutInflater()
					.inflate(
							R.layout.fh30_jiajiao_courser_edit_institution_layout_group,
							scrollParent, true);
		}
	}

	private void setupFooter() {
		// The footer edit button is added only when the signed-in user id is non-empty.
		if(!TextUtils.isEmpty(RequestSigner.getLoginInfo().getUserId())){
			viewHelper.addFooter(30, 1);
			TextView infoEditView = viewHelper.getFooterCenterButton();
			infoEditView.setText(R.string.fh30_imagedirects_footer_browser);
			infoEditView.setOnClickListener(new EditInfoClickListener(this));
		}
	}

	@Override
	protected boolean hasData() {
		// Only the current mode's field is checked, so in teacher mode this stays false until a
		// non-null TeacherInfo has been shown.
		if (isTeacher) {
			return teacherData != null;
		} else {
			return institutionData != null;
		}
	}

	@Override
	protected void loadData() {
		// The loading view appears only while nothing has been shown yet. A reload with data
		// present keeps the current content on screen during the request.
		if (!hasData()) {
			showLoading();
		}
		if (isTeacher) {
			// Helpers are created on first use and then reused for every later reload.
			if (teacherNet == null) {
				teacherNet = new TeacherInfoHelper(activity);
			}
			// Both requests report through the same handler, which dispatches on the type of the
			// returned data.
			teacherNet.fetchTeacherInfo(null, handler, null);
		} else {
			if (institutionNet == null) {
				institutionNet = new InstitutionResponseHelp(activity);
			}
			institutionNet.getInstitutionInfo(null, handler, null);
		}
	}

	/**
	 * Created with the fragment, so it exists before any loadData call. It calls back into this
	 * fragment's show and error methods.
	 */
	private final Handler handler = new CourserEditHandler(this);
	private View editGroupView;

	// 一对一课程
	private TeacherInfo teacherData;
	private TeacherInfoValueFragment teacherCourserFragment;
	private CourserInfoFragment smallClassFragment;

	void showTeacherData(TeacherInfo tInfo) {
		// Returns early once the activity is destroyed, so a late response never touches views or
		// the fragment manager.
		if (activity.isDestroy()) {
			return;
		}
		showRefreshView();
		// A null TeacherInfo leaves the existing content, fragments and listeners unchanged.
		if (tInfo != null) {
			teacherData = tInfo;
			TextView one_one_editButton = (TextView) editGroupView
					.findViewById(R.id.fh30_one_one_courser_edit_button);
			TextView smallClassEditButton = (TextView) editGroupView
					.findViewById(R.id.fh30_small_courser_edit_button);
			// The one-to-one fragment is added only once. Later loads pass the new info to the
			// existing instance.
			if (teacherCourserFragment == null) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				teacherCourserFragment = TeacherInfoValueFragment
						.newInstance();
				teacherCourserFragment.setTeacherInfo(tInfo);
				ft.add(R.id.fh30_courser_one_one_group,
						teacherCourserFragment);
				ft.commit();
			} else {
				teacherCourserFragment.setTeacherInfo(tInfo);
			}
			View smallCourserExistGroup = editGroupView
					.findViewById(R.id.fh30_courser_small_calss_group);
			// The small-class fragment is created only when a course exists. If it already exists,
			// it receives the current course, which may now be null.
			if (smallClassFragment == null && tInfo.course != null) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				smallClassFragment = CourserInfoFragment
						.newInstance(tInfo.course);
				ft.add(R.id.fh30_courser_small_calss_group,
						smallClassFragment);
				ft.commit();
			} else if (smallClassFragment != null) {
				smallClassFragment.setCourse(tInfo.course);
			}
			one_one_editButton.setText(R.string.fh30_edit_courser_button);
			one_one_editButton
					.setBackgroundResource(R.drawable.fh30_angle4_e08c4f_rect);
			
			// Without a course, the small-class group is hidden and its button offers to add a
			// course. With a course, the group is shown and the button offers to edit it.
			if (tInfo.course == null) {
				smallCourserExistGroup.setVisibility(View.GONE);
				smallClassEditButton
						.setText(R.string.fh30_add_courser_button);
				smallClassEditButton
						.setBackgroundResource(R.drawable.fh20_angle4_66b700_rect);
			} else {
				smallCourserExistGroup.setVisibility(View.VISIBLE);
				smallClassEditButton
						.setText(R.string.fh30_edit_courser_button);
				smallClassEditButton
						.setBackgroundResource(R.drawable.fh30_angle4_e08c4f_rect);
			}
			View one_one_editGroup = editGroupView
					.findViewById(R.id.fh30_one_one_courser_edit_button_group);
			View small_Class_editGroup = editGroupView
					.findViewById(R.id.fh30_small_courser_edit_button_group);
			// One listener serves both groups and tells them apart by comparing the clicked view
			// with one_one_editGroup.
			CourserItemClickListener listener = new CourserItemClickListener(
					this, one_one_editGroup, tInfo);
			one_one_editGroup.setOnClickListener(listener);
			small_Class_editGroup.setOnClickListener(listener);

		}
	}

	void showInstitutionData(InstitutionInfo mCourseInstitutionData) {
		if (activity.isDestroy()) {
			return;
		}
		showRefreshView();
		// The field is assigned even when the reply is null, so hasData reports false after a null
		// response.
		this.institutionData = mCourseInstitutionData;
		if (institutionData != null) {
			int groupId = 0, edButtonId = 0, edGroupId = 0;
			// The four slots' fragments, views and click targets are built only on the first
			// non-null response. Each edit group's tag holds its slot index, which
			// CourserSlotClickListener reads.
			if (courserFragments == null) {
				courserFragments = new CourserInfoFragment[4];
				courserGroups = new View[4];
				courserEditButtons = new TextView[4];
				courserEditGroups = new View[4];
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				CourserInfoFragment item;
				for (int i = 0; i < 4; i++) {
					item = CourserInfoFragment.newInstance(null);
					courserFragments[i] = item;
					switch (i) {
					case 0:
						groupId = R.id.fh30_courser_one_group;
						edButtonId = R.id.fh30_courser_one_edit_button;
						edGroupId = R.id.fh30_courser_one_edit_button_group;
						break;
					case 1:
						groupId = R.id.fh30_courser_two_group;
						edButtonId = R.id.fh30_courser_two_edit_button;
						edGroupId = R.id.fh30_courser_two_edit_button_group;
						break;
					case 2:
						groupId = R.id.fh30_courser_three_group;
						edButtonId = R.id.fh30_courser_three_edit_button;
						edGroupId = R.id.fh30_courser_three_edit_button_group;
						break;
					case 3:
						groupId = R.id.fh30_courser_four_group;
						edButtonId = R.id.fh30_courser_four_edit_button;
						edGroupId = R.id.fh30_courser_four_edit_button_group;
						break;
					}
					courserGroups[i] = editGroupView.findViewById(groupId);
					courserEditButtons[i] = (TextView) editGroupView
							.findViewById(edButtonId);
					courserEditGroups[i] = editGroupView.findViewById(edGroupId);
					courserEditGroups[i].setTag(i);
					ft.add(groupId, item);
				}
				ft.commit();
				View.OnClickListener listener = new CourserSlotClickListener(this);
				for (int i = 0; i < 4; i++) {
					courserEditGroups[i].setOnClickListener(listener);
				}
			}
			// Every slot is reset to the empty "add" state before filling, so slots beyond the
			// current course count drop any course they showed earlier.
			for (int i = 0; i < 4; i++) {
				courserFragments[i].setCourse(null);
				courserGroups[i].setVisibility(View.GONE);
				courserEditButtons[i]
						.setText(R.string.fh30_add_courser_button);
				courserEditButtons[i]
						.setBackgroundResource(R.drawable.fh20_angle4_66b700_rect);
			}
			if (institutionData.courses != null
					&& institutionData.courses.size() >= 1) {
				// Course i goes to slot i. For example, two courses make slots 0 and 1 visible in
				// the edit state, while slots 2 and 3 stay hidden and empty.
				for (int i = 0; i < institutionData.courses.size(); i++) {
					courserGroups[i].setVisibility(View.VISIBLE);
					courserEditButtons[i]
							.setText(R.string.fh30_edit_courser_button);
					courserEditButtons[i]
							.setBackgroundResource(R.drawable.fh30_angle4_e08c4f_rect);
					courserFragments[i].setCourse(institutionData.courses
							.get(i));
				}
			}
		}
	}

	private InstitutionInfo institutionData;
	/**
	 * Package-visible so CourserSlotClickListener can look up the course of the clicked slot.
	 */
	CourserInfoFragment[] courserFragments;
	private View[] courserGroups;
	private TextView[] courserEditButtons;
	private View[] courserEditGroups;

	void openCoursesPage(CoursesData data) {
		// An empty slot passes a null course. The 300 passed here matches the result code that
		// onActivityResult checks before reloading.
		AppActivity.startCourseCreateForResult(
				activity,
				100,
				300, data);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code of 300 triggers a reload, whatever the request code was.
		if (resultCode == 300) {
			loadData();
		}
	}

	@Override
	public void onReleaseSource() {

	}

}
