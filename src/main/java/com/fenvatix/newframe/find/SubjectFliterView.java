/*
 * Two-column subject picker: the left list shows the keys of a LinkedHashMap in insertion order,
 * and the right list shows the sub-subjects mapped to the highlighted key. init copies the keys
 * into mainItems and each value list into subItemsByPosition under that key's index, then binds
 * both lists to ChoiceAdapter instances. A tap in the left column only swaps the contents of
 * subItems in place and refreshes subAdapter, while a tap in the right column reports the item
 * through selectListener. setSelection does the same swap, starting from an id.
 */
package com.fenvatix.newframe.find;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.ChoiceAdapter;
import com.fenvatix.newframe.view.FilterView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * 学科+二级学科，按学科筛选
 * */
public class SubjectFliterView extends LinearLayout implements FilterView, View.OnClickListener {
	
	private enum ListMode {
		SUBWAY,BCD
	}

	/**
	 * Iteration order matters here, because each key's position becomes its index in mainItems and
	 * subItemsByPosition.
	 */
	private LinkedHashMap<SubjectListData, LinkedList<SubjectListData>> subjectMap = null;
	private ArrayList<SubjectListData> mainItems=new ArrayList<SubjectListData>();
	/**
	 * subAdapter shares this one list, so it is cleared and refilled rather than replaced and the
	 * adapter keeps reading the same object.
	 */
	LinkedList<SubjectListData> subItems=new LinkedList<SubjectListData>();
	/**
	 * Maps a left-column position to its sub-list; keys run from 0 to n-1, so size() doubles as
	 * the bounds check.
	 */
	SparseArray<LinkedList<SubjectListData>> subItemsByPosition=new SparseArray<LinkedList<SubjectListData>>();
	private ListView mainListView,subListView;
	private ChoiceAdapter mainAdapter;
	ChoiceAdapter subAdapter;
	
	/**
	 * Neither value is changed in the shown code, so the first row of each column is the one
	 * highlighted and scrolled to.
	 */
	private int mainPosition=0,subPosition=0;
	private ListMode mode=ListMode.BCD;//筛选方式（地铁还是片区）
	private TextView confirmButton,resetButton;

	public SubjectFliterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Built from XML, the view starts with an empty map, so both columns begin empty.
		this.subjectMap=new LinkedHashMap<SubjectListData, LinkedList<SubjectListData>>();
		init(context);
	}
	
	public SubjectFliterView(Context context,LinkedHashMap<SubjectListData, LinkedList<SubjectListData>> subjectMap) {
		super(context);
		this.subjectMap=subjectMap;
		init(context);
	}

	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_region, this, true);
        mainListView=(ListView) findViewById(R.id.listView);
		subListView=(ListView) findViewById(R.id.listView2);
		
		// Example: subjects A and B give mainItems [A, B], with position 0 mapped to A's list and
		// position 1 to B's list.
		int index=0;
		Iterator<SubjectListData> entrySetIT=subjectMap.keySet().iterator();
		while(entrySetIT.hasNext()){
			SubjectListData main = entrySetIT.next();
			mainItems.add(main);
			LinkedList<SubjectListData> items = subjectMap.get(main);
			subItemsByPosition.put(index++, items);
		}
		
		mainAdapter=new ChoiceAdapter(context, mainItems, R.drawable.choose_eara_item_selector,R.drawable.choose_eara_item_selector);
		mainAdapter.setTextSize(17);
		mainAdapter.selectPosition(mainPosition);
		mainListView.setAdapter(mainAdapter);
		mainAdapter.setOnItemClickListener(new SubjectInitMainClickListener(this));
		
		// The check keeps an empty map from reading a missing position; in that case the right
		// column starts with no rows.
		if(mainPosition<subItemsByPosition.size())
			subItems.addAll(subItemsByPosition.get(mainPosition));
		subAdapter=new ChoiceAdapter(context, subItems, R.drawable.choose_plate_item_selector,R.drawable.choose_plate_item_selector);
		subAdapter.setTextSize(15);
		subAdapter.selectPosition(subPosition);
		subListView.setAdapter(subAdapter);
		subAdapter.setOnItemClickListener(new SubjectInitSubClickListener(this));
		
		// This runs only after both adapters are attached, so setSelection has rows to move to.
		scrollToSelection();
	}
	
	public void scrollToSelection() {
		mainListView.setSelection(mainPosition);
		subListView.setSelection(subPosition);
	}
	
	/**
	 * Highlights the main subject whose id equals item, loads its sub-list and selects sub row 0.
	 * If no id matches, index ends equal to the key count, the size check fails and the right
	 * column keeps its current rows, but row 0 is still selected.
	 */
	public void setSelection(String item) {
		int index=0;
		Iterator<SubjectListData> entrySetIT=subjectMap.keySet().iterator();
		while(entrySetIT.hasNext()){//筛选选中主类
			SubjectListData main = entrySetIT.next();
			if(main.id.equals(item)){
				mainAdapter.setSelectedPosition(index);
				break;
			}
			index++;
		}
		// Clearing before addAll replaces the old sub-list instead of appending to it;
		// notifyDataSetChanged then redraws the right column.
		if(index<subItemsByPosition.size()){//替换次级数据
			subItems.clear();
			LinkedList<SubjectListData> subItem = subItemsByPosition.get(index);
			subItems.addAll(subItem);
			subAdapter.notifyDataSetChanged();
		}
		subAdapter.selectPosition(0);
	}

	
	public void setOnSelectListener(SubjectSelectListener selectListener) {
		this.selectListener=selectListener;
	}

	public interface SubjectSelectListener {
		void onItemSelected(SubjectListData item);

	}
	
	/**
	 * Only one listener is held, and it may be null; the right-column click listeners check for
	 * that before calling.
	 */
	SubjectSelectListener selectListener;

	@Override
	public void onReset() { }

	@Override
	public void onConfirm() { }
	
	@Override
	public void onClick(View arg0) {
		if(arg0==confirmButton){
			if(mode==ListMode.BCD){//片区
				
			}else if(mode==ListMode.SUBWAY){//地铁
				
			}
		}else if(arg0==resetButton){
			// The reset branch rebuilds both adapters over the same lists with new row listeners,
			// reattaches them and scrolls back to the stored positions.
			mainAdapter=new ChoiceAdapter(getContext(), mainItems, R.drawable.choose_eara_item_selector,R.drawable.choose_eara_item_selector);
			mainAdapter.setTextSize(17);
			mainAdapter.selectPosition(mainPosition);
			mainListView.setAdapter(mainAdapter);
			mainAdapter.notifyDataSetInvalidated();
			mainAdapter.setOnItemClickListener(new SubjectMainClickListener(this));
			
			if(mainPosition<subItemsByPosition.size())
				subItems.addAll(subItemsByPosition.get(mainPosition));
			subAdapter=new ChoiceAdapter(getContext(), subItems, R.drawable.choose_plate_item_selector,R.drawable.choose_plate_item_selector);
			subAdapter.setTextSize(15);
			subAdapter.selectPosition(subPosition);
			subListView.setAdapter(subAdapter);
			subAdapter.setOnItemClickListener(new SubjectSubClickListener(this));
			
			scrollToSelection();
		}
	}


}
