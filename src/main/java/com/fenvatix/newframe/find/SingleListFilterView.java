/*
 * Single-column chooser over an array of SubjectListData, displayed through a ChoiceAdapter. Row
 * taps go through SingleListItemClickListener to the one stored SingleListSelectListener, by array
 * index. The setOnSelectListener overloads wrap narrower callbacks into that interface, so all of
 * them end up in the same field. setSelection highlights a row either by id or by position, and
 * only the position form also fires onTextSelected.
 */
package com.fenvatix.newframe.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.data.FilterItem;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.ChoiceAdapter;
import com.fenvatix.newframe.view.FilterView;

/**
 * 单列表筛选
 * */
public class SingleListFilterView extends RelativeLayout implements FilterView {
	
	SubjectListData[] items=null;
	private ListView listView;
	private ChoiceAdapter adapter;

	public SingleListFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// When the view is inflated from XML, it starts with an empty array rather than null, so
		// the adapter and the id loop still have an array to iterate.
		this.items=new SubjectListData[0];
		init(context);
	}

	public SingleListFilterView(Context context, SubjectListData[] items) {
		super(context);
		this.items=items;
		init(context);
	}
	
	public SingleListFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.items=new SubjectListData[0];
		init(context);
	}

	private void init(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.view_distance, this, true);
		listView=(ListView) findViewById(R.id.listView);
		
		adapter=new ChoiceAdapter(context, items, R.drawable.choose_eara_item_selector,R.drawable.choose_eara_item_selector);
		adapter.setTextSize(17);
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new SingleListItemClickListener(this));
	}
	
	/**
	 * Highlights the first item whose id equals item. When nothing matches, i ends equal to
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
	
	/**
	 * The listener is called here without a null check, so a listener must be set first and
	 * position must lie within items.
	 */
	public void setSelection(int position) {
		adapter.setSelectedPosition(position);
		selectListener.onTextSelected(items[position].id);//选中项回调
	}
	
	public void setOnSelectListener(SingleListSelectListener selectListener) {
		this.selectListener=selectListener;
	}
	
	public interface SingleListSelectListener {
		
		void onItemSelected(SubjectListData item);
		void onTextSelected(String item);

	}
	
	/**
	 * Only one listener is held, and each setOnSelectListener overload replaces it.
	 */
	SingleListSelectListener selectListener;

	/** What a panel of FilterItem choices reports. */
	public interface OnSelectListener {
		void getValue(FilterItem value);
	}

	/**
	 * The wrapper casts every item to FilterItem, so the array must hold FilterItem instances for
	 * taps to succeed; onTextSelected is ignored.
	 */
	public void setOnSelectListener(final OnSelectListener listener) {
		setOnSelectListener(new SingleListSelectListener() {
			@Override
			public void onItemSelected(SubjectListData item) {
				listener.getValue((FilterItem) item);
			}

			@Override
			public void onTextSelected(String item) {
			}
		});
	}

	/**
	 * The calls chain from FilterItem.OnSelectListener through OnSelectListener down to
	 * SingleListSelectListener.
	 */
	public void setOnSelectListener(final FilterItem.OnSelectListener<FilterItem> listener) {
		setOnSelectListener(new OnSelectListener() {
			@Override
			public void getValue(FilterItem value) {
				listener.onSelect(value);
			}
		});
	}

	@Override
	public void onReset() { }

	@Override
	public void onConfirm() { }


}
