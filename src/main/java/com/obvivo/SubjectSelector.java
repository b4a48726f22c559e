/*
 * Drives two linked subject pickers. The first lists top-level subjects and the second lists
 * children of the chosen one, both queried through SubjectListDao. bindView must run first, since
 * it finds the spinner views, selects the entries matching the given ids and wires the click
 * handlers. A new first-level choice rebuilds the second list through bindSecondSpinner. One wheel
 * popup is shared by both spinners and refilled on each open.
 */
package com.obvivo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.db.subject.SubjectListDao;
import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

import java.util.ArrayList;

public class SubjectSelector {
	public final String managerClassName="com.module.rootViewManager.SubjectManager";
	private MonitoredActivity activity;
	private WheelPopwindow<SubjectListData> wheelPopup;
	
	private View spinner1View;
	private View spinner2View;

	TextView spinner1Text;
	TextView spinner2Text;

	/**
	 * Positions in the current lists. The select listeners write them and the click listeners use
	 * them to preselect the wheel.
	 */
	int selectedIndex1;
	int selectedIndex2;
	public SubjectSelector(MonitoredActivity ac){
		this.activity=ac;
		wheelPopup=new WheelPopwindow<SubjectListData>(ac);
	}
	/**
	 * Matches on id, not name. An empty id, null id or no match gives 0, so the first entry is the
	 * default. Example: ids [a, b, c] with item "c" gives 2, and with "x" gives 0.
	 */
	private int indexOf(ArrayList<SubjectListData> items,String item){
		int index=0;
		if (!TextUtils.isEmpty(item)) {
			for (int i = 0; i < items.size(); i++) {
				if (item.equals(items.get(i).id)) {
					return i;
				}
			}
		}
		return index;
	}
	public void bindView(View view,SubjectListener listener,String subject1,String subject2){
		R.id idRef = ResourceIds.id;
		spinner1View=view.findViewById(R.id.subject_spinner1);
		R.id idRef1 = ResourceIds.id;
		spinner2View=view.findViewById(R.id.subject_spinner2);
		R.id idRef2 = ResourceIds.id;
		spinner1Text=(TextView) spinner1View.findViewById(R.id.subject_spinner1_textview);
		R.id idRef3 = ResourceIds.id;
		spinner2Text=(TextView) spinner2View.findViewById(R.id.subject_spinner2_textview);
		//绑定值
		ArrayList<SubjectListData> items=SubjectListDao.queryItems(activity.getContentResolver(), "", true);
		selectedIndex1=indexOf(items, subject1);
		// get(0) throws on an empty list, so at least one top-level subject must exist.
		spinner1Text.setText(items.get(selectedIndex1).toString());
		bindSecondSpinner(items.get(selectedIndex1), listener, subject2);
		
		//绑定触发事件
		Spinner1ClickListener click1 = new Spinner1ClickListener(this, items,
				listener);
		spinner1View.setOnClickListener(click1);


	}

	void bindSecondSpinner(SubjectListData subject1, SubjectListener listener, String subject2) {
		// subject1.id is the parent filter. An empty child list makes get below throw.
		ArrayList<SubjectListData> items=SubjectListDao.queryItems(activity.getContentResolver(), subject1.id, true);
		selectedIndex2=indexOf(items, subject2);
		SubjectListData selectedItem=items.get(selectedIndex2);
		// Both callbacks fire on every rebind, including the first one from bindView, so the
		// listener hears the defaults without any tap.
		listener.onGroupSelected(subject1.name, subject1.id);
		listener.onItemSelected(selectedItem.name, selectedItem.id);
		spinner2Text.setText(items.get(selectedIndex2).toString());

		Spinner2ClickListener click2 = new Spinner2ClickListener(this, items, listener);
		spinner2View.setOnClickListener(click2);

	}

	void showWheel(ArrayList<SubjectListData> items, int selectedIndex,
			WheelPopwindow.selectDataListener<SubjectListData> listener) {
		wheelPopup.changeData(items, selectedIndex, listener);
		wheelPopup.show();
	}
	
	public interface SubjectListener{
		//一级科目
		void onGroupSelected(String name,String id);
		//二级科目
		void onItemSelected(String name,String id);
	}

}
