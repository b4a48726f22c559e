/*
 * Posted 20 ms late by ContentTouchListener; when run, it hides the fragment's emoji panel.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class HidePanelTask implements Runnable{
    final ContentTouchListener touchListener;
    HidePanelTask(ContentTouchListener t){
        touchListener = t;
    }
    @Override
    public void run() {
        touchListener.fragment.emotionPanel.setVisibility(View.GONE);
    }
}
