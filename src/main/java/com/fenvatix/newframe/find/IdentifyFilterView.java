/*
 * Single-choice list panel shown under a filter tab. It inflates a list layout, shows its items
 * through a ChoiceAdapter and hands row taps to an IdentifyItemClickListener that receives this
 * view. setSelection turns an id into the highlighted row position, and the listener set through
 * setOnSelectListener is kept for reporting picks. hide and show do nothing.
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
import com.fenvatix.newframe.view.FilterTabAction;

public class IdentifyFilterView extends RelativeLayout implements FilterTabAction {

    private ListView listView;
    private ChoiceAdapter adapter;

    /**
     * Stays null when the view comes from XML, and the adapter is then built with null items.
     */
    SubjectListData[] items = null;
    OnSelectListener listener;

    public IdentifyFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public IdentifyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public IdentifyFilterView(Context context, SubjectListData[] items) {
        super(context);

        this.items = items;

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_distance, this, true);

        listView = (ListView) findViewById(R.id.listView);

        // The same selector drawable is passed for both background arguments.
        adapter = new ChoiceAdapter(context, items, R.drawable.choose_eara_item_selector, R.drawable.choose_eara_item_selector);
        adapter.setTextSize(17.0F);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new IdentifyItemClickListener(this));
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }
    /**
     * Scans for the first item whose id equals the given one and highlights that position. With no
     * match, for example with three items, the position ends at 3, one past the last row; a null
     * id never matches.
     */
    public void setSelection(String id){
        int position=0;
        for (SubjectListData data:items){
            if (data.id.equals(id)){
                break;
            }
            position++;
        }
        adapter.setSelectedPosition(position);
    }
    public void setOnSelectListener(OnSelectListener l) {
        listener = l;
    }

    public interface OnSelectListener {
        void onSelect(SubjectListData selected);
    }
}
