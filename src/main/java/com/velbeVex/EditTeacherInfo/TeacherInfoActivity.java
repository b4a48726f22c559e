/*
 * Hosts one fragment chosen by the launch intent's action: a teacher-info fragment built with the
 * "teacherId" extra, an authentication fragment, or a TeacherBaseInfoFragment built with the
 * "resultCode" extra. The static helpers build the matching intents. An unknown action or a null
 * intent adds no fragment, leaving the screen empty.
 */
package com.velbeVex.EditTeacherInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.g.certification.AuthenticationFragment;

public class TeacherInfoActivity extends MyFragmentActivity {
	private static String TEACHER_INFO_ACTION = "com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityteacherinfo";
	private static String AUTHENTICATION_ACTION = "com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityauthentication";
	private static String COURSES_ACTION = "com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityonebyonecourses";

	/**
	 * Uses the courses action; resultCode travels as an extra to TeacherBaseInfoFragment and is
	 * separate from requestCode, which goes to startActivityForResult.
	 */
	public static void startForResult(Activity act,int requestCode,int resultCode)
	{
		Intent intent=new Intent(act,TeacherInfoActivity.class);
		intent.setAction(COURSES_ACTION);
		intent.putExtra("resultCode", resultCode);
		act.startActivityForResult(intent, requestCode);
	}
	/**
	 * Sends no "resultCode" extra, so the fragment is created with -1.
	 */
	public static void startCoursesActivity(Context context) {
		Intent intent = new Intent(context, TeacherInfoActivity.class);
		intent.setAction(COURSES_ACTION);
		context.startActivity(intent);
	}

	public static void startTeacherInfo(Context context, String teacherId) {
		context.startActivity(buildTeacherInfoIntent(context, teacherId));
	}

	public static Intent buildTeacherInfoIntent(Context context, String teacherId) {
		Intent startIntent = new Intent(context, TeacherInfoActivity.class);
		startIntent.setAction(TEACHER_INFO_ACTION);
		startIntent.putExtra("teacherId", teacherId);
		return startIntent;
	}

	public static void startAuthentication(Context context) {
		Intent intent = new Intent(context, TeacherInfoActivity.class);
		intent.setAction(AUTHENTICATION_ACTION);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the fragment already added; adding another
		// here would stack a second copy on top of it.
		if (savedInstanceState != null) {
			return;
		}
		Intent intent = getIntent();
		if (intent != null && TextUtils.equals(intent.getAction(), TEACHER_INFO_ACTION)) {

			String teacherId = intent.getStringExtra("teacherId");
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, TeacherInfoFragment.newInstance(teacherId));
			transaction.commit();
		} else if (intent != null && TextUtils.equals(intent.getAction(), AUTHENTICATION_ACTION)) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, AuthenticationFragment.newInstance());
			transaction.commit();
		}
		else if (intent != null && TextUtils.equals(intent.getAction(), COURSES_ACTION)) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.add(android.R.id.content, TeacherBaseInfoFragment.newInstance(intent.getIntExtra("resultCode", -1)));
			transaction.commit();
		}
	}

	@Override
	public void onReleaseSource() {

	}

}
