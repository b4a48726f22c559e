/*
 * Shows a full-width single-choice list of entry names dropped down from an anchor, with the
 * current choice checked. Each show call rebuilds the list and rebinds both callbacks, so the
 * listener passed last is the one that hears taps and the dismiss.
 */
package com.fenvatix.tools.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvatix.baseData.data.SubjectListData;

import java.util.ArrayList;

/**
 * Drop-down list of filter entries under an anchor view. A tap reports the entry and its index;
 * closing the popup by any means reports onPopupDismiss.
 */
public class FilterPopup extends PopupWindow {

    public interface OnFilterSelectListener {
        void onFilterSelected(SubjectListData item, int index);

        void onPopupDismiss();
    }

    private final Activity activity;

    public FilterPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes the back key and touches outside it. Closing it this way
        // reaches onPopupDismiss through the dismiss listener set in show.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * The listener is called with no null check, both on tap and on dismiss, so it must be
     * non-null.
     */
    public void show(View anchor, final ArrayList<SubjectListData> data, int selectIndex,
                     final OnFilterSelectListener listener) {
        // A null data list gives an empty popup; otherwise each entry shows its name field.
        ArrayList<String> names = new ArrayList<>();
        if (data != null) {
            for (SubjectListData item : data) {
                names.add(item.name);
            }
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // An out-of-range selectIndex, such as -1, leaves nothing checked.
        if (selectIndex >= 0 && selectIndex < names.size()) {
            list.setItemChecked(selectIndex, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Names were built from data in order, so position is also the entry's index in
                // data. The popup stays open after a tap until the listener or the user closes it.
                listener.onFilterSelected(data.get(position), position);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onPopupDismiss();
            }
        });
        setContentView(list);
        showAsDropDown(anchor);
    }
}
