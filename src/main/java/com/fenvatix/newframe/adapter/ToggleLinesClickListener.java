package com.fenvatix.newframe.adapter;

import android.view.View;
import android.widget.TextView;

class ToggleLinesClickListener implements View.OnClickListener {

    final PartnerAdapter adapter;
    final TextView contentView;

    ToggleLinesClickListener(PartnerAdapter adapter, TextView contentView) {
        this.adapter = adapter;
        this.contentView = contentView;
    }

    @Override
    public void onClick(View v) {
        // The state is this row's own max lines, so each row toggles independently of the others.
        // Expanded means up to 200 lines, collapsed means 1.
        if(contentView.getMaxLines() != 1) {
        	contentView.setMaxLines(1);
        	adapter.expanded = false;
        } else {
        	contentView.setMaxLines(200);
        	adapter.expanded = true;
        }
    }
}
