/*
 * Hosts several picker and search screens in one activity, choosing the fragment from the intent
 * action set by its static starters. The city flows read a result code from the intent, and
 * returnCity sends the picked city back under that code; the school and search flows start without
 * a result. The city, school and SEARCHQUANZI fragments sit inside a PageFrame that createPage
 * returns, while the other flows fill the whole content area.
 */
package com.fenvatix.wode.city;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obvivo.PageFrame;
import com.db.fenvatix.CityBean;
import com.fenvatix.familyeducation.R;
import com.fenvatix.module.city.CityListFragment;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.wemedia.homeFragment.WeMediaSearchListFragment;
import com.fenvatix.zixun.homeFragment.NewSearchListFragment;

public class Ciyt_SchoolChooseActivity extends MyFragmentActivity implements PageFrame.PageFactory {
	/**
	 * Set from the intent extra of the same name, default -1, and used as the result code in
	 * returnCity.
	 */
	private int resultCode = -1;
	/**
	 * True only in the CITY flow.
	 */
	private boolean hasFixedResult;
	private PageFrame holder;
	/**
	 * The caller's requestCity value travels as the resultCode extra and comes back as the
	 * activity's result code, not as the request code.
	 */
	public static void startCityForResult(Activity act, int requestCode, int requestCity) {
		Intent choose = new Intent(act, Ciyt_SchoolChooseActivity.class);
		choose.putExtra("resultCode", requestCity);
		choose.setAction("com.fenvatix.wode.city.CiytChooseActivity/CITY");
		act.startActivityForResult(choose, requestCode);
		act.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}
	public static void start(Activity act, int requestCode, int requestCity) {
		startCityForResult(act, requestCode, requestCity);
	}

	public static void startCommonCityForResult(Activity act, int requestCode, int requestCity) {
		Intent choose = new Intent(act, Ciyt_SchoolChooseActivity.class);
		choose.putExtra("resultCode", requestCity);
		choose.setAction("com.fenvatix.wode.city.CiytChooseActivity/CommonCITY");
		act.startActivityForResult(choose, requestCode);
		act.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}

	/**
	 * Opens the school list for cityID with no result expected.
	 */
	public static void startSchoolChoose(Activity act, String cityID) {
		Intent choose = new Intent(act, Ciyt_SchoolChooseActivity.class);
		choose.putExtra("cityID", cityID);
		choose.setAction("com.fenvatix.wode.city.CiytChooseActivity/SCHOOL");
		act.startActivity(choose);
		act.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}
	public static void startQuanziSearch(Activity act) {
		Intent choose = new Intent(act, Ciyt_SchoolChooseActivity.class);
		choose.setAction("com.fenvatix.wode.city.CiytChooseActivity/SEARCHQUANZI");
		act.startActivity(choose);
		act.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}
	public static void startZixunSearch(Activity act) {
		Intent choose = new Intent(act, Ciyt_SchoolChooseActivity.class);
		choose.setAction("com.fenvatix.wode.city.CiytChooseActivity/SEARCHZIXUN");
		act.startActivity(choose);
		act.overridePendingTransition(R.anim.roll_up, R.anim.still_when_up);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// Without an intent the activity closes at once.
		if (i == null) {
			finish();
		}
		else {
			FragmentTransaction fmt = getSupportFragmentManager().beginTransaction();
			if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/SEARCHZIXUN", i.getAction())) {
				hasFixedResult = false;
				// Fragments are added only on a fresh start, since after recreation the fragment
				// manager restores the ones already added.
				if (savedInstanceState == null) {
					fmt.add(android.R.id.content, NewSearchListFragment.newInstance());
					fmt.commit();
				}
			}
			else if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/CommonCITY", i.getAction())) {
				resultCode = i.getIntExtra("resultCode", -1);
				CityListFragment fragment = CityListFragment.newInstance(resultCode);
				hasFixedResult = false;
				if (savedInstanceState == null) {
					fmt.add(android.R.id.content, fragment);
					fmt.commit();
				}
			}
			else {
				// Returns early so no PageFrame is created and the result code is not read for
				// this flow.
				if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/SRARCHWEMEDIA", i.getAction())) {
					hasFixedResult = false;
					if (savedInstanceState == null) {
						fmt.add(android.R.id.content, WeMediaSearchListFragment.newInstance());
						fmt.commit();
					}
					return;
				}
				// Created on every pass through this branch, including recreation, so createPage
				// returns a frame in these flows.
				holder = PageFrame.create(this, getLayoutInflater(), null);
				resultCode = i.getIntExtra("resultCode", -1);
				if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/CITY", i.getAction())) {
					ChooseCityFragment cityFragment = ChooseCityFragment.newInstance();
					fmt.add(holder.getContentGroupId(), cityFragment);
					hasFixedResult = true;
				}
				else if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/SCHOOL", i.getAction())) {
					hasFixedResult = false;
					CitySchoolListFragment schoolFragment = CitySchoolListFragment.newInstance(i.getStringExtra("cityID"), false);
					fmt.add(holder.getContentGroupId(), schoolFragment);
				}
				else if (TextUtils.equals("com.fenvatix.wode.city.CiytChooseActivity/SEARCHQUANZI", i.getAction())) {
					hasFixedResult = false;
					CitySchoolListFragment schoolFragment = CitySchoolListFragment.newInstance("", true);
					fmt.add(holder.getContentGroupId(), schoolFragment);
				}
				else {
					// Any unknown action closes the activity without committing anything.
					finish();
					return;
				}
				// On recreation the transaction built above is never committed, so restored
				// fragments are not added twice.
				if (savedInstanceState == null) {
					fmt.commit();
				}
			}
		}
	}

	/**
	 * Sets the result but does not close the activity; whoever calls this decides when to finish.
	 */
	public void returnCity(CityBean city) {
		Intent result = new Intent();
		result.putExtra("city", city);
		setResult(resultCode, result);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
		KeyboardUtils.hideSoftInput(this);
	}

	@Override
	public void onReleaseSource() {}

	@Override
	public PageFrame createPage() {
		return holder;
	}
}
