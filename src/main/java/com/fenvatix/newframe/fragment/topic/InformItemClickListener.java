/*
 * A tap opens a dialog with the report's content as the title and its handling result as the
 * message.
 */
package com.fenvatix.newframe.fragment.topic;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.newframe.bean.topic.InformItem;

/**
 * A tap on a report shows its reason and how it was handled.
 */
class InformItemClickListener implements AdapterView.OnItemClickListener {

	final MyInformActivity activity;

	InformItemClickListener(MyInformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Uses the row id rather than the position and checks it against informList, so any id
		// outside the loaded list, such as a negative one, shows nothing.
		if (id >= 0 && id < activity.informList.size()) {
			InformItem item = activity.informList.get((int) id);
			new AlertDialog.Builder(activity).setTitle(item.content).setMessage(item.result)
					.setPositiveButton("知道了", null).show();
		}
	}
}
