/*
 * Click listener that SimpleViewPagerIndicator attaches to each title view it creates; its only
 * state is that indicator.
 */
package com.fenvatix.moduleInstitution.event.view;

import android.view.View;

class IndicatorTitleClickListener implements View.OnClickListener {
    final SimpleViewPagerIndicator indicator;

    IndicatorTitleClickListener(SimpleViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
    }
}
