/*
 * Multi-choice filter panel that inflates a list and a complete button into itself and shows items
 * through a FilterAdapter. The choice goes to the single stored OnSelectListener.
 * CompleteClickListener receives the view when the button is pressed. The overload taking a
 * FilterItem.OnSelectListener wraps that listener, so an array of choices reaches it as one merged
 * FilterItem.
 */
package com.fenvatix.newframe.find;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.fenvatix.baseData.data.FilterItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.FilterAdapter;
import com.fenvatix.newframe.view.FilterView;

import java.util.ArrayList;
import java.util.List;

public class MultiListFliterView extends RelativeLayout implements FilterView
{

	private ListView listView;
	private FilterAdapter adapter;

	public MultiListFliterView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Field initializers run before this body, so items is first set to null and then replaced
		// by an empty array. refreshAdapter, called from initView, then loops over zero items.
		this.items = new FilterItem[0];
		initView(context);
	}

	public MultiListFliterView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.items = new FilterItem[0];
		initView(context);
	}

	public MultiListFliterView(Context context,FilterItem[] items){
		super(context);
		// The caller's array is kept as given, not copied; a null array would fail in
		// refreshAdapter's loop.
		this.items = items;
		initView(context);
	}
	
	private void initView(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.view_multilistfliter, this, true);
		listView = (ListView) findViewById(R.id.listView);
		refreshAdapter();
		findViewById(R.id.bt_complete).setOnClickListener(new CompleteClickListener(this));
	}
	
	public void refreshAdapter()
	{
		// Each call builds a new list and a new adapter from the current items, so a change to
		// items shows only after this is called again.
		List<FilterItem> list = new ArrayList<FilterItem>();
		for(FilterItem item:items){
			list.add(item);
		}
		adapter = new FilterAdapter(getContext(), list);
		listView.setAdapter(adapter);
	}
	
	public int getItemSize(){
		return items.length;
	}

	/**
	 * Only one listener is held, so either setter replaces whatever was set before.
	 */
	OnSelectListener selectListener;

	public void setOnSelectListener(OnSelectListener listener)
	{
		this.selectListener = listener;
	}

	FilterItem items[] = null;

	/** One choice standing for all those ticked: their ids and names joined by commas. */
	public void setOnSelectListener(final FilterItem.OnSelectListener<FilterItem> listener)
	{
		setOnSelectListener(new OnSelectListener()
		{
			@Override
			public void onSelect(FilterItem[] chosen)
			{
				// id and name start empty so the first item gets no leading comma. Chosen items
				// with ids "3" and "5" and names "A" and "B" give id "3,5" and name "A,B". An
				// empty array gives "" for both, and an empty first id means the next id is added
				// with no comma.
				FilterItem all = new FilterItem();
				all.id = "";
				all.name = "";
				for (FilterItem item : chosen) {
					all.id += (all.id.isEmpty() ? "" : ",") + item.id;
					all.name += (all.name.isEmpty() ? "" : ",") + item.name;
				}
				listener.onSelect(all);
			}
		});
	}

	public static interface OnSelectListener
	{
		public void onSelect(FilterItem items[]);
	}

	@Override
	public void onShow()
	{
		
	}

	@Override
	public void onHide()
	{
		
	}
}
