/*
 * Single-column picker for sort options over an array of SubjectListData. Taps reach
 * SortMethodSelectListener through SortMethodItemClickListener by array index, and setSelection
 * highlights a row by id.
 */
package com.fenvatix.newframe.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.ChoiceAdapter;
import com.fenvatix.newframe.view.FilterView;

/**
 * 排序方式筛选
 * */
public class SortMethodFliterView extends RelativeLayout implements FilterView {
	
	SubjectListData[] items=null;
	private ListView listView;
	private ChoiceAdapter adapter;

	public SortMethodFliterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When the view is inflated from XML, it starts with an empty array rather than null, so
		// the adapter and the id loop have an array to use.
		this.items=new SubjectListData[0];
		init(context);
	}
	
	public SortMethodFliterView(Context context, SubjectListData[] items) {
		super(context);
		this.items=items;
		init(context);
	}
	
	public SortMethodFliterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.items=new SubjectListData[0];
		init(context);
	}

	private void init(Context context) {
		LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_distance, this, true);
        listView=(ListView) findViewById(R.id.listView);
		
		adapter=new ChoiceAdapter(context, items, R.drawable.choose_eara_item_selector,R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new SortMethodItemClickListener(this));
	}
	
	/**
	 * Highlights the first item whose id equals item. When no id matches, i ends equal to
	 * items.length and that value is passed to the adapter.
	 */
	public void setSelection(String item) {
		int i=0;
		for(SubjectListData subj:items){
			if(subj.id.equals(item))
				break;
			i++;
		}
		adapter.setSelectedPosition(i);
	}
	
	public void setOnSelectListener(SortMethodSelectListener selectListener) {
		this.selectListener=selectListener;
	}
	
	public interface SortMethodSelectListener {
		
		void onItemSelected(SubjectListData item);

	}
	
	/**
	 * Only one listener is held, and it may be null; SortMethodItemClickListener checks for that
	 * before calling it.
	 */
	SortMethodSelectListener selectListener;

	@Override
	public void onReset() { }

	@Override
	public void onConfirm() { }


}
