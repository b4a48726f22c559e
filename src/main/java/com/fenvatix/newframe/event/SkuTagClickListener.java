/*
 * Toggles one SKU property tag on the detail screen and keeps selectedCheckBoxes, the shared list
 * of chosen tags, in step. Clicking a checked tag unselects and restyles it. Clicking an unchecked
 * tag first drops any selected tag with the same pid, then adds and highlights the clicked one.
 * Either way, refreshSkuState runs afterwards so the activity can work from the new selection.
 */
package com.fenvatix.newframe.event;

import android.graphics.Color;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.MyView.MyCheckBox;

class SkuTagClickListener implements View.OnClickListener {
	final EventDetailActivity activity;
	final MyCheckBox checkBox;

	SkuTagClickListener(EventDetailActivity activity, MyCheckBox checkBox) {
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View view) {
		if (checkBox.isChecked) {
			activity.selectedCheckBoxes.remove(checkBox);
			checkBox.setBackgroundResource(R.drawable.fh52_sku_tags_select_default);
			checkBox.setTextColor(Color.parseColor("#303030"));
			checkBox.isChecked = false;
		} else {
			// only one tag per property group may stay selected
			for (int i = 0; i < activity.selectedCheckBoxes.size(); i++) {
				// Tags are grouped by pid. For example, if tag A with pid p is selected, clicking
				// tag B with pid p removes A from the list before B is added.
				if (activity.selectedCheckBoxes.get(i).pid.equals(checkBox.pid)) {
					activity.selectedCheckBoxes.get(i).isChecked = false;
					activity.selectedCheckBoxes.remove(i);
				}
			}
			activity.selectedCheckBoxes.add(checkBox);
			checkBox.setBackgroundResource(R.drawable.fh52_sku_tags_select);
			checkBox.setTextColor(Color.parseColor("#ffffff"));
			checkBox.isChecked = true;
		}
		activity.refreshSkuState();
	}
}
