package com.fenvatix.newframe.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

/**
 * A row of filter tabs. Tapping a tab drops its panel down below the row; tapping it again, or
 * another tab, closes it. Each tab's text is the current choice in its panel (setTitle).
 */
public class ExpandTabView extends LinearLayout {

	private final ArrayList<ToggleButton> tabs = new ArrayList<ToggleButton>();
	private final ArrayList<View> panels = new ArrayList<View>();
	private PopupWindow popupWindow;
	private int openIndex = -1;

	public ExpandTabView(Context context) {
		this(context, null);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** One tab per title; views holds the panel each tab opens, in the same order. */
	public void setTabs(ArrayList<String> titles, ArrayList<View> views) {
		removeAllViews();
		tabs.clear();
		panels.clear();
		panels.addAll(views);
		for (int i = 0; i < titles.size(); i++) {
			ToggleButton tab = new ToggleButton(getContext());
			tab.setText(titles.get(i));
			tab.setTextOn(titles.get(i));
			tab.setTextOff(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setBackgroundColor(Color.WHITE);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fh40_shaixuan_pull_down_arraw, 0);
			final int index = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					toggle(index);
				}
			});
			addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			tabs.add(tab);
		}
	}

	/** The older screens' name for setTabs. */
	public void setValue(ArrayList<String> titles, ArrayList<View> views) {
		setTabs(titles, views);
	}

	public void setTitle(String title, int index) {
		if (index >= 0 && index < tabs.size()) {
			ToggleButton tab = tabs.get(index);
			tab.setTextOn(title);
			tab.setTextOff(title);
			tab.setText(title);
		}
	}

	public String getTitle(int index) {
		if (index >= 0 && index < tabs.size()) {
			return tabs.get(index).getText().toString();
		}
		return "";
	}

	final void toggle(int index) {
		boolean reopen = openIndex != index;
		closePopup();
		if (reopen && index < panels.size()) {
			open(index);
		}
	}

	private void open(int index) {
		View panel = panels.get(index);
		if (panel.getParent() instanceof ViewGroup) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
		popupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		openIndex = index;
		tabs.get(index).setChecked(true);
		if (panel instanceof FilterView) {
			((FilterView) panel).onShow();
		}
		if (panel instanceof FilterTabAction) {
			((FilterTabAction) panel).show();
		}
		popupWindow.showAsDropDown(this);
	}

	/** Closes the open panel; says whether one was open. */
	public boolean closePopup() {
		if (openIndex < 0) {
			return false;
		}
		View panel = panels.get(openIndex);
		tabs.get(openIndex).setChecked(false);
		openIndex = -1;
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (panel instanceof FilterView) {
			((FilterView) panel).onHide();
		}
		if (panel instanceof FilterTabAction) {
			((FilterTabAction) panel).hide();
		}
		return true;
	}

	/** The older screens' name for closePopup. */
	public void collapse() {
		closePopup();
	}
}
