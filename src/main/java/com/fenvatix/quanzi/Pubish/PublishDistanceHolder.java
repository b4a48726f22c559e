/*
 * Renders one radio-button row per PhotoEntry. The row is checked when isAddButton is set and is
 * labelled with the entry's path; setChecked lets callers override that state afterwards.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.dradatro.BaseListHolder;
import com.fenvatix.familyeducation.R;

public class PublishDistanceHolder extends BaseListHolder<PhotoEntry> {
	public final String className = "com.fenvatix.quanzi.Pubish.Publishe_valid_distance_Holder";
	private RadioButton radio;

	public PublishDistanceHolder() {

	}

	@Override
	public void bindItem(PhotoEntry item, final int position, final View convertView) {
		if (item.isAddButton) {
			radio.setChecked(true);
		} else {
			radio.setChecked(false);
		}
		radio.setText(item.path);
	}

	public void setChecked(boolean ischeck) {
		radio.setChecked(ischeck);
	}

	@Override
	public View getHolderView(ViewGroup parent, int itemType) {
		View rootView = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.fh30_publish_valid_distance_radioitem, parent, false);
		// radio is assigned only here, so getHolderView must run before bindItem or setChecked.
		radio = (RadioButton) rootView.findViewById(R.id.fh30_activity_radiogroup_1);

		return rootView;
	}

}
