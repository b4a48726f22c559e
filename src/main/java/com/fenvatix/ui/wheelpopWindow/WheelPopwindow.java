package com.fenvatix.ui.wheelpopWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A bottom popup with a wheel of items (each shown by its toString) and cancel / confirm buttons.
 * Confirming hands the wheel's position and item to the select listener.
 */
public class WheelPopwindow<T> {

	public interface selectDataListener<T> {
		void selectData(int position, T data);
	}

	private final Activity activity;
	private final PopupWindow popupWindow;
	private final NumberPicker wheel;
	private List<T> items = new ArrayList<T>();
	private selectDataListener<T> listener;

	public WheelPopwindow(Activity activity) {
		this.activity = activity;
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(activity);
		TextView cancel = createButton(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		TextView confirm = createButton(android.R.string.ok);
		confirm.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
		bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		root.addView(bar);

		wheel = new NumberPicker(activity);
		wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		wheel.setWrapSelectorWheel(false);
		root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
	}

	private TextView createButton(int text) {
		TextView button = new TextView(activity);
		button.setText(text);
		int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	public void changeData(T[] data, int selected, selectDataListener<T> listener) {
		changeData(Arrays.asList(data), selected, listener);
	}

	/** Puts the items on the wheel, turns it to the selected one and sets who gets the choice. */
	public void changeData(List<T> data, int selected, selectDataListener<T> listener) {
		this.items = data == null ? new ArrayList<T>() : data;
		this.listener = listener;
		String[] labels = new String[Math.max(1, items.size())];
		labels[0] = "";
		for (int i = 0; i < items.size(); i++) {
			labels[i] = String.valueOf(items.get(i));
		}
		// The labels must be swapped while the range fits both the old and the new list.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(labels.length - 1);
		wheel.setDisplayedValues(labels);
		wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
	}

	public void show() {
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	final void confirm() {
		popupWindow.dismiss();
		int position = wheel.getValue();
		if (listener != null && position < items.size()) {
			listener.selectData(position, items.get(position));
		}
	}
}
