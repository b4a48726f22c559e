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
        // The state is the adapter-wide expanded flag, so the last toggle in any row decides what
        // the next tap does. Expanded means up to 200 lines, collapsed means 1.
        if(adapter.expanded) {
        	contentView.setMaxLines(1);
        	adapter.expanded = false;
        } else {
        	contentView.setMaxLines(200);
        	adapter.expanded = true;
        }
    }
}
