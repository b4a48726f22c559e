/*
 * Backs a list of SubjectListData names, shown as single TextView rows, and highlights the chosen
 * one. The data comes either from a List or from an array, depending on the constructor, and only
 * one of items and itemArray is assigned. Every lookup tries items first. The selection is kept
 * both as an index and as the chosen name, and getView highlights rows by comparing names. Taps go
 * through one shared ChoiceClickListener, which reads the row index from the view tag, updates the
 * selection, then forwards the tap to an optional OnItemClickListener.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;

import java.util.List;

public class ChoiceAdapter extends ArrayAdapter<SubjectListData>
{

	private Context context;
	private List<SubjectListData> items;
	/**
	 * -1 means nothing is selected; ChoiceClickListener writes this field directly before calling
	 * setSelectedPosition.
	 */
	int selectedPosition = -1;
	private SubjectListData[] itemArray;
	/**
	 * Name of the selected entry; every row whose text equals it is highlighted, so two entries
	 * with the same name light up together.
	 */
	private String selectedText = "";
	private View.OnClickListener clickListener;
	private Drawable selectedBackground;
	private int normalBackgroundRes;
	private float textSize;
	

	public ChoiceAdapter(Context context, List<SubjectListData> items, int selectedBackgroundRes, int normalBackgroundRes) {
		super(context, R.string.no_data, items);

		this.context = context;
		this.items = items;

		// Loaded once and shared by every highlighted row, whereas the normal background is loaded
		// anew on each bind.
		selectedBackground = this.context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}
	
	public ChoiceAdapter(Context context,SubjectListData[] itemArray,int selectedBackgroundRes, int normalBackgroundRes){
		super(context, R.string.no_data, itemArray);
		this.context = context;
		this.itemArray = itemArray;

		selectedBackground = this.context.getResources().getDrawable(selectedBackgroundRes);
		this.normalBackgroundRes = normalBackgroundRes;
		initClickListener();
	}
	
	private void initClickListener() {
		clickListener = new ChoiceClickListener(this);
	}

	public void setSelectedPosition(int position) {
		
		// Positions at or past the end are ignored, so the selection and highlight stay as they
		// were.
		if  (items != null && position < items.size())
		{
			selectedPosition = position;
			selectedText = items.get(selectedPosition).name;
			notifyDataSetChanged();
		}
		else if  (itemArray != null && position < itemArray.length)
		{
			selectedPosition = position;
			selectedText = itemArray[position].name;
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelectedPosition, this stores the index even when it is out of range and never
	 * calls notifyDataSetChanged, so visible rows show the change only when they are next redrawn.
	 */
	public void selectPosition(int position) {
		selectedPosition = position;
		if  (items != null && position < items.size())
		{
			selectedText = items.get(selectedPosition).name;
		}
		else if  (itemArray != null && position < itemArray.length)
		{
			selectedText = itemArray[position].name;
		}
	}

	public void setTextSize(float size) {
		textSize = size;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		TextView tv = (convertView == null) ? (TextView) LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false) : (TextView) convertView;
		// The tag is how ChoiceClickListener learns which row was tapped.
		tv.setTag(position);
		String text = "";
		
		if (items != null)
		{
			if (position < items.size())
			{
				text = items.get(position).name;
			}
		}
		else if (itemArray != null)
		{
			if (position < itemArray.length)
			{
				text = itemArray[position].name;
			}
		}
		tv.setText(text);
		
		// textSize starts at 0, so rows use whatever value setTextSize last stored.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		
		if (selectedText != null && selectedText.equals(text))
		{
			tv.setBackgroundDrawable(selectedBackground);
			tv.setTextColor(0xff6aba19);
			
		}
		else
		{
			tv.setBackgroundDrawable(context.getResources().getDrawable(normalBackgroundRes));
			tv.setTextColor(context.getResources().getColor(R.color.fh51_yunyan_gray_1));
		}
		// setPadding takes raw pixels, so this indent does not scale with screen density.
		tv.setPadding(20, 0, 0, 0);
		tv.setOnClickListener(clickListener);
		return tv;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	OnItemClickListener itemClickListener;
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	

}
