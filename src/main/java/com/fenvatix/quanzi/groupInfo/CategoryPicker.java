/*
 * Drives a two-level category choice over a SubjectListData tree. bind finds the preselected
 * category and sub category by id, optionally reports them and fills the spinner texts, then wires
 * the first spinner to open a wheel. bindSubCategory reports a category and one child and wires
 * the second spinner. Both spinners share one WheelPopwindow, whose data showPopup swaps before
 * each show. bind must run first, since it finds the views that bindSubCategory writes to.
 */
package com.fenvatix.quanzi.groupInfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

import java.util.ArrayList;

public class CategoryPicker {
	public final String categoryTag="com.fenvatix.quanzi.groupInfo.QuanziCategoryManager";
	public CategoryPicker(MonitoredActivity activity) {
		this.activity = activity;
		popup = new WheelPopwindow<SubjectListData>(activity);
	}
	private MonitoredActivity activity;
	private WheelPopwindow<SubjectListData> popup;

	private View firstSpinner;
	private View secondSpinner;
	TextView firstSpinnerText;
	TextView secondSpinnerText;
	int selectedIndex;
	int selectedSubIndex;
	
	/**
	 * Matches by id, not by name. An empty id or no match gives 0, never -1.
	 */
	private int indexOfId(ArrayList<SubjectListData> list, String id){
		if(!TextUtils.isEmpty(id) && list != null){
			for (int i=0; i<list.size(); i++) {
				if (id.equals(list.get(i).id)) {
					return i;
				}
			}
		}
		return 0;
	}

	/**
	 * list must be non-null and non-empty whenever category is given or autoCallListener is true,
	 * because list.get(selectedIndex) runs then. Example: with ids a, b, c and category "b",
	 * selectedIndex is 1 and selectedSubIndex is subCategory's position among b's children, or 0
	 * if it is absent.
	 */
	public void bind(View parentView,CategorySelectListener listener,String category,String subCategory,ArrayList<SubjectListData> list,boolean autoCallListener){
		firstSpinner = parentView.findViewById(ResourceIds.id.category_spinner1);
		secondSpinner = parentView.findViewById(ResourceIds.id.category_spinner2);
		firstSpinnerText = (TextView) firstSpinner.findViewById(ResourceIds.id.category_spinner1_textview);
		secondSpinnerText = (TextView) secondSpinner.findViewById(ResourceIds.id.category_spinner2_textview);
		// Because indexOfId never returns -1, the else branch below runs only when category is
		// null, and selectedSubIndex then keeps its earlier value.
		selectedIndex = -1;
		if (category != null) {
			selectedIndex = indexOfId(list, category);
		}
		if (selectedIndex > -1) {
			selectedSubIndex = indexOfId(list.get(selectedIndex).children, subCategory);
		} else {
			selectedIndex = 0;
		}
		// When this is false, nothing is reported and the spinner texts are left as they were;
		// only the click listener is set.
		if(autoCallListener){
			firstSpinnerText.setText(list.get(selectedIndex).toString());
			this.bindSubCategory(list.get(selectedIndex), listener, selectedSubIndex);
		}
		SelectorOpenListener selector=new SelectorOpenListener(this,list, listener);
		firstSpinner.setOnClickListener(selector);
	}
	
	public interface CategorySelectListener{
		public void onSubCategorySelected(String name, String id);
		public void onCategorySelected(String name, String id);
	}

	void bindSubCategory(final SubjectListData category, final CategorySelectListener listener, int subIndex){
		ArrayList<SubjectListData> subCategories = category.children;
		
		// a category without children offers itself as its only sub category
		if(subCategories == null){
			subCategories = new ArrayList<SubjectListData>();
			subCategories.add(category);
		}
		// subIndex must lie inside subCategories. For the single-entry fallback only 0 fits, which
		// is what indexOfId returns for null children.
		final SubjectListData subCategory = subCategories.get(subIndex);
		listener.onCategorySelected(category.name, category.id);
		listener.onSubCategorySelected(subCategory.name, subCategory.id);
		secondSpinnerText.setText(subCategory.toString());
		secondSpinner.setOnClickListener(new AreaSelectorOpenListener(this, subCategories, subIndex, listener));
	}
	void  showPopup(ArrayList<SubjectListData> wheelData, int curIndex, WheelPopwindow.selectDataListener<SubjectListData> listener){
		popup.changeData(wheelData, curIndex, listener);
		popup.show();
	}

}
